/*
 * Button listener bound to one CouponItem; a click hands the adapter's activity and the coupon id
 * to MyCouponActivity.useCoupon.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.MyCouponActivity;

final class CouponUseClickListener implements View.OnClickListener {

	private CouponAdapter adapter;
	private CouponItem coupon;
	
	CouponUseClickListener(CouponAdapter adapter, CouponItem coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}
	
	@Override
	public void onClick(View v) {
		MyCouponActivity.useCoupon(adapter.activity, coupon.id);
	}

}
