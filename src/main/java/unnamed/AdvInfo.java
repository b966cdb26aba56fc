package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The splash advertisement's settings from the server: its image, how it shows and what a tap on
 * it runs.
 */
public final class AdvInfo {
	public String imageUrl;
	/** 0: a clickable image, 1: an image; other values show nothing. */
	public int displayType;
	/** Milliseconds the ad stays before it fades. */
	public int displayTime;
	/** Minutes that must pass before the ad shows again. */
	public long intervalMinutes;
	public int backgroundColor;
	public boolean closeOnTouch;
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

	public AdvInfo(JSONObject node) {
		imageUrl = node.optString("Image");
		displayType = node.optInt("DisplayType");
		displayTime = node.optInt("DisplayTime");
		intervalMinutes = node.optLong("Interval");
		// The colour is ARGB hex text. It is parsed as a long and cast, because an alpha of FF is
		// too large for an int parse: "FF000000" gives 4278190080, cast to 0xFF000000, opaque
		// black. Text that is not hex throws here.
		backgroundColor = (int) Long.parseLong(node.optString("BackgroundColor", "FF000000"), 16);
		closeOnTouch = node.optBoolean("CloseOnTouch");
		JSONArray list = node.optJSONArray("Actions");
		// A missing Actions array leaves the list empty, never null.
		for (int i = 0; list != null && i < list.length(); i++) {
			actions.add(new ActionItem(list.optJSONObject(i)));
		}
	}
}
