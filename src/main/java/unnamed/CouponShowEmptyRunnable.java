/*
 * Posted by the one-shot coupon load when its list is null or empty. It changes only the
 * visibility of the two views.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.MyCouponActivity;

/**
 * Hides the list and shows the empty view.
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
        MyCouponActivity.getListView(owner.activity).setVisibility(View.GONE);
        MyCouponActivity.getEmptyView(owner.activity).setVisibility(View.VISIBLE);
    }
}
