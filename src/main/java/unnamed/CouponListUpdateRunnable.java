/*
 * Asks the activity to update its list after a page load has stored a non-empty coupon list.
 */
package unnamed;

import cn.zhui.client3389335.MyCouponActivity;

final class CouponListUpdateRunnable implements Runnable {
	private CouponPageLoadRunnable owner;
	
	CouponListUpdateRunnable(CouponPageLoadRunnable couponpageloadrunnable)
    {
    	owner = couponpageloadrunnable;
    }

	@Override
	public final void run() {
		MyCouponActivity.updateList(owner.activity);

	}
}
