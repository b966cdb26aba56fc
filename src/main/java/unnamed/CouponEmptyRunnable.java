package unnamed;

import cn.zhui.client3389335.MyCouponActivity;

/**
 * Hides the list (8 is GONE) and shows the empty view (0 is VISIBLE) when no coupons remain.
 */
final class CouponEmptyRunnable implements Runnable {
	private CouponPageLoadRunnable owner;
	
	CouponEmptyRunnable(CouponPageLoadRunnable couponpageloadrunnable)
    {
    	owner = couponpageloadrunnable;
    }

	@Override
	public final void run()
    {
        MyCouponActivity.getListView(owner.activity).setVisibility(8);
        MyCouponActivity.getEmptyView(owner.activity).setVisibility(0);
    }
}
