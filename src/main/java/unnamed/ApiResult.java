package unnamed;

/**
 * The answer of a call that only reports its status and, perhaps, a line of data.
 */
public class ApiResult {
	public ActionResult status;
	/** Null when the answer carries none. */
	public String data;

	public ApiResult(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		data = node.has("Data") ? node.optString("Data") : null;
	}
}
