/*
 * Hands the first ActionItem of an order line's actions to ActionDispatcher, with the adapter's
 * activity as context and null as the last argument.
 */
package unnamed;

import android.view.View;

/**
 * Runs the first action of an order's line.
 */
final class OrderFirstActionClickListener implements View.OnClickListener {
	private final OrderDetailAdapter adapter;
	private final OrderItem item;

	OrderFirstActionClickListener(OrderDetailAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View view) {
		ActionDispatcher.dispatch(adapter.activity, item.actions.get(0), null);
	}
}
