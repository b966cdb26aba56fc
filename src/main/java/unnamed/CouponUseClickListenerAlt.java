/*
 * Same click behaviour as CouponUseClickListener, attached to type 2 detail rows: the bound
 * coupon's id and the adapter's activity go to MyCouponActivity.useCoupon.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.MyCouponActivity;

final class CouponUseClickListenerAlt implements View.OnClickListener {

	private CouponAdapter adapter;
	private CouponItem coupon;
	
	CouponUseClickListenerAlt(CouponAdapter adapter, CouponItem coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}
	
	@Override
	public void onClick(View v) {
		MyCouponActivity.useCoupon(adapter.activity, coupon.id);
	}

}
