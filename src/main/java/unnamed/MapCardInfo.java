package unnamed;

/**
 * A place as its card shows it: photo, title, summary, address and phone.
 */
public class MapCardInfo {
	public ActionResult status;
	public String imageUrl;
	public String title;
	public String summary;
	public String address;
	public String phone;

	/**
	 * Every text field is "" when missing, never null, so the card can show it directly.
	 */
	public MapCardInfo(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		imageUrl = node.optString("Image");
		title = node.optString("Title");
		summary = node.optString("Summary");
		address = node.optString("Address");
		phone = node.optString("Phone");
	}
}
