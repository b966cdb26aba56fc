package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps an order-cart line's quantity as the user types it; an empty or zero field keeps the old
 * quantity.
 */
final class OrderCartQuantityWatcher implements TextWatcher {
	private final OrderCartAdapter adapter;
	private final CartItem item;

	OrderCartQuantityWatcher(OrderCartAdapter adapter, CartItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Runs after every edit. An empty field, a zero or negative number, or a value too large for
	 * an int leaves item.quantity as it was.
	 */
	public void afterTextChanged(Editable s) {
		try {
			int quantity = Integer.parseInt(s.toString());
			if (quantity > 0) {
				item.quantity = quantity;
			}
		} catch (NumberFormatException e) {
			// not a number yet: the old quantity stays
		}
	}
}
