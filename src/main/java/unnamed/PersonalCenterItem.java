package unnamed;

import android.text.Html;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A row of a list: icon, HTML title, detail text and the action it opens.
 */
public class PersonalCenterItem implements Serializable {
	private static final long serialVersionUID = 1L;
	/** Image URLs; the first is the row's icon, "" for none. */
	public ArrayList<String> images = new ArrayList<String>();
	public String title;
	public Detail detail;
	public ActionItem action;

	public PersonalCenterItem(JSONObject node) {
		// One URL is always added, "" when Image is missing, so images.get(0) always exists.
		images.add(node.optString("Image"));
		title = node.optString("Title");
		// detail stays null when the key is absent, unlike a Detail sent empty.
		if (node.has("Detail")) {
			detail = new Detail(node.optString("Detail"));
		}
		JSONObject action = node.optJSONObject("Action");
		// A missing Action gives an empty ActionItem rather than null.
		this.action = action == null ? new ActionItem() : new ActionItem(action);
	}

	/** The detail line, HTML. */
	public static class Detail implements Serializable {
		private static final long serialVersionUID = 1L;
		private final String html;

		Detail(String html) {
			this.html = html;
		}

		public CharSequence getText() {
			return Html.fromHtml(html);
		}
	}
}
