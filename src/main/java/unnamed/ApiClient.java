package unnamed;

import android.content.Context;
import android.net.Uri;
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

	/** The URL of a picture at the server, made at the size it is shown. */
	public static String getPictureUrl(Context context, String sourceId, int width, int height) {
		return buildImageUrl(context, AppConfig.getBaseUrl(context, "") + "/weshop/picture/WsPicture.png?SourceID="
				+ Uri.encode(sourceId), width, height) + AppConfig.getCommonParams(context);
	}

	/** The pictures of an item: rows whose image is the picture and whose action's SourceID its id. */
	public static CouponListResult2 getPictures(Context context, String params) throws Exception {
		return new CouponListResult2(HttpClient.request(context, url(context, "/weshop/picture/WsPictureList",
				params), 0, true, false));
	}
}
