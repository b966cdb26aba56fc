package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An answer of the coupon list: its status, the coupons, the extra coupons shown after every page
 * and the paging (null when the answer has none).
 */
public class CouponListResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public ActionResult status;
	public ArrayList<CouponItem> coupons;
	public ArrayList<CouponItem> extraCoupons;
	/**
	 * Reuses CouponListResult2's Paging type.
	 */
	public CouponListResult2.Paging pageInfo;

	public CouponListResult(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		// Both lists are never null; a missing array gives an empty list.
		coupons = list(node.optJSONArray("Coupons"));
		extraCoupons = list(node.optJSONArray("ExtraCoupons"));
		JSONObject page = node.optJSONObject("Paging");
		// pageInfo stays null without a "Paging" object.
		if (page != null) {
			pageInfo = new CouponListResult2.Paging();
			pageInfo.currentPage = page.optInt("CurrentPage");
			pageInfo.pageCount = page.optInt("PageCount");
		}
	}

	/**
	 * Every element must be a JSON object.
	 */
	static ArrayList<CouponItem> list(JSONArray array) {
		ArrayList<CouponItem> coupons = new ArrayList<CouponItem>();
		for (int i = 0; array != null && i < array.length(); i++) {
			coupons.add(new CouponItem(array.optJSONObject(i)));
		}
		return coupons;
	}
}
