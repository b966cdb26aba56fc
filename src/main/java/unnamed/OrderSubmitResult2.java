package unnamed;

/**
 * An order recomputed after the user changed its quantity, coupon or points: its item count, goods
 * amount and what the coupon and the points take off, and its rows (lines, goods amount, promotion)
 * read as at order confirm.
 */
public class OrderSubmitResult2 {
	public ActionResult status;
	public Cart cart = new Cart();
	public Points points = new Points();
	public OrderSubmitResult rows;

	public OrderSubmitResult2(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		// The same node is read twice: once as a whole confirm result, then for its Cart and
		// Points parts.
		rows = new OrderSubmitResult(node);
		JsonNode cartNode = node.getObject("Cart");
		cart.count = cartNode.optInt("Count");
		cart.amount = cartNode.optDouble("Amount", 0);
		// The discount amounts stay strings; only the cart amount is parsed, with 0 as the
		// default.
		cart.coupon.amount = cartNode.getObject("Coupon").optString("Amount");
		points.item.amount = node.getObject("Points").getObject("Item").optString("Amount");
	}

	public static class Cart {
		public int count;
		public double amount;
		public Amount coupon = new Amount();
	}

	public static class Points {
		public Amount item = new Amount();
	}

	public static class Amount {
		public String amount;
	}
}
