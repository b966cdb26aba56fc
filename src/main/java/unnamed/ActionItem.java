package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An action of the app: which screen to open (actionType) and the parameters the server gave it.
 */
public class ActionItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public int actionType;
	public int actionId;
	public String sourceId = "";
	public String zid = "";
	/** A query fragment such as "&hpUid=12". */
	public String actionParam = "";
	public String title = "";
	public String image = "";
	/** When false the screen is opened with FLAG_ACTIVITY_NO_HISTORY. */
	public boolean newTask;
	public int uiControl;
	/** Seconds an answer may be cached; negative means no cache. */
	public int cacheTime = -1;
	/** Another server's base URL; empty means the app's own. */
	public String server = "";
	public boolean selected;
	public boolean enabled = true;
	/** The pay types offered, e.g. "1,2,5". */
	public String payTypeList = "";

	public ActionItem() {
	}

	/**
	 * Missing keys read as 0, false or an empty string rather than failing, but node itself must
	 * not be null.
	 */
	public ActionItem(JSONObject node) {
		actionType = node.optInt("ActionType");
		actionId = node.optInt("ActionID");
		sourceId = node.optString("SourceID");
		zid = node.optString("ZID");
		actionParam = node.optString("ActionParam");
		title = node.optString("Title");
		image = node.optString("Image");
		newTask = node.optBoolean("NewTask");
		uiControl = node.optInt("UIControl");
		// Without a CacheTime key this stays -1, the no-cache value; plain optInt would give 0
		// instead.
		cacheTime = node.optInt("CacheTime", -1);
		server = node.optString("Server");
		payTypeList = node.optString("PayTypeList");
	}
}
