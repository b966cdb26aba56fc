package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.UserInfoActivity;
import cn.zhui.client3389335.ImageViewDialogActivity;
import cn.zhui.client3389335.MapCardActivity;
import cn.zhui.client3389335.MediaPlayerActivity;
import cn.zhui.client3389335.R;
import cn.zhui.client3389335.MyCouponActivity;
import cn.zhui.client3389335.PaylistActivity;
import cn.zhui.client3389335.HtmlModeActivity;
import cn.zhui.client3389335.OptionListActivity;
import cn.zhui.client3389335.PhoneGap;
import cn.zhui.client3389335.component.LayoutRelative;
import cn.zhui.client3389335.WeShopArgueActivity;
import cn.zhui.client3389335.main;
import cn.zhui.client3389335.view.ContentShowView;
import cn.zhui.client3389335.view.MListView;
import cn.zhui.client3389335.view.WeShopOrderCartView;
import cn.zhui.client3389335.view.WeShopFriendDynamicView;
import cn.zhui.client3389335.view.WeShopLoginView;
import cn.zhui.client3389335.view.CListMapView;
import cn.zhui.client3389335.view.CShakeView;
import cn.zhui.client3389335.view.WeShopAlbumView;
import cn.zhui.client3389335.view.CityPickerView;
import cn.zhui.client3389335.view.WeShopAroundView;
import cn.zhui.client3389335.view.WeShopReceiverAddressAddView;
import cn.zhui.client3389335.view.WeShopReceiverAddressDetailView;
import cn.zhui.client3389335.view.ModulePageView;
import cn.zhui.client3389335.view.PersonDetailPageView;
import cn.zhui.client3389335.view.WeShopCommentListView;
import cn.zhui.client3389335.view.WeShopDetailPageView;

/**
 * The one switch from an action's type to its screen.
 */
public final class ActionDispatcher {
	/** The request code of the screens that actions open. */
	public static final int REQUEST = 60234;
	/**
	 * HOME and RELOAD both return to main; only RELOAD sets its extra to true.
	 */
	public static final int HOME = 100;
	public static final int RELOAD = 105;
	/** A paged list of actions (MListView). */
	public static final int LIST = 1;
	/** Order confirm, from the buy (&SkuID=&BuyCount=) or the order cart (&Cart=1). */
	public static final int BUY = 230;
	public static final int CART = 1301;
	public static final int ORDER_CART = 1302;
	/** The user's orders of a state (&Status=N). */
	public static final int MY_ORDERS = 1401;
	public static final int ORDER_DETAIL = 1402;
	/** An order's tracking (&OrderID=N&Package=M). */
	public static final int LOGISTIC = 1403;
	/** Dispute an order (WeShopArgueActivity), which answers 60235 when it went through. */
	public static final int ARGUE = 1404;
	/** The phone login (WeShopLoginView). */
	public static final int LOGIN = 200001;
	/** The personal centre (LoadHomePageTask, WeShopPersonalCenterView). */
	public static final int PERSONAL_CENTER = 200401;
	/** The friends' posts (WeShopFriendDynamicView). */
	public static final int FRIEND_DYNAMIC = 200402;
	/** The account info of the user-name login (UserInfoActivity). */
	public static final int USER_INFO = 200403;
	/** An item's pictures as a picture strip (extra "Pictures" when given). */
	public static final int PICTURES = 200002;
	/** One picture (SourceID): a dialog whose button opens the viewer. */
	public static final int PICTURE = 2601;
	/** One picture (SourceID) in the preview dialog. */
	public static final int PICTURE_PREVIEW = 2602;
	/** An item's pictures in the album. */
	public static final int ALBUM = 2603;
	/** The photo picker of a post. */
	public static final int PHOTO_PICKER = 2604;
	/** A video; the parameter is its URL. */
	public static final int MEDIA = 2701;
	/** The card of a place. */
	public static final int MAP_CARD = 2702;
	/** Shake the phone (CShakeView). */
	public static final int SHAKE = 2703;
	/** A list under a map (CListMapView). */
	public static final int LIST_MAP = 2704;
	/** The user's coupons (MyCouponActivity); "&ft=-2" for the coupons available. */
	public static final int COUPONS = 271;
	/** The coupons usable for an order (CouponTask). */
	public static final int ORDER_COUPONS = 272;
	/** Pay an order (PayTask, then WeShopPayActivity); the parameter names TID. */
	public static final int PAY = 273;
	/** Pay what the action names with its pay types (PaylistActivity). */
	public static final int PAY_LIST = 274;
	/**
	 * A web payment, whose parameter is the pay page's URL; without one, the page of the action's
	 * SourceID in the reader (the login's link pages).
	 */
	public static final int WEB_PAY = 10;
	/** The pay result screen (extras buyok, toUID). */
	public static final int PAY_RESULT = 200003;
	/** Nearby shops (WeShopAroundView). */
	public static final int AROUND = 280;
	/** A nearby shop's detail; SourceID is the shop's id. */
	public static final int AROUND_DETAIL = 281;
	/** A shop's page (&shopId=N): the detail of that shop, as a nearby shop's. */
	public static final int SHOP = 200010;
	/** The receiver address form; the extras IsModify and ReceiverInfo modify that address. */
	public static final int ADDRESS_EDIT = 213;
	/** A receiver address (WeShopReceiverAddressDetailView), "&ReceiverID=..". */
	public static final int ADDRESS_DETAIL = 214;
	/** The city picker, of the extras cityListInfo and level. */
	public static final int CITY_PICKER = 200005;
	/** The comments of a target (WeShopCommentListView). */
	public static final int COMMENTS = 8001;
	/** An item's comments, with approvals (WeShopCommentListView). */
	public static final int ITEM_COMMENTS = 222;
	/** An item's detail page (WeShopDetailPageView). */
	public static final int ITEM_DETAIL = 9001;
	/** A content page in the reader (ContentShowView). */
	public static final int CONTENT = 401;
	/** A module page (ModulePageView). */
	public static final int MODULE = 501;
	/** A person's page (PersonDetailPageView). */
	public static final int PERSON = 200009;
	/** A web page in the app (PhoneGap, with the splash ad); the parameter is its URL. */
	public static final int WEB_PAGE = 1801;
	/** HTML mode (HtmlModeActivity). */
	public static final int HTML_MODE = 1802;
	/** The options menu (OptionListActivity). */
	public static final int OPTIONS = 1901;

	/** Opens the action's screen. */
	public static void dispatch(Context context, ActionItem item, InnerItem inner) {
		// Mode 0 with no container: the screen is always started as an activity.
		open(context, item, inner, 0, null);
	}

	/**
	 * Opens the action's screen: mode 0 starts it, 1 starts it for a result, a negative mode shows it
	 * in the container of the context, a BaseActivity.
	 */
	public static void open(Context context, ActionItem item, InnerItem inner, int mode,
			LayoutRelative container) {
		// Fills the container. It is used for views added in a negative mode and is handed to the
		// tasks.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		switch (item.actionType) {
		case HOME:
		case RELOAD:
			Intent home = new Intent(context, main.class);
			// Brings an existing main to the top and closes the screens above it, instead of
			// stacking a new one.
			home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			home.putExtra("RELOAD", item.actionType == RELOAD);
			context.startActivity(home);
			return;
		case BUY:
			new OrderSubmitTask(context, item, mode, inner, container, params).execute();
			return;
		case CART:
			new CartTask(context, item, mode, inner, container, params).execute();
			return;
		case MY_ORDERS:
			new MyOrderTask(context, item, mode, inner, container, params).execute();
			return;
		case ORDER_DETAIL:
			new OrderDetailTask(context, item, mode, inner, container, params).execute();
			return;
		case LOGISTIC:
			new LogisticTask(context, item, mode, inner, container, params).execute();
			return;
		case ARGUE:
			// Mode is ignored and the screen is always started for a result, so 60235 reaches the
			// caller. The context must be an Activity.
			start(context, new Intent(context, WeShopArgueActivity.class), item, inner, 1);
			return;
		case USER_INFO:
			start(context, new Intent(context, UserInfoActivity.class), item, inner, mode);
			return;
		case PERSONAL_CENTER:
			new LoadHomePageTask(context, item, mode, inner, container, params).execute();
			return;
		case PICTURES:
		case ALBUM:
			new PicturesTask(context, item, mode, inner, container, params).execute();
			return;
		case PICTURE:
			// The context must be an Activity for the viewer listener.
			new AlertDialog.Builder(context).setTitle(item.title)
					.setPositiveButton(R.string.view_picture, new ImageViewerClickListener((Activity) context, item.sourceId))
					.setNegativeButton(R.string.cancel, null).show();
			return;
		case MEDIA:
			start(context, new Intent(context, MediaPlayerActivity.class).putExtra("url", item.actionParam), item, inner, mode);
			return;
		case MAP_CARD:
			start(context, new Intent(context, MapCardActivity.class), item, inner, mode);
			return;
		case PICTURE_PREVIEW:
			start(context, new Intent(context, ImageViewDialogActivity.class), item, inner, mode);
			return;
		case COUPONS:
			// A negative mode becomes a plain start, since these screens have no in-container
			// view. Mode 1 is kept.
			start(context, new Intent(context, MyCouponActivity.class), item, inner, Math.max(mode, 0));
			return;
		case ORDER_COUPONS:
			new CouponTask(context, item, mode, inner, container, params).execute();
			return;
		case PAY:
			// Mode, inner and container play no part in a payment.
			new PayTask(context, item).execute();
			return;
		case PAY_LIST:
			start(context, new Intent(context, PaylistActivity.class), item, inner, Math.max(mode, 0));
			return;
		case ADDRESS_EDIT:
		case ADDRESS_DETAIL:
			// They close their host when done, so they always open on their own, for a result.
			if (mode >= 0 || !BaseActivity.hosts((BaseActivity) context, item)) {
				start(context, new Intent(context, BaseActivity.class), item, inner, 1);
				return;
			}
			// The action type picks the detail view or the form.
			View address = item.actionType == ADDRESS_DETAIL ? new WeShopReceiverAddressDetailView(context)
					: new WeShopReceiverAddressAddView(context);
			container.addView(address, params);
			if (address instanceof WeShopReceiverAddressDetailView) {
				((WeShopReceiverAddressDetailView) address).setData((BaseActivity) context, item);
			} else {
				// The form reads IsModify and ReceiverInfo from the host activity's intent.
				// Without them it shows an empty new-address form.
				Intent intent = ((BaseActivity) context).getIntent();
				((WeShopReceiverAddressAddView) address).setData((BaseActivity) context,
						intent.getBooleanExtra("IsModify", false), (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo"));
			}
			return;
		case AROUND_DETAIL:
		case SHOP:
			// For SHOP, "&shopId=42" gives "42". parseInt throws NumberFormatException on an empty
			// or non-numeric remainder.
			String shopId = item.actionType == SHOP ? item.actionParam.replace("&shopId=", "") : item.sourceId;
			new AroundShopDetailTask(context, item, mode, Integer.parseInt(shopId), inner, container, params).execute();
			return;
		case HTML_MODE:
			start(context, new Intent(context, HtmlModeActivity.class), item, inner, mode);
			return;
		case OPTIONS:
			start(context, new Intent(context, OptionListActivity.class), item, inner, mode);
			return;
		case WEB_PAY:
		case WEB_PAGE:
			// WEB_PAGE always opens the web page, even with an empty parameter. WEB_PAY does so
			// only when the parameter is not empty.
			if (item.actionType == WEB_PAGE || item.actionParam.length() > 0) {
				start(context, new Intent(context, PhoneGap.class).putExtra("url", item.actionParam), item, inner, mode);
				return;
			}
			// Without a URL it goes on as the default: the reader of its SourceID (createView).
		default:
			// A negative mode needs a BaseActivity context and a non-null container. A null view
			// adds nothing.
			if (mode < 0) {
				View view = createView((BaseActivity) context, item);
				if (view != null) {
					view.setLayoutParams(params);
					container.addView(view);
				}
				return;
			}
			// Otherwise a BaseActivity host is started, and it shows the action itself.
			start(context, new Intent(context, BaseActivity.class), item, inner, mode);
		}
	}

	/** The view of an action that is shown without loading data first; null for none. */
	static View createView(BaseActivity activity, ActionItem item) {
		// Only the types listed here can be shown without loading data first; any other type gives
		// null.
		switch (item.actionType) {
		case PHOTO_PICKER:
			return new WeShopAlbumView(activity);
		case SHAKE:
			return new CShakeView(activity, item);
		case LIST_MAP:
			return new CListMapView(activity, item);
		case PAY_RESULT:
			return PayResultPage.create(activity);
		case LIST:
			MListView list = new MListView(activity);
			list.setData(activity, item, null);
			return list;
		case ORDER_CART:
			WeShopOrderCartView cart = new WeShopOrderCartView(activity);
			cart.setData(activity, item);
			return cart;
		case LOGIN:
			return new WeShopLoginView(activity);
		case FRIEND_DYNAMIC:
			WeShopFriendDynamicView feed = new WeShopFriendDynamicView(activity);
			feed.setData(activity, item);
			return feed;
		case CITY_PICKER:
			return new CityPickerView(activity);
		case AROUND:
			WeShopAroundView around = new WeShopAroundView(activity);
			around.setData(activity);
			return around;
		case COMMENTS:
		case ITEM_COMMENTS:
			WeShopCommentListView comments = new WeShopCommentListView(activity);
			comments.setData(activity, item);
			return comments;
		case ITEM_DETAIL:
			WeShopDetailPageView detail = new WeShopDetailPageView(activity);
			detail.setData(activity, item);
			return detail;
		case CONTENT:
		// WEB_PAY reaches here only without a URL.
		case WEB_PAY:
			return new ContentShowView(activity, item);
		case MODULE:
			return new ModulePageView(activity, item);
		case PERSON:
			return new PersonDetailPageView(activity, item);
		default:
			return null;
		}
	}

	/** Starts the host of an action with the action's extras. */
	static void start(Context context, Intent intent, ActionItem item, InnerItem inner, int mode) {
		// The host rebuilds the action from these extras.
		intent.putExtra("ActionItem", item);
		intent.putExtra("ZID", item.zid);
		intent.putExtra("ActionID", item.actionId);
		intent.putExtra("SourceID", item.sourceId);
		intent.putExtra("ActionParam", item.actionParam);
		intent.putExtra("InnerItem", inner);
		// Without newTask, the started screen leaves the back stack once the user leaves it.
		if (!item.newTask) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		}
		// Only mode 1 starts for a result, under REQUEST, and this needs an Activity context.
		// Every other mode, negative ones included, starts plainly.
		if (mode == 1) {
			((Activity) context).startActivityForResult(intent, REQUEST);
		} else {
			context.startActivity(intent);
		}
	}

	/** Shows a server's message: a toast, or the dialog of its actions. */
	public static void showError(Activity activity, String message, ActionResult result) {
		// Callable from worker threads. If already on the UI thread, it runs at once.
		activity.runOnUiThread(new ShowAlertRunnable(result, activity, message));
	}
}
