package unnamed;

/**
 * The answer of a call that only reports: its status and its data text (null for none).
 */
public class ApiResult {
	public ActionResult status;
	public String data;

	public ApiResult(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		// has tells an absent Data key, which gives null, from a present one.
		data = node.has("Data") ? node.optString("Data") : null;
	}
}
