package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The app's server calls and their URLs. The data calls block, so they run on worker threads.
 */
public final class ApiClient {
	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	public static void logError(String tag, String message, Throwable error) {
		Log.e(tag, message, error);
	}

	/** The URL of a server call: base URL, path, page extension, then the query. */
	static String url(Context context, String path, String query) {
		return AppConfig.getBaseUrl(context, "") + path + "." + AppConfig.pageExtension + "?" + query
				+ AppConfig.getCommonParams(context);
	}

	/** An image's URL at the size it is shown. */
	public static String buildImageUrl(Context context, String url, int width, int height) {
		if (width <= 0 || height <= 0) {
			return url;
		}
		return url + (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
	}

	/** An image URL with the loader's extra parameter. */
	public static String buildUrl(Context context, String url, String param) {
		return param == null ? url : url + param;
	}

	/** The app's root items: the menu of the home screen. */
	public static CouponListResult2 getHome(Context context) throws Exception {
		return new CouponListResult2(HttpClient.request(context, url(context, "/weshop/home/WsHome", ""),
				0, true, false));
	}

	/** One page of an action list. */
	public static CouponListResult2 getListData(Context context, String params, int page, int pageSize)
			throws Exception {
		return new CouponListResult2(HttpClient.request(context, url(context, "/weshop/list/WsActionList",
				params + "&CurrentPage=" + page + "&PageSize=" + pageSize), 0, true, false));
	}
	/** The cart. */
	public static CartResult fetchCart(Context context) throws Exception {
		return new CartResult(HttpClient.request(context, url(context, "/weshop/order/WsShopCartList", ""), 0,
				false, false));
	}

	/** Sets the quantity of a cart line. */
	public static ActionResult updateCart(Context context, int skuId, int quantity) throws Exception {
		return new ActionResult(HttpClient.request(context, url(context, "/weshop/order/WsShopCartUpdate",
				"SkuID=" + skuId + "&Quantity=" + quantity), 0, false, false).getObject("StatusInfo"));
	}

	/** Removes a line from the cart. */
	public static ActionResult deleteFromCart(Context context, int skuId) throws Exception {
		return new ActionResult(HttpClient.request(context, url(context, "/weshop/order/WsShopCartDelete",
				"SkuID=" + skuId), 0, false, false).getObject("StatusInfo"));
	}

	/** Recomputes an order with the quantity, coupon and points chosen. */
	public static OrderSubmitResult2 computeOrder(Context context, String params) throws Exception {
		return new OrderSubmitResult2(HttpClient.request(context, url(context, "/weshop/order/WsOrderCompute",
				params), 0, false, false));
	}
}
