package unnamed;

import org.json.JSONObject;

/**
 * The settings of HTML mode from the server: its start page, toolbar, panels and hint icon.
 */
public final class HtmlModeConfig {
	public ActionResult status;
	public String startUrl;
	public boolean toolbarEnabled;
	/** A touch on the page brings back the collapsed panels. */
	public boolean autoHide;
	/** 0: a tap on the hint icon runs its action. */
	public int iconMode;
	/** The hint icon's image, time and actions, as an ad's; null for none. */
	public AdvInfo icon;

	public HtmlModeConfig(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		// Missing keys read as "" for the URL and false for the flags.
		startUrl = node.optString("StartUrl");
		toolbarEnabled = node.optBoolean("Toolbar");
		autoHide = node.optBoolean("AutoHide");
		JSONObject icon = node.optJSONObject("Icon");
		if (icon != null) {
			this.icon = new AdvInfo(icon);
			// Set only when there is an icon; without one iconMode stays 0.
			iconMode = this.icon.displayType;
		}
	}
}
