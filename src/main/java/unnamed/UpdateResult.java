package unnamed;

/**
 * The answer of the update check: whether a newer version exists, and its version, notes and
 * download URL.
 */
public final class UpdateResult {
	public ActionResult status;
	public String version;
	public String description;
	public String downloadUrl;

	/**
	 * The version, notes and URL are read even when status reports failure.
	 */
	public UpdateResult(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		version = node.optString("Version");
		description = node.optString("Description");
		downloadUrl = node.optString("DownloadUrl");
	}
}
