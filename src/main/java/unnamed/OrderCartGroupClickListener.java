/*
 * On a click, opens the cart view's coupon dialog for one item's group. It passes the group id
 * together with that group's entries and coupons, looked up when the click happens rather than
 * when the listener was made.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

final class OrderCartGroupClickListener implements View.OnClickListener {
	private CartItem item;
	private OrderCartAdapter adapter;

	OrderCartGroupClickListener(OrderCartAdapter adapter,
			CartItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		WeShopOrderCartView.showCouponDialog(adapter.cartView, item.groupId,
				(List) adapter.cartView.groupEntries
						.get(Integer.valueOf(item.groupId)),
				(ArrayList) adapter.cartView.groupCoupons.get(Integer
						.valueOf(item.groupId)));
	}
}
