package unnamed;

/**
 * The number of items in the cart.
 */
public class CartCountResult {
	public ActionResult status;
	public int count;

	public CartCountResult(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		// A missing "Count" reads as 0, the same as an empty cart.
		count = node.optInt("Count");
	}
}
