package unnamed;

import cn.zhui.client3389335.MyCouponActivity;

/**
 * Shows the list and hides the empty view, then binds the loaded coupons.
 */
final class CouponShowListRunnable implements Runnable {
	
	private CouponLoadRunnable owner;
	
    CouponShowListRunnable(CouponLoadRunnable couponloadrunnable)
    {
    	owner = couponloadrunnable;
    }

	@Override
	public final void run()
    {
        // 0 is VISIBLE and 8 is GONE.
        MyCouponActivity.getListView(owner.activity).setVisibility(0);
        MyCouponActivity.getEmptyView(owner.activity).setVisibility(8);
        MyCouponActivity.getListView(owner.activity).setAdapter(new CouponAdapter(owner.activity, MyCouponActivity.getContext(owner.activity), MyCouponActivity.getAvailableCoupons(owner.activity)));
    }
}
