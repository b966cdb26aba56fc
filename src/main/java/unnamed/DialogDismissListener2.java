/*
 * Closes the given dialog on click. The activity argument is accepted but not kept.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3389335.MyCouponActivity;

public final class DialogDismissListener2 implements View.OnClickListener {
	private Dialog dialog;
	
    public DialogDismissListener2(MyCouponActivity mycouponactivity, Dialog d)
    {
        dialog = d;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
    }
}
