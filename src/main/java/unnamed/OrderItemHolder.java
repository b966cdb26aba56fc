package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a line row of an order's detail.
 */
final class OrderItemHolder {
	ImageView icon;
	TextView noteText, nameText, descText, priceText, quantityText, firstActionButton, secondActionButton;

	/**
	 * The adapter is not kept; every view starts null until assigned.
	 */
	OrderItemHolder(OrderDetailAdapter adapter) {
	}
}
