package unnamed;

/**
 * The server's answer to a pay request: its status, the order information the pay plug-in or page
 * takes, and the key the plug-in's result is checked against.
 */
public class PayResult {
	public ActionResult status;
	public String orderInfo;
	public String key;

	public PayResult(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		// The explicit default makes orderInfo null, not empty, when the server sends no
		// OrderInfo.
		orderInfo = node.optString("OrderInfo", null);
		key = node.optString("Key");
	}
}
