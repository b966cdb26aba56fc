package unnamed;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the user's orders: a row per order (title, detail line, the action opening its detail).
 */
public class OrderData implements Serializable {
	private static final long serialVersionUID = 1L;
	public ActionResult status;
	public ArrayList<PersonalCenterItem> orders = new ArrayList<PersonalCenterItem>();

	public OrderData(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		JSONArray list = node.optJSONArray("Items");
		// When Items is missing or not an array, list is null and orders stays empty.
		for (int i = 0; list != null && i < list.length(); i++) {
			orders.add(new PersonalCenterItem(list.optJSONObject(i)));
		}
	}
}
