/*
 * Handler that turns message code 1 into a coupon list refresh; the accept and reject coupon tasks
 * send that code on success. Every message, 1 included, then reaches the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3389335.MyCouponActivity;

public final class CouponHandler extends Handler
{
    private MyCouponActivity activity;

    public CouponHandler(MyCouponActivity paramMyCouponActivity)
    {
        this.activity = paramMyCouponActivity;
    }

    public final void handleMessage(Message paramMessage)
    {
        if (paramMessage.what == 1)
            MyCouponActivity.refreshCoupons(this.activity);
        super.handleMessage(paramMessage);
    }
}
