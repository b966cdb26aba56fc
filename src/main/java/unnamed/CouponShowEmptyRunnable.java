package unnamed;

import cn.zhui.client3389335.MyCouponActivity;

/**
 * Hides the list (8 is GONE) and shows the empty view (0 is VISIBLE).
 */
final class CouponShowEmptyRunnable implements Runnable {
	
	private CouponLoadRunnable owner;
	
    CouponShowEmptyRunnable(CouponLoadRunnable couponloadrunnable)
    {
    	owner = couponloadrunnable;
    }

	@Override
	public final void run()
    {
        MyCouponActivity.getListView(owner.activity).setVisibility(8);
        MyCouponActivity.getEmptyView(owner.activity).setVisibility(0);
    }
}
