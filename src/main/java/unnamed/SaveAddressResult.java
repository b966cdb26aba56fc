package unnamed;

/**
 * The answer of adding a receiver address: its status and the new address's id.
 */
public class SaveAddressResult {
	public ActionResult result;
	public int receiverId;

	/**
	 * Throws when JsonNode cannot parse the text; the caller must catch it.
	 */
	public SaveAddressResult(String json) throws Exception {
		JsonNode node = new JsonNode(json);
		result = new ActionResult(node.getObject("StatusInfo"));
		receiverId = node.optInt("ReceiverID");
	}
}
