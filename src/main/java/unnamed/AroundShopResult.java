package unnamed;

/**
 * The answer of the shop-detail call: the shop, or null when the server refused.
 */
public class AroundShopResult {
	public ActionResult status;
	public ShopItem shopDetail;

	public AroundShopResult(String json) throws Exception {
		JsonNode node = new JsonNode(json);
		status = new ActionResult(node.getObject("StatusInfo"));
		// shopDetail stays null on a refusal, and also on a success whose answer has no
		// "ShopDetail".
		if (status.success && node.has("ShopDetail")) {
			shopDetail = new ShopItem(node.getObject("ShopDetail"));
		}
	}
}
