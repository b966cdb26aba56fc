/*
 * Posted by the one-shot coupon load when coupons exist. It swaps the empty view for the list and
 * binds an adapter over the activity's available coupons.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.MyCouponActivity;

final class CouponShowListRunnable implements Runnable {
	
	private CouponLoadRunnable owner;
	
    CouponShowListRunnable(CouponLoadRunnable couponloadrunnable)
    {
    	owner = couponloadrunnable;
    }

	@Override
	public final void run()
    {
        MyCouponActivity.getListView(owner.activity).setVisibility(View.VISIBLE);
        MyCouponActivity.getEmptyView(owner.activity).setVisibility(View.GONE);
        // A new adapter is built on every run, so it reads the available coupons as stored just
        // before posting.
        MyCouponActivity.getListView(owner.activity).setAdapter(new CouponAdapter(owner.activity, MyCouponActivity.getContext(owner.activity), MyCouponActivity.getAvailableCoupons(owner.activity)));
    }
}
