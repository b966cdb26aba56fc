package unnamed;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order to confirm: its lines, goods amount, promotion, total, the coupons and points it may use,
 * the bought SKU's quantity (0 when it came from the cart) and the action its submit button runs.
 */
public class OrderSubmitResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public ActionResult status;
	public int orderId;
	public String currencySymbol;
	public String goods;
	public String promotion;
	/**
	 * total is parsed as a number, while goods and promotion keep the server's text.
	 */
	public double total;
	public ArrayList<CartItem> items = new ArrayList<CartItem>();
	public ArrayList<CouponItem> coupons = new ArrayList<CouponItem>();
	public int points;
	public String pointsAmount;
	public int quantity;
	public int maxQuantity;
	public ActionItem action;

	/**
	 * OrderSubmitResult2 also builds one from its own node to read the rows of a recomputed order.
	 */
	public OrderSubmitResult(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		orderId = node.optInt("OrderID");
		currencySymbol = node.optString("Currency");
		goods = node.optString("Goods");
		promotion = node.optString("Promotion");
		// Falls back to 0 when Total is missing.
		total = node.optDouble("Total", 0);
		JSONArray list = node.optJSONArray("Items");
		// A missing Items or Coupons leaves the matching list empty.
		for (int i = 0; list != null && i < list.length(); i++) {
			items.add(new CartItem(list.optJSONObject(i)));
		}
		list = node.optJSONArray("Coupons");
		for (int i = 0; list != null && i < list.length(); i++) {
			coupons.add(new CouponItem(list.optJSONObject(i)));
		}
		points = node.optInt("Points");
		pointsAmount = node.optString("PointsAmount");
		quantity = node.optInt("Quantity");
		maxQuantity = node.optInt("MaxQuantity");
		action = new ActionItem(node.getObject("Action"));
	}
}
