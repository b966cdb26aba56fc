/*
 * On click, dismisses the dialog it was built with and then refreshes the owning activity's coupon
 * list, so closing the dialog this way always reloads the list.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3389335.MyCouponActivity;

public final class CouponDialogDismissListener
        implements View.OnClickListener
{
    private MyCouponActivity activity;
    private Dialog dialog;

    public CouponDialogDismissListener(MyCouponActivity paramMyCouponActivity, Dialog paramDialog)
    {
        this.activity = paramMyCouponActivity;
        this.dialog = paramDialog;
    }

    public final void onClick(View paramView)
    {
        this.dialog.dismiss();
        MyCouponActivity.refreshCoupons(this.activity);
    }
}
