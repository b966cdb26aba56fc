/*
 * Hosts one screen of the app. onCreate builds a title bar, a content container that takes the
 * remaining height and a row of tabs, all under a half-transparent overlay, then shows the screen
 * for the ActionItem passed in the intent. showContent picks the view from the first known extra
 * the intent carries and otherwise leaves it to ActionDispatcher. setRootItems turns a list of
 * root items into tabs and a dropdown menu, and selectItem swaps the content to one of them and
 * can slide it in. Touches, activity results and lifecycle events are passed to registered
 * listeners and to the map, shake, list and content views among the content's children.
 */
package cn.zhui.client3389335;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3389335.component.ImgTxtButton;
import cn.zhui.client3389335.component.LayoutImageView;
import cn.zhui.client3389335.component.LayoutRelative;
import cn.zhui.client3389335.component.SlidingMenu;
import cn.zhui.client3389335.view.ContentShowView;
import cn.zhui.client3389335.view.CListMapView;
import cn.zhui.client3389335.view.CShakeView;
import cn.zhui.client3389335.view.MListView;
import cn.zhui.client3389335.view.WeShopCartView;
import cn.zhui.client3389335.view.WeShopLogisticView;
import cn.zhui.client3389335.view.WeShopMyOrderView;
import cn.zhui.client3389335.view.WeShopOrderDetailPage;
import cn.zhui.client3389335.view.WeShopOrderSubmitView;
import cn.zhui.client3389335.view.WeShopPersonalCenterView;
import cn.zhui.client3389335.view.WeShopAroundDetailView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActivityIndexClickListener;
import unnamed.ActivityResultListener;
import unnamed.ActivityIndexClickListener2;
import unnamed.ActivityTouchListener;
import unnamed.CartCountTask;
import unnamed.CartResult;
import unnamed.CouponListResult2;
import unnamed.ContentMenuUpdater;
import unnamed.ContentShowInfo;
import unnamed.HeaderLayout;
import unnamed.CListMapPauseHelper;
import unnamed.CListMapStateRestorer;
import unnamed.CShakeStopper;
import unnamed.HideViewRunnable;
import unnamed.HomePageData;
import unnamed.ImageItem;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.LogisticResult;
import unnamed.OrderData;
import unnamed.OrderDetailData;
import unnamed.OrderSubmitResult;
import unnamed.PersonDetail;
import unnamed.PersonalCenterItem;
import unnamed.ProgressAsyncTask;
import unnamed.ShopItem;
import unnamed.Reloadable;
import unnamed.ShowInfoCallback;
import unnamed.TouchCloseListener;
import unnamed.TouchEventListener;
import unnamed.ViewHideClickListener;

/**
 * The host of an action's screen: a title bar over the content container, and the app's root
 * items as tabs and as the title bar's menu.
 */
public class BaseActivity extends Activity {
	public HeaderLayout header;
	public LayoutRelative content;
	/** Dims the screen while the menu is open. */
	public View overlay;
	public ImageLoader imageLoader;
	public int defaultImage = R.drawable.image_default;
	public int screenWidth;
	/** The cart entry's count, when the screen shows a cart entry. */
	public TextView cartBadge;
	/** The page's request: an order's detail keeps its parameter (&OrderID=N) here. */
	public final PageInfo pageInfo = new PageInfo();
	/** The side menu of the root items, which a swipe opens. */
	public final SlidingMenu slidingMenu = new SlidingMenu(this);
	/**
	 * The action from the intent's "ActionItem" extra. It is null when the activity starts without
	 * one, and then nothing is shown until setRootItems runs or a subclass adds its own content.
	 */
	protected ActionItem actionItem;
	/** The page's callbacks: its info is shown again on resume; it reloads when a screen it opened changed something. */
	public ShowInfoCallback showInfoCallback;
	public Reloadable reloadable;
	/**
	 * Told of every touch before the activity handles it. A TouchCloseListener is added while the
	 * menu is open.
	 */
	private final List<TouchEventListener> touchListeners = new ArrayList<TouchEventListener>();
	private final List<ActivityResultListener> resultListeners = new ArrayList<ActivityResultListener>();
	/**
	 * The root items in tab order. The index held by each tab and menu entry points into this
	 * list.
	 */
	private final List<PersonalCenterItem> rootItems = new ArrayList<PersonalCenterItem>();
	private LinearLayout tabs;
	/**
	 * The dropdown of root items. It is null until setRootItems runs, which handleTouch and
	 * dismissPopup check for.
	 */
	private PopupWindow menu;
	/**
	 * True while the slide-in runs; handleTouch opens no menu during that time.
	 */
	private boolean animating;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = new ImageLoader(this);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		FrameLayout frame = new FrameLayout(this);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		header = new HeaderLayout(this, this);
		header.titleView.setText(getTitle());
		root.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		content = new LayoutRelative(this);
		// A height of 0 with weight 1 makes the content take all the height left between the title
		// bar and the tabs.
		root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		tabs = new LinearLayout(this);
		root.addView(tabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		frame.addView(root);
		overlay = new View(this);
		// Half-transparent black, hidden until the menu opens; a click on it goes to
		// ViewHideClickListener.
		overlay.setBackgroundColor(0x80000000);
		overlay.setVisibility(View.GONE);
		overlay.setOnClickListener(new ViewHideClickListener(this));
		frame.addView(overlay);
		setContentView(frame);
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// With no action item, only the empty title bar, content and tabs are shown.
		if (actionItem != null) {
			header.titleView.setText(actionItem.title);
			showContent(actionItem, (InnerItem) getIntent().getSerializableExtra("InnerItem"));
		}
	}

	/** Shows the screen of the action in the content container. */
	protected void showContent(ActionItem item, InnerItem inner) {
		// The extras are checked in a fixed order and the first one present decides the view. So
		// an intent carrying both "Order" and "OrderDetailInfo" shows the order list. Only when
		// none match is the item left to ActionDispatcher.
		Intent intent = getIntent();
		RelativeLayout.LayoutParams fill = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		if (intent.hasExtra("ShopCartListInfo")) {
			WeShopCartView cart = new WeShopCartView(this);
			cart.setData(this, (CartResult) intent.getSerializableExtra("ShopCartListInfo"));
			content.addView(cart, fill);
			return;
		}
		if (intent.hasExtra("Order")) {
			WeShopMyOrderView orders = new WeShopMyOrderView(this);
			orders.setData(this, (OrderData) intent.getSerializableExtra("Order"), intent.getStringExtra("hintStr"),
					item.actionParam);
			content.addView(orders, fill);
			return;
		}
		if (intent.hasExtra("OrderDetailInfo")) {
			WeShopOrderDetailPage detail = new WeShopOrderDetailPage(this);
			detail.setData(this, (OrderDetailData) intent.getSerializableExtra("OrderDetailInfo"));
			content.addView(detail, fill);
			return;
		}
		if (intent.hasExtra("LogisticInfo")) {
			WeShopLogisticView logistic = new WeShopLogisticView(this);
			logistic.setData(this, (LogisticResult) intent.getSerializableExtra("LogisticInfo"));
			content.addView(logistic, fill);
			return;
		}
		if (intent.hasExtra("WsOrderInfo")) {
			WeShopOrderSubmitView order = new WeShopOrderSubmitView(this);
			order.setData(this, (OrderSubmitResult) intent.getSerializableExtra("WsOrderInfo"));
			content.addView(order, fill);
			return;
		}
		HomePageData homePage = (HomePageData) getIntent().getSerializableExtra("HomePage");
		// This is a reference comparison, so the personal center shows only for the activity's own
		// action object. A root item chosen later through selectItem falls through to the later
		// cases, even though the intent still carries "HomePage".
		if (homePage != null && item == actionItem) {
			WeShopPersonalCenterView view = new WeShopPersonalCenterView(this);
			view.bind(this, item, homePage);
			content.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			return;
		}
		// The picture list is used only for a pictures action, and it is added with default layout
		// parameters.
		if (item.actionType == ActionDispatcher.PICTURES && getIntent().hasExtra("Pictures")) {
			LayoutImageView pictures = new LayoutImageView(this);
			pictures.setImageResource(this, (List<ImageItem>) getIntent().getSerializableExtra("Pictures"));
			content.addView(pictures);
			return;
		}
		CouponListResult2 coupons = (CouponListResult2) getIntent().getSerializableExtra("useCouponList");
		if (coupons != null) {
			MListView list = new MListView(this);
			list.setData(this, item, coupons);
			content.addView(list, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			return;
		}
		if (getIntent().hasExtra("AroundShopDetail")) {
			WeShopAroundDetailView detail = new WeShopAroundDetailView(this);
			content.addView(detail, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			detail.setData(this, (ShopItem) getIntent().getSerializableExtra("AroundShopDetail"));
			return;
		}
		// Every other case goes to ActionDispatcher, which is handed the content container to put
		// the screen in.
		ActionDispatcher.open(this, item, inner, -1, content);
	}

	/** Sets the title bar's text; the account screens pass no view for its right side. */
	public void setHeaderTitle(String title, View right) {
		header.titleView.setText(title);
	}

	/** Whether the activity was started for the action (not a root item's tab). */
	public static boolean hosts(BaseActivity activity, ActionItem item) {
		// This is a reference comparison: it is true only for the exact ActionItem object read
		// from the intent, so a copy with the same fields gives false.
		return item == activity.actionItem;
	}

	public void setTitleText(String title) {
		header.titleView.setText(title);
	}

	/** The title shows in the title bar. */
	@Override
	public void setTitle(CharSequence title) {
		// Keeps the window title and the title bar text in step.
		super.setTitle(title);
		header.titleView.setText(title);
	}

	/** Shows the root items as tabs and in the title bar's menu, then the first item's screen. */
	protected void setRootItems(List<PersonalCenterItem> items) {
		// The items are copied, so later changes to the caller's list do not change the tabs.
		// Calling this again replaces the tabs and rebuilds the menu.
		rootItems.clear();
		rootItems.addAll(items);
		tabs.removeAllViews();
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackgroundColor(Color.WHITE);
		// Each item gets two buttons with the same index: a tab with ActivityIndexClickListener
		// and a menu entry with ActivityIndexClickListener2. WeShopCartView may add a count badge
		// to the tab, depending on the action type.
		for (int i = 0; i < items.size(); i++) {
			ImgTxtButton tab = new ImgTxtButton(this, items.get(i).action.title, false);
			tab.setOnClickListener(new ActivityIndexClickListener(this, i));
			// A width of 0 with weight 1 shares the row equally, so with 4 items each tab gets a
			// quarter; -2 is WRAP_CONTENT.
			tabs.addView(tab, new LinearLayout.LayoutParams(0, -2, 1f));
			WeShopCartView.addBadge(this, tab, items.get(i).action.actionType);
			ImgTxtButton entry = new ImgTxtButton(this, items.get(i).action.title, true);
			entry.setOnClickListener(new ActivityIndexClickListener2(this, i));
			list.addView(entry, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// Only the first image is used as the icon, so each item needs at least one image
			// entry. An icon of length 0 keeps the default picture.
			String icon = items.get(i).images.get(0);
			if (icon.length() > 0) {
				imageLoader.loadImage(this, icon, tab.image, defaultImage, 0, 0, null, 0);
				imageLoader.loadImage(this, icon, entry.image, defaultImage, 0, 0, null, 0);
			}
		}
		// The menu is half the screen wide and wraps its height; a width of 1080 gives 540.
		menu = new PopupWindow(list, screenWidth / 2, -2);
		header.panel.setOnTouchListener(new ActivityTouchListener(this));
		// An empty list leaves the content as it was, with no tabs and nothing selected.
		if (items.size() > 0) {
			selectItem(0, false);
		}
	}

	/** Shows the screen of root item index; slides it in when animate. */
	public void selectItem(int index, boolean animate) {
		// The menu is closed first, so it does not stay open over the new screen.
		dismissPopup();
		ActionItem item = rootItems.get(index).action;
		header.titleView.setText(item.title);
		content.removeAllViews();
		// The callbacks belong to the previous screen and are cleared before the new screen can
		// set its own. This way onResume and onActivityResult reach only the current screen.
		showInfoCallback = null;
		reloadable = null;
		showContent(item, null);
		// The content starts one screen width to the right. ProgressAsyncTask is given that width
		// and minus an eighth of it, for example 1080 and -135. applyStep moves the content by
		// such steps, and setAnimating(false) puts it back at 0.
		if (animate && screenWidth > 0) {
			content.setTranslationX(screenWidth);
			new ProgressAsyncTask(this).execute(new Integer[] { screenWidth, -screenWidth / 8 });
		}
	}

	/** A touch on the title bar opens the menu of root items. */
	public void handleTouch() {
		// The menu opens only when it exists, is closed and no slide is running. The overlay dims
		// the screen, and a TouchCloseListener is added to hear later touches.
		if (menu != null && !menu.isShowing() && !animating) {
			overlay.setVisibility(View.VISIBLE);
			menu.showAsDropDown(header);
			touchListeners.add(new TouchCloseListener(this));
		}
	}

	/** Closes the menu of root items. */
	public void dismissPopup() {
		// Removes every TouchCloseListener, including any left from earlier openings. The overlay
		// is hidden by a posted HideViewRunnable rather than at once.
		touchListeners.removeIf(listener -> listener instanceof TouchCloseListener);
		if (menu != null && menu.isShowing()) {
			menu.dismiss();
		}
		overlay.post(new HideViewRunnable(this));
	}

	public void addTouchListener(TouchEventListener listener) {
		touchListeners.add(listener);
	}

	public void removeTouchListener(TouchEventListener listener) {
		touchListeners.remove(listener);
	}

	/** A touch on the screen: the side menu may slide again unless a touch listener holds it. */
	public void onScreenTouched() {
		slidingMenu.setTouchable(true);
	}

	/** The listener is told of every result that comes back to this activity. */
	public void addActivityResultListener(ActivityResultListener listener) {
		resultListeners.add(listener);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// A copy is iterated, so a listener may add or remove listeners during the call. Listeners
		// cannot consume the event: the sliding menu and normal dispatch always get it afterwards.
		for (TouchEventListener listener : new ArrayList<TouchEventListener>(touchListeners)) {
			listener.onTouch(event);
		}
		slidingMenu.onTouch(event);
		return super.dispatchTouchEvent(event);
	}

	/** One step of the slide: moves the content by delta pixels. */
	public static void applyStep(BaseActivity activity, int delta) {
		// Adds delta to the current offset, so steps add up: 1080 plus -135 gives 945.
		activity.content.setTranslationX(activity.content.getTranslationX() + delta);
	}

	public static void setAnimating(BaseActivity activity, boolean animating) {
		activity.animating = animating;
		// Ending the slide always puts the content back at offset 0, whatever steps are left.
		if (!animating) {
			activity.content.setTranslationX(0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every registered listener hears every result, whatever the request code, before the
		// reload step. This class has no way to remove them.
		for (ActivityResultListener listener : new ArrayList<ActivityResultListener>(resultListeners)) {
			listener.onActivityResult(requestCode, resultCode, data);
		}
		// A result to ActionDispatcher's request that was not cancelled reloads the current screen
		// and refreshes each MListView among the content's direct children. Nested views are not
		// searched.
		if (requestCode == ActionDispatcher.REQUEST && resultCode != RESULT_CANCELED) {
			if (reloadable != null) {
				reloadable.onReload();
			}
			for (int i = 0; i < content.getChildCount(); i++) {
				if (content.getChildAt(i) instanceof MListView) {
					MListView.refresh((MListView) content.getChildAt(i));
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only the content's direct children are checked. A shake view stops shaking and a map
		// view is paused while the activity is not in front.
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof CShakeView) {
				new CShakeStopper((CShakeView) content.getChildAt(i)).stopShake();
			}
			if (content.getChildAt(i) instanceof CListMapView) {
				new CListMapPauseHelper((CListMapView) content.getChildAt(i)).pause();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		// The map's state goes into the same bundle, and onRestoreInstanceState hands it back
		// through CListMapStateRestorer.
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof CListMapView) {
				CListMapView.getMapView().onSaveInstanceState(state);
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof CListMapView) {
				new CListMapStateRestorer((CListMapView) content.getChildAt(i)).restoreState(state);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The cart count is fetched again on each resume, so a change made on another screen shows
		// on return.
		if (cartBadge != null) {
			new CartCountTask(this, cartBadge, null, false).execute();
		}
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof CShakeView) {
				((CShakeView) content.getChildAt(i)).resume();
			}
			if (content.getChildAt(i) instanceof CListMapView) {
				CListMapView.getMapView().onResume();
			}
		}
		// The current screen's info is shown again on each resume, for example after returning
		// from a screen it opened.
		if (showInfoCallback != null) {
			showInfoCallback.onShowInfo();
		}
	}

	/** Shows a content page's title in the title bar. */
	public void showContentInfo(ContentShowInfo info) {
		// A null info, or one whose status did not succeed, leaves the title as it was.
		if (info != null && info.status.success) {
			header.titleView.setText(info.title);
		}
	}

	/** Shows a person's name in the title bar. */
	public void showDetail(PersonDetail detail) {
		// The same rule as showContentInfo: the title changes only for a non-null, successful
		// result.
		if (detail != null && detail.result.success) {
			header.titleView.setText(detail.profile.name);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The first ContentShowView among the content's children sets the menu, and true is
		// returned at once. Without one, the default handling applies.
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof ContentShowView) {
				new ContentMenuUpdater((ContentShowView) content.getChildAt(i)).updateMenu(menu);
				return true;
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/** What the page asked the server for. */
	public static class PageInfo {
		/**
		 * Starts as an empty string rather than null.
		 */
		public String id = "";
	}
}
