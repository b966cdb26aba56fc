/*
 * Same behaviour as CouponDetailClickListener, attached to type 2 detail rows: a click passes the
 * adapter's activity and the bound coupon's id to MyCouponActivity.showCouponDetail.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.MyCouponActivity;

final class CouponDetailClickListenerAlt implements View.OnClickListener {

	private CouponAdapter adapter;
	private CouponItem coupon;
	
	CouponDetailClickListenerAlt(CouponAdapter adapter, CouponItem coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}
	
	@Override
	public void onClick(View v) {
		MyCouponActivity.showCouponDetail(adapter.activity, coupon.id);
	}

}
