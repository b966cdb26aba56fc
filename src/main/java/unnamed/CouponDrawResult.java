package unnamed;

import org.json.JSONObject;

/**
 * The answer to redeeming a coupon code: its status and the coupon drawn (null on failure).
 */
public class CouponDrawResult {
	public ActionResult status;
	public CouponItem coupon;

	public CouponDrawResult(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		JSONObject coupon = node.optJSONObject("Coupon");
		// Check coupon itself for null rather than the status alone.
		this.coupon = coupon == null ? null : new CouponItem(coupon);
	}
}
