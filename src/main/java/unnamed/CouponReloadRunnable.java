/*
 * Runs the activity's coupon refresh when executed; its body is the same as the refresh
 * runnable's.
 */
package unnamed;

import cn.zhui.client3389335.MyCouponActivity;

public final class CouponReloadRunnable implements Runnable{
	private MyCouponActivity activity;
	
	public CouponReloadRunnable(MyCouponActivity activity2)
	{
		activity = activity2;
	}

	@Override
	public final void run()
	{
		MyCouponActivity.refreshCoupons(activity);
	}
}
