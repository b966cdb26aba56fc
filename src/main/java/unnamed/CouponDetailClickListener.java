/*
 * Button listener bound to one CouponItem; a click asks MyCouponActivity to show that coupon's
 * detail, passing the adapter's activity and the coupon id.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.MyCouponActivity;

final class CouponDetailClickListener implements View.OnClickListener {

	private CouponAdapter adapter;
	private CouponItem coupon;
	
	CouponDetailClickListener(CouponAdapter adapter, CouponItem coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}
	
	@Override
	public void onClick(View v) {
		MyCouponActivity.showCouponDetail(adapter.activity, coupon.id);
	}

}
