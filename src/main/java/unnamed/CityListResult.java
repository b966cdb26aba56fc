package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The regions an address may lie in: provinces, their cities and the cities' districts.
 */
public class CityListResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public ActionResult result;
	public boolean hasData;
	public ArrayList<Region> regions;

	public CityListResult(JsonNode node) {
		result = new ActionResult(node.getObject("StatusInfo"));
		// A missing "Regions" array gives an empty list, so regions is never null.
		regions = Region.list(node.optJSONArray("Regions"));
		// False when the answer has no regions.
		hasData = regions.size() > 0;
	}

	/** A province, city or district and the regions in it. */
	public static class Region implements Serializable {
		private static final long serialVersionUID = 1L;
		public int id;
		public String name;
		public ArrayList<Region> children;

		/**
		 * Recurses into each region's "Children", so the depth follows the answer. A leaf gets an
		 * empty list, not null.
		 */
		static ArrayList<Region> list(JSONArray nodes) {
			ArrayList<Region> list = new ArrayList<Region>();
			for (int i = 0; nodes != null && i < nodes.length(); i++) {
				// Every element must be a JSON object.
				JSONObject node = nodes.optJSONObject(i);
				Region region = new Region();
				region.id = node.optInt("ID");
				region.name = node.optString("Name");
				region.children = list(node.optJSONArray("Children"));
				list.add(region);
			}
			return list;
		}
	}
}
