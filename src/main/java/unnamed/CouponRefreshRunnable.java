/*
 * Runs the activity's coupon refresh when executed and holds no state besides the activity.
 */
package unnamed;

import cn.zhui.client3389335.MyCouponActivity;

public final class CouponRefreshRunnable implements Runnable{
	private MyCouponActivity activity;
	
	public CouponRefreshRunnable(MyCouponActivity activity2)
	{
		activity = activity2;
	}

	@Override
	public final void run()
	{
		MyCouponActivity.refreshCoupons(activity);
	}
}
