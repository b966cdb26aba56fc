/*
 * Runs after a successful coupon draw. It closes the progress dialog, then gives the drawn coupon
 * from the parsed answer to the activity to display.
 */
package unnamed;

import cn.zhui.client3389335.MyCouponActivity;

final class CouponDrawSuccessRunnable implements Runnable {
	private CouponDrawRunnable owner;
	private CouponDrawResult result;
	
	CouponDrawSuccessRunnable(CouponDrawRunnable coupondrawrunnable, CouponDrawResult coupondrawresult)
    {
    	owner = coupondrawrunnable;
        result = coupondrawresult;
    }

	@Override
	public final void run()
    {
        MyCouponActivity.getProgressDialog(owner.activity).dismiss();
        MyCouponActivity.showCoupon(owner.activity, result.coupon);
    }
}
