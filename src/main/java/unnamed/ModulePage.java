package unnamed;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A module page: its status, and either its HTML or its native modules (lists, grids, settings)
 * over a background colour and image.
 */
public class ModulePage implements Serializable {
	private static final long serialVersionUID = 1L;
	public ActionResult result;
	/** The page's HTML; "" for a native page. */
	public String html;
	/** 0 keeps the background. */
	public int backgroundColor;
	public String backgroundImageUrl;
	public ArrayList<Module> modules = new ArrayList<Module>();

	public ModulePage(JsonNode node) {
		result = new ActionResult(node.getObject("StatusInfo"));
		html = node.optString("Html");
		String colour = node.optString("BackgroundColor");
		// E.g. "#FF0000" gives opaque red; an unknown form throws out of the constructor, and
		// fully transparent "#00000000" also gives 0.
		backgroundColor = colour.length() == 0 ? 0 : Color.parseColor(colour);
		backgroundImageUrl = node.optString("BackgroundImage");
		JSONArray list = node.optJSONArray("Modules");
		// Missing Modules leaves the page with no native modules.
		for (int i = 0; list != null && i < list.length(); i++) {
			modules.add(new Module(list.optJSONObject(i)));
		}
	}

	/** A module: "list", "grid" or "settings", a title, and its items. */
	public static class Module implements Serializable {
		private static final long serialVersionUID = 1L;
		public String type;
		public String title;
		public ArrayList<PersonalCenterItem> items = new ArrayList<PersonalCenterItem>();
		/** A settings row's state: whether its first option is chosen. */
		public ArrayList<Boolean> states = new ArrayList<Boolean>();
		/** The options of the settings rows. */
		public ArrayList<String> options = new ArrayList<String>();

		Module(JSONObject node) {
			type = node.optString("Type");
			title = node.optString("Title");
			JSONArray list = node.optJSONArray("Items");
			for (int i = 0; list != null && i < list.length(); i++) {
				items.add(new PersonalCenterItem(list.optJSONObject(i)));
				// states stays aligned with items: one entry per item, false when On is missing.
				states.add(list.optJSONObject(i).optBoolean("On"));
			}
			JSONArray choices = node.optJSONArray("Options");
			for (int i = 0; choices != null && i < choices.length(); i++) {
				// The options are shared by all settings rows of the module.
				options.add(choices.optString(i));
			}
		}
	}
}
