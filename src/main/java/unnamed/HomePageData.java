package unnamed;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The personal centre's page: its status, the user's state (null user for a guest) and the entries.
 */
public class HomePageData implements Serializable {
	/**
	 * Changing this makes earlier serialized pages fail to read back.
	 */
	private static final long serialVersionUID = 1L;
	public ActionResult status;
	public UserState userState;
	public ArrayList<PersonalCenterItem> items = new ArrayList<PersonalCenterItem>();

	public HomePageData(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		// The user's state is read from this same top-level node, not from a child object.
		userState = new UserState(node);
		JSONArray list = node.optJSONArray("Items");
		for (int i = 0; list != null && i < list.length(); i++) {
			items.add(new PersonalCenterItem(list.optJSONObject(i)));
		}
	}
}
