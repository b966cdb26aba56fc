/*
 * Hands the second ActionItem (index 1) of an order line's actions to ActionDispatcher, with the
 * adapter's activity as context.
 */
package unnamed;

import android.view.View;

/**
 * Runs the second action of an order's line.
 */
final class OrderSecondActionClickListener implements View.OnClickListener {
	private final OrderDetailAdapter adapter;
	private final OrderItem item;

	OrderSecondActionClickListener(OrderDetailAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View view) {
		ActionDispatcher.dispatch(adapter.activity, item.actions.get(1), null);
	}
}
