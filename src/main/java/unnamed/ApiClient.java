package unnamed;

import android.content.Context;
import android.util.Log;

import java.net.URLEncoder;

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

	/** One page of the comments of the action's target (params "&TargetID=..&CommentID=.."). */
	public static CommentListResult fetchComments(Context context, String params, long page, int pageSize)
			throws Exception {
		return new CommentListResult(HttpClient.request(context, url(context, "/weshop/item/WsCommentList",
				params + "&CurrentPage=" + page + "&PageSize=" + pageSize), 0, false, false));
	}

	/** One page of an item's comments, with their approvals. */
	public static CommentListResult fetchItemComments(Context context, String params, long page, int pageSize)
			throws Exception {
		return new CommentListResult(HttpClient.request(context, url(context, "/weshop/item/WsItemCommentList",
				params + "&CurrentPage=" + page + "&PageSize=" + pageSize), 0, false, false));
	}

	/**
	 * Posts a comment on the target, or a reply to the user replyToId and their comment
	 * replyCommentId (0 for none).
	 */
	public static CommentSubmitResult submitComment(Context context, long targetId, String content,
			long replyToId, long replyCommentId, long commentId, String images, String location)
			throws Exception {
		return new CommentSubmitResult(HttpClient.request(context, url(context, "/weshop/item/WsCommentAdd",
				"TargetID=" + targetId + "&Content=" + URLEncoder.encode(content, "UTF-8") + "&ReplyUserID="
						+ replyToId + "&ReplyCommentID=" + replyCommentId + "&CommentID=" + commentId
						+ "&Images=" + URLEncoder.encode(images, "UTF-8") + "&Location="
						+ URLEncoder.encode(location, "UTF-8")), 0, false, false));
	}

	/** Deletes the user's own comment. */
	public static ActionResult deleteComment(Context context, long commentId) throws Exception {
		return new ActionResult(HttpClient.request(context, url(context, "/weshop/item/WsCommentDelete",
				"CommentID=" + commentId), 0, false, false).getObject("StatusInfo"));
	}
}
