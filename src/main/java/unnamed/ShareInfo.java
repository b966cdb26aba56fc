package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * What a content page offers to share: its title, text, image and web address.
 */
public class ShareInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String title;
	public String description;
	public String imageUrl;
	public String url;

	/**
	 * optString turns a missing key into an empty string.
	 */
	public ShareInfo(JSONObject node) {
		title = node.optString("Title");
		description = node.optString("Description");
		imageUrl = node.optString("Image");
		url = node.optString("Url");
	}
}
