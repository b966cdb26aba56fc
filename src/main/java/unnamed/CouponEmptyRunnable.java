package unnamed;

import android.view.View;

import cn.zhui.client3389335.MyCouponActivity;

/**
 * Hides the list and shows the empty view when no coupons remain.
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
        MyCouponActivity.getListView(owner.activity).setVisibility(View.GONE);
        MyCouponActivity.getEmptyView(owner.activity).setVisibility(View.VISIBLE);
    }
}
