package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The tracking of an order's package: the packages as tabs (the chosen one selected), the carrier,
 * the tracking number and its entries (time, text).
 */
public class LogisticResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public ActionResult status;
	public ArrayList<ActionItem> tabs = new ArrayList<ActionItem>();
	public String company;
	public String trackingNo;
	public ArrayList<String[]> entries = new ArrayList<String[]>();

	public LogisticResult(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		JSONArray list = node.optJSONArray("Tabs");
		for (int i = 0; list != null && i < list.length(); i++) {
			ActionItem tab = new ActionItem(list.optJSONObject(i));
			// Selected is read from the raw tab object, on top of what ActionItem reads.
			tab.selected = list.optJSONObject(i).optBoolean("Selected");
			tabs.add(tab);
		}
		company = node.optString("Company");
		trackingNo = node.optString("TrackingNo");
		list = node.optJSONArray("Entries");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject entry = list.optJSONObject(i);
			// Each entry is a pair: [0] time, [1] text, each "" when missing.
			entries.add(new String[] { entry.optString("Time"), entry.optString("Text") });
		}
	}
}
