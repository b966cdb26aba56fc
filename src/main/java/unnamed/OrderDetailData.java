/*
 * Builds an order's detail from a server JSON node: the status, id and state, one OrderItem per
 * element of Items, the amount and charge strings, and one ActionItem per element of Actions. A
 * missing Items or Actions array leaves its list empty, because each loop checks the list for null
 * before reading its length.
 */
package unnamed;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order's detail: its id and state, its rows (OrderItem), its amounts and the actions its state
 * offers.
 */
public class OrderDetailData implements Serializable {
	private static final long serialVersionUID = 1L;
	public ActionResult status;
	public int orderId;
	public String state;
	public ArrayList<OrderItem> items = new ArrayList<OrderItem>();
	public Amounts amounts = new Amounts();
	public Charges charges = new Charges();
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

	public OrderDetailData(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		orderId = node.optInt("OrderID");
		state = node.optString("State");
		JSONArray list = node.optJSONArray("Items");
		for (int i = 0; list != null && i < list.length(); i++) {
			items.add(new OrderItem(list.optJSONObject(i)));
		}
		// Amounts and charges are kept as the server's strings, not parsed to numbers, and are
		// written into the objects the field initialisers already created.
		JsonNode amounts = node.getObject("Amounts");
		this.amounts.total = amounts.optString("Total");
		this.amounts.payable = amounts.optString("Payable");
		this.amounts.paid = amounts.optString("Paid");
		charges.balance = node.getObject("Charges").optString("Balance");
		charges.fee = node.getObject("Charges").optString("Fee");
		list = node.optJSONArray("Actions");
		for (int i = 0; list != null && i < list.length(); i++) {
			actions.add(new ActionItem(list.optJSONObject(i)));
		}
	}

	/**
	 * The outer fields create these holders up front, so the constructor fills them in place and
	 * callers need no null check on amounts or charges.
	 */
	public static class Amounts implements Serializable {
		private static final long serialVersionUID = 1L;
		public String total, payable, paid;
	}

	public static class Charges implements Serializable {
		private static final long serialVersionUID = 1L;
		public String balance, fee;
	}
}
