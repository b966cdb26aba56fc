package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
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

	/**
	 * One page of a content (reader) action. It sends the reader's settings (the "htmlshow"
	 * preferences) so that the server styles the page; refresh asks it to fetch the page anew and
	 * skips the cache.
	 */
	public static ContentShowInfo getContentShow(Context context, int actionType, String sourceId,
			String url, String params, int page, int noOptimize, String navId, String refresh,
			int screenWidth, ActionItem item, boolean refreshNow) throws Exception {
		SharedPreferences settings = context.getSharedPreferences("htmlshow", 0);
		String query = "ActionType=" + actionType + "&SourceID=" + sourceId + "&Url=" + Uri.encode(url)
				+ params + "&CurrentPage=" + page + "&NoOptimize=" + noOptimize + "&NavID=" + navId
				+ "&Refresh=" + refresh + "&ScreenWidth=" + screenWidth
				+ "&NightMode=" + (settings.getBoolean("NightMode", false) ? 1 : 0)
				+ "&ShowImg=" + settings.getInt("ShowImg", 1)
				+ "&TextSize=" + textSize(settings.getInt("txtSize", android.R.style.TextAppearance_Small));
		return new ContentShowInfo(HttpClient.request(context, url(context, "/weshop/content/WsContentShow",
				query), item.cacheTime, !refreshNow, false));
	}

	/** The reader's text size (a TextAppearance style) as the server names it. */
	private static String textSize(int style) {
		return style == android.R.style.TextAppearance_Small ? "small"
				: style == android.R.style.TextAppearance_Medium ? "medium" : "large";
	}
}
