package unnamed;

import android.content.Context;
import android.net.Uri;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.zhui.client3389335.view.WeShopAroundView;
import java.net.URLEncoder;
import cn.zhui.client3389335.R;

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
		// The query goes in as given and the common parameters always follow it. An empty query
		// gives "<base>/weshop/home/WsHome.json?&AppID=...".
		return AppConfig.getBaseUrl(context, "") + path + "." + AppConfig.pageExtension + "?" + query
				+ AppConfig.getCommonParams(context);
	}

	/** An image's URL at the size it is shown. */
	public static String buildImageUrl(Context context, String url, int width, int height) {
		// A zero or negative size returns the URL unchanged. Otherwise the size joins any query
		// already there: "a.png" at 100x80 becomes "a.png?w=100&h=80", and "a.png?x=1" becomes
		// "a.png?x=1&w=100&h=80".
		if (width <= 0 || height <= 0) {
			return url;
		}
		return url + (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
	}

	/** An image URL with the loader's extra parameter. */
	public static String buildUrl(Context context, String url, String param) {
		// param is appended as it is, so it must carry its own separator.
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
		// params is joined directly to "&CurrentPage", so it should be a fragment led by '&', such
		// as an action's actionParam.
		return new CouponListResult2(HttpClient.request(context, url(context, "/weshop/list/WsActionList",
				params + "&CurrentPage=" + page + "&PageSize=" + pageSize), 0, true, false));
	}

	/** One page of the user's orders of the state the parameter names (&Status=N, 0 for all). */
	public static OrderData fetchOrderList(Context context, String params, int pageSize, int page) throws Exception {
		// The arguments are pageSize then page, the reverse of getListData's page then pageSize.
		return new OrderData(HttpClient.request(context, url(context, "/weshop/order/WsOrderList",
				params + "&PageSize=" + pageSize + "&CurrentPage=" + page), 0, false, false));
	}

	/** An order's detail (&OrderID=N). */
	public static OrderDetailData fetchOrderDetail(Context context, String params) throws Exception {
		return new OrderDetailData(HttpClient.request(context, url(context, "/weshop/order/WsOrderDetail", params),
				0, false, false));
	}

	/** The tracking of an order's package (&OrderID=N&Package=M). */
	public static LogisticResult fetchLogistic(Context context, String params) throws Exception {
		return new LogisticResult(HttpClient.request(context, url(context, "/weshop/order/WsOrderLogistic", params),
				0, false, false));
	}

	/** The cart. */
	public static CartResult fetchCart(Context context) throws Exception {
		return new CartResult(HttpClient.request(context, url(context, "/weshop/order/WsShopCartList", ""), 0,
				false, false));
	}

	/** Sets the quantity of a cart line. */
	public static ActionResult updateCart(Context context, int skuId, int quantity) throws Exception {
		// Only the StatusInfo node of the answer is kept.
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
	/** The personal centre of the user the token names, a guest's without one. */
	public static HomePageData getHomePage(Context context, String params, int page, int pageSize)
			throws Exception {
		return new HomePageData(HttpClient.request(context, url(context, "/weshop/user/WsUserHome",
				params + "&CurrentPage=" + page + "&PageSize=" + pageSize), 0, false, false));
	}

	/** The user action of the personal centre: today's sign-in. */
	public static ApiResult requestUserAction(Context context, String userId) throws Exception {
		// The id is URL-encoded in UTF-8, and a null id throws before any request.
		return new ApiResult(HttpClient.request(context, url(context, "/weshop/user/WsUserSign",
				"UserID=" + URLEncoder.encode(userId, "UTF-8")), 0, false, false));
	}

	/** The posts of the user's friends. */
	public static FriendDynamicResult getFriendDynamic(Context context, String params) throws Exception {
		return new FriendDynamicResult(HttpClient.request(context, url(context,
				"/weshop/user/WsFriendDynamic", params), 0, false, false));
	}

	/** The URL of a picture at the server, made at the size it is shown. */
	public static String getPictureUrl(Context context, String sourceId, int width, int height) {
		// The base already holds a '?', so the size joins with '&'. The common parameters come
		// after the size, and the source id is encoded.
		return buildImageUrl(context, AppConfig.getBaseUrl(context, "") + "/weshop/picture/WsPicture.png?SourceID="
				+ Uri.encode(sourceId), width, height) + AppConfig.getCommonParams(context);
	}

	/** The pictures of an item: rows whose image is the picture and whose action's SourceID its id. */
	public static CouponListResult2 getPictures(Context context, String params) throws Exception {
		return new CouponListResult2(HttpClient.request(context, url(context, "/weshop/picture/WsPictureList",
				params), 0, true, false));
	}

	/** One page of the coupons usable for an order (the action's parameters name it). */
	public static CouponListResult2 fetchCoupons(Context context, String params, int page, int pageSize)
			throws Exception {
		return new CouponListResult2(HttpClient.request(context, url(context, "/weshop/coupon/WsOrderCouponList",
				params + "&CurrentPage=" + page + "&PageSize=" + pageSize), 0, false, false));
	}

	/** The regions of addresses: provinces, with their cities and districts when tree is 1. */
	public static CityListResult loadCityList(Context context, int tree) throws Exception {
		// 1 asks for the whole tree; any other value gets provinces only.
		return new CityListResult(HttpClient.request(context, url(context, "/weshop/user/WsCityList", "Tree=" + tree),
				0, false, false));
	}

	/** A receiver address of the user's address book (params "&ReceiverID=.."). */
	public static JsonNode getReceiver(Context context, String params) throws Exception {
		return HttpClient.request(context, url(context, "/weshop/user/WsReceiverDetail", params), 0, false, false);
	}

	/** Saves the changed receiver address. */
	public static ActionResult modifyReceiver(Context context, ReceiverInfo info) throws Exception {
		// Every text field is URL-encoded in UTF-8, so a null field throws before anything is
		// sent. Pass empty strings for blank fields. Ids and isDefault are sent as they print.
		return new ActionResult(HttpClient.request(context, url(context, "/weshop/user/WsReceiverModify",
				"ReceiverID=" + info.id + "&Province=" + info.provinceId + "&City=" + info.cityId + "&District="
						+ info.districtId + "&postCode=" + URLEncoder.encode(info.postCode, "UTF-8") + "&address="
						+ URLEncoder.encode(info.address, "UTF-8") + "&receiverName="
						+ URLEncoder.encode(info.receiverName, "UTF-8") + "&mobileNumber="
						+ URLEncoder.encode(info.mobileNumber, "UTF-8") + "&areaCode="
						+ URLEncoder.encode(info.areaCode, "UTF-8") + "&phoneNumber="
						+ URLEncoder.encode(info.phoneNumber, "UTF-8") + "&phoneExt="
						+ URLEncoder.encode(info.phoneExt, "UTF-8") + "&IsDefault="
						+ info.isDefault), 0, false, false).getObject("StatusInfo"));
	}

	/** A page of the shops near the device, of a category (0 for all) and a keyword. */
	public static AroundListResult fetchAroundShops(Context context, int categoryId, String keyword,
			int page, int pageSize) throws Exception {
		// The position is the one Place.current gives at call time. Pass an empty keyword for
		// none, because a null keyword throws when it is encoded.
		WeShopAroundView.Place place = WeShopAroundView.Place.current(context);
		return new AroundListResult(HttpClient.request(context, url(context, "/weshop/shoploc/wsloclist",
				"Lat=" + place.latitude + "&Lng=" + place.longitude + "&CategoryID=" + categoryId + "&Keyword="
						+ java.net.URLEncoder.encode(keyword, "UTF-8") + "&CurrentPage=" + page + "&PageSize="
						+ pageSize), 0, true, false));
	}

	/** One page of the comments of the action's target (params "&TargetID=..&CommentID=.."). */
	public static CommentListResult fetchComments(Context context, String params, long page, int pageSize)
			throws Exception {
		// page is a long here, but an int in the other list calls.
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
		// content, images and location are encoded, so each must be non-null (empty for none). The
		// ids go in as plain numbers.
		return new CommentSubmitResult(HttpClient.request(context, url(context, "/weshop/item/WsCommentAdd",
				"TargetID=" + targetId + "&Content=" + URLEncoder.encode(content, "UTF-8") + "&ReplyUserID="
						+ replyToId + "&ReplyCommentID=" + replyCommentId + "&CommentID=" + commentId
						+ "&Images=" + URLEncoder.encode(images, "UTF-8") + "&Location="
						+ URLEncoder.encode(location, "UTF-8")), 0, false, false));
	}

	/** An item's detail, with its newest replies (params "&ItemID=.."). */
	public static ShopItemDetail fetchItemDetail(Context context, String params) throws Exception {
		return new ShopItemDetail(HttpClient.request(context, url(context, "/weshop/item/WsItemDetail", params),
				0, false, false));
	}

	/** The status line of an item's shop. */
	public static ApiResult fetchDetailStatus(Context context, String params) throws Exception {
		return new ApiResult(HttpClient.request(context, url(context, "/weshop/item/WsShopStatus", params),
				0, false, false));
	}

	/** Deletes the user's own comment. */
	public static ActionResult deleteComment(Context context, long commentId) throws Exception {
		return new ActionResult(HttpClient.request(context, url(context, "/weshop/item/WsCommentDelete",
				"CommentID=" + commentId), 0, false, false).getObject("StatusInfo"));
	}

	/**
	 * One page of a content (reader) action. It sends the reader's settings (the "htmlshow"
	 * preferences) so that the server styles the page; refresh asks it to fetch the page anew and
	 * skips the cache.
	 */
	public static ContentShowInfo getContentShow(Context context, int actionType, String sourceId,
			String url, String params, int page, int noOptimize, String navId, String refresh,
			int screenWidth, ActionItem item, boolean refreshNow) throws Exception {
		// Missing settings mean day mode, images shown (1) and small text.
		SharedPreferences settings = context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		// Only url is encoded. sourceId, navId and refresh go in as they are, so they must already
		// be URL-safe.
		String query = "ActionType=" + actionType + "&SourceID=" + sourceId + "&Url=" + Uri.encode(url)
				+ params + "&CurrentPage=" + page + "&NoOptimize=" + noOptimize + "&NavID=" + navId
				+ "&Refresh=" + refresh + "&ScreenWidth=" + screenWidth
				+ "&NightMode=" + (settings.getBoolean("NightMode", false) ? 1 : 0)
				+ "&ShowImg=" + settings.getInt("ShowImg", 1)
				+ "&TextSize=" + textSize(settings.getInt("txtSize", android.R.style.TextAppearance_Small));
		// This passes the item's cacheTime where most calls pass 0. refreshNow turns the fourth
		// argument from true to false.
		return new ContentShowInfo(HttpClient.request(context, url(context, "/weshop/content/WsContentShow",
				query), item.cacheTime, !refreshNow, false));
	}

	/** A module page: moduleId is its SourceID, moduleArgs a query fragment. */
	public static ModulePage loadModulePage(Context context, String moduleId, String moduleArgs) throws Exception {
		return new ModulePage(HttpClient.request(context, url(context, "/weshop/module/WsModulePage",
				"SourceID=" + moduleId + moduleArgs), 0, false, false));
	}

	/** A person's page (params such as "&hpUid=7"), laid out for the screen width. */
	public static PersonDetail requestPage(Context context, int actionType, String sourceId, String url,
			String params, int page, int noOptimize, String navId, String refresh, int screenWidth,
			ActionItem item, boolean refreshNow) throws Exception {
		// Passes cacheTime and refreshNow the same way as getContentShow.
		return new PersonDetail(HttpClient.request(context, url(context, "/weshop/person/WsPersonDetail",
				"ActionType=" + actionType + "&SourceID=" + sourceId + params + "&CurrentPage=" + page
						+ "&ScreenWidth=" + screenWidth), item.cacheTime, !refreshNow, false));
	}

	/** The reader's text size (a TextAppearance style) as the server names it. */
	private static String textSize(int style) {
		// Any style other than small or medium, including an unknown id, maps to "large".
		return style == android.R.style.TextAppearance_Small ? "small"
				: style == android.R.style.TextAppearance_Medium ? "medium" : "large";
	}

	/** The splash ad's settings; null when the server has no ad. */
	public static AdvInfo getAdvInfo(Context context) throws Exception {
		JsonNode node = HttpClient.request(context, url(context, "/weshop/adv/WsAdvInfo", ""), 0, false, false);
		// A missing Adv object means no ad and gives null, not an empty AdvInfo.
		return node.optJSONObject("Adv") == null ? null : new AdvInfo(node.optJSONObject("Adv"));
	}

	/** The newest content after lastId that the server tells of; null for none. */
	public static AlarmInfo checkNew(Context context, long lastId) throws Exception {
		JsonNode node = HttpClient.request(context, url(context, "/weshop/push/WsCheckNew", "&LastID=" + lastId), 0, false, false);
		// A missing New object means nothing new and gives null.
		return node.optJSONObject("New") == null ? null : new AlarmInfo(node.optJSONObject("New"));
	}

	/** The settings of HTML mode: start page, toolbar, panels and hint icon. */
	public static HtmlModeConfig getHtmlMode(Context context) throws Exception {
		return new HtmlModeConfig(HttpClient.request(context, url(context, "/weshop/html/WsHtmlMode", ""), 0, false, false));
	}

	/**
	 * What a link is to the app: a web page (http, https) loads in the web view;
	 * "zhui://actiongroup/<id>" names an action group; "actionitems:<id>" runs that group now: its
	 * first action opens, or its status is shown.
	 */
	public static UrlActionResult handleUrl(final Context context, String link) {
		UrlActionResult result = new UrlActionResult();
		if (link.startsWith("actionitems:")) {
			result.type = UrlActionType.DONE;
			final String id = link.substring(12);
			// The request blocks, so it runs on a new thread. The result is DONE at once, before
			// the group has loaded.
			new Thread(new Runnable() {
				public void run() {
					runActionGroup(context, id);
				}
			}).start();
		} else if (link.startsWith("zhui://actiongroup/")) {
			result.type = UrlActionType.ACTIONGROUP;
			result.value = link.substring(19);
		} else {
			// Other links keep the default type; only http and https ones are marked to load in
			// the web view.
			result.openInWebView = link.startsWith("http://") || link.startsWith("https://");
		}
		return result;
	}

	static void runActionGroup(final Context context, String id) {
		String message;
		ActionResult status = null;
		try {
			final CouponListResult2 group = new CouponListResult2(HttpClient.request(context,
					url(context, "/weshop/action/WsActionGroup", "&GroupID=" + id), 0, false, false));
			// Only the first item of a successful, non-empty group runs. Its dispatch is posted to
			// the main looper because this code runs on the worker thread.
			if (group.status.success && group.items.size() > 0) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						ActionDispatcher.dispatch(context, group.items.get(0).action, null);
					}
				});
				return;
			}
			// An unsuccessful or empty group shows the server's message, while a failed request
			// shows the network error with a null status.
			status = group.status;
			message = status.message;
		} catch (Exception e) {
			message = context.getString(R.string.network_error);
		}
		// context must be an Activity, or the cast throws.
		ActionDispatcher.showError((android.app.Activity) context, message, status);
	}

	/** The card of a place. */
	public static MapCardInfo getMapCard(Context context, String params) throws Exception {
		return new MapCardInfo(HttpClient.request(context, url(context, "/weshop/map/WsMapCard", params), 0, false, false));
	}

	/** What a shake found. */
	public static ShakeResult shake(Context context, String params) throws Exception {
		return new ShakeResult(HttpClient.request(context, url(context, "/weshop/shake/WsShake", params), 0, false, false));
	}
	/** Shows an alert of the screen's host with a title, a message, an icon and an OK button that closes it. */
	public static void showAlert(cn.zhui.client3389335.BaseActivity activity, String title, String message, int icon) {
		new android.app.AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(cn.zhui.client3389335.R.string.action_ok, new DialogDismissListener(activity)).show();
	}

	/** Shows a progress dialog with the message. */
	public static android.app.ProgressDialog createProgressDialog(Context context, CharSequence title,
			String message, boolean cancelable) {
		// Indeterminate, and already shown when returned, so the caller only has to dismiss it.
		return android.app.ProgressDialog.show(context, title, message, true, cancelable);
	}
}
