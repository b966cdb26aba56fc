package unnamed;

/**
 * The server's answer to "is the order paid?".
 */
public class PayCheckResponse {
	/**
	 * A successful check and the payment state are separate, so a successful check can still
	 * answer unpaid.
	 */
	public ActionResult result;
	public boolean paid;

	public PayCheckResponse(JsonNode node) {
		result = new ActionResult(node.getObject("StatusInfo"));
		paid = node.optBoolean("Paid");
	}
}
