/*
 * Hands an order line's product action to ActionDispatcher, with the adapter's activity as context
 * and null as the last argument.
 */
package unnamed;

import android.view.View;

/**
 * Opens the product of an order's line.
 */
final class OrderItemClickListener implements View.OnClickListener {
	private final OrderDetailAdapter adapter;
	private final OrderItem item;

	OrderItemClickListener(OrderDetailAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View view) {
		ActionDispatcher.dispatch(adapter.activity, item.product, null);
	}
}
