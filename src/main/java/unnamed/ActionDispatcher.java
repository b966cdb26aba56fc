package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.MyCouponActivity;
import cn.zhui.client3389335.HtmlModeActivity;
import cn.zhui.client3389335.OptionListActivity;
import cn.zhui.client3389335.PhoneGap;
import cn.zhui.client3389335.component.LayoutRelative;
import cn.zhui.client3389335.WeShopArgueActivity;
import cn.zhui.client3389335.main;
import cn.zhui.client3389335.view.ContentShowView;
import cn.zhui.client3389335.view.MListView;
import cn.zhui.client3389335.view.WeShopOrderCartView;
import cn.zhui.client3389335.view.WeShopAroundView;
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
	public static final int HOME = 100;
	public static final int RELOAD = 105;
	/** A paged list of actions (MListView). */
	public static final int LIST = 1;
	/** Order confirm, from the buy (&SkuID=&BuyCount=) or the order cart (&Cart=1). */
	public static final int BUY = 230;
	public static final int CART = 1301;
	public static final int ORDER_CART = 1302;
	/** The pay screen of an order (&TID=), which the order confirm's submit opens. */
	public static final int PAY = 1501;
	/** The user's orders of a state (&Status=N). */
	public static final int MY_ORDERS = 1401;
	public static final int ORDER_DETAIL = 1402;
	/** An order's tracking (&OrderID=N&Package=M). */
	public static final int LOGISTIC = 1403;
	/** Dispute an order (WeShopArgueActivity), which answers 60235 when it went through. */
	public static final int ARGUE = 1404;
	/** The user's coupons (MyCouponActivity); "&ft=-2" for the coupons available. */
	public static final int COUPONS = 271;
	/** The coupons usable for an order (CouponTask). */
	public static final int ORDER_COUPONS = 272;
	/** Nearby shops (WeShopAroundView). */
	public static final int AROUND = 280;
	/** A nearby shop's detail; SourceID is the shop's id. */
	public static final int AROUND_DETAIL = 281;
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
		open(context, item, inner, 0, null);
	}

	/**
	 * Opens the action's screen: mode 0 starts it, 1 starts it for a result, a negative mode shows it
	 * in the container of the context, a BaseActivity.
	 */
	public static void open(Context context, ActionItem item, InnerItem inner, int mode,
			LayoutRelative container) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
		switch (item.actionType) {
		case HOME:
		case RELOAD:
			Intent home = new Intent(context, main.class);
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
			start(context, new Intent(context, WeShopArgueActivity.class), item, inner, 1);
			return;
		case COUPONS:
			start(context, new Intent(context, MyCouponActivity.class), item, inner, Math.max(mode, 0));
			return;
		case ORDER_COUPONS:
			new CouponTask(context, item, mode, inner, container, params).execute();
			return;
		case AROUND_DETAIL:
			new AroundShopDetailTask(context, item, mode, Integer.parseInt(item.sourceId), inner, container,
					params).execute();
			return;
		case WEB_PAGE:
			start(context, new Intent(context, PhoneGap.class).putExtra("url", item.actionParam), item, inner, mode);
			return;
		case HTML_MODE:
			start(context, new Intent(context, HtmlModeActivity.class), item, inner, mode);
			return;
		case OPTIONS:
			start(context, new Intent(context, OptionListActivity.class), item, inner, mode);
			return;
		default:
			if (mode < 0) {
				View view = createView((BaseActivity) context, item);
				if (view != null) {
					view.setLayoutParams(params);
					container.addView(view);
				}
				return;
			}
			start(context, new Intent(context, BaseActivity.class), item, inner, mode);
		}
	}

	/** The view of an action that is shown without loading data first; null for none. */
	static View createView(BaseActivity activity, ActionItem item) {
		switch (item.actionType) {
		case LIST:
			MListView list = new MListView(activity);
			list.setData(activity, item, null);
			return list;
		case ORDER_CART:
			WeShopOrderCartView cart = new WeShopOrderCartView(activity);
			cart.setData(activity, item);
			return cart;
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
		intent.putExtra("ActionItem", item);
		intent.putExtra("ZID", item.zid);
		intent.putExtra("ActionID", item.actionId);
		intent.putExtra("SourceID", item.sourceId);
		intent.putExtra("ActionParam", item.actionParam);
		intent.putExtra("InnerItem", inner);
		if (!item.newTask) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		}
		if (mode == 1) {
			((Activity) context).startActivityForResult(intent, REQUEST);
		} else {
			context.startActivity(intent);
		}
	}

	/** Shows a server's message: a toast, or the dialog of its actions. */
	public static void showError(Activity activity, String message, ActionResult result) {
		activity.runOnUiThread(new ShowAlertRunnable(result, activity, message));
	}
}
