package unnamed;

import android.widget.TextView;

/**
 * The views of the amounts row of an order's detail.
 */
final class OrderSummaryHolder {
	TextView totalText, payableText, paidText, balanceText, feeText;

	/**
	 * The adapter is not kept; the text views start null.
	 */
	OrderSummaryHolder(OrderDetailAdapter adapter) {
	}
}
