/*
 * Builds an item's detail page from an inflated layout and fills it once the detail arrives.
 * setData registers a touch listener with the activity and fetches the detail on a new thread. The
 * result is posted through the main-looper handler, either to show or, on failure, to a message
 * dialog. show wires the gallery, SKU radio buttons, tabs, reply list and shop links to listener
 * classes that each receive this view. Those listeners read and write the stored detail and reply
 * fields through the static accessors below. onDetachedFromWindow removes the touch listener that
 * setData added.
 */
package cn.zhui.client3389335.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import cn.zhui.client3389335.component.CountPicker;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ContactHpUidClickListener;
import unnamed.DefaultTabClickListener;
import unnamed.DialogDismissListener;
import unnamed.ExpandToggleListener;
import unnamed.FirstItemClickListener;
import unnamed.HomeHpUidClickListener;
import unnamed.ImageGalleryAdapter;
import unnamed.ImageLoadRunnable;
import unnamed.OpenIfOnlineAltListener;
import unnamed.OpenIfOnlineListener;
import unnamed.ReplyListAdapter;
import unnamed.ReplySendClickListener;
import unnamed.SecondItemClickListener;
import unnamed.ShopIdClickListener;
import unnamed.ShopItemDetail;
import unnamed.ShowPicturesClickListener;
import unnamed.ThirdItemClickListener;
import unnamed.ViewTouchListener;

/**
 * An item's detail page: its gallery and pictures, price, the buy panel (SKU and count), and two
 * tabs: its newest replies with a reply box, and its shop with the shop's people and links.
 */
public class WeShopDetailPageView extends LinearLayout {
	/**
	 * Set by setData and read by listeners through getActivity; it stays null until setData runs,
	 * which onDetachedFromWindow checks.
	 */
	private BaseActivity activity;
	private ActionItem detailItem;
	/**
	 * Null until the fetched detail reaches show; setTab reads it, so setTab can run only after
	 * show has stored it.
	 */
	private ShopItemDetail detail;
	private ReplyListAdapter replyAdapter;
	/**
	 * Reply state that the listener classes keep through the static getters and setters; this
	 * class only stores it.
	 */
	private String replyPrefix;
	private long replyTarget;
	private long replyId;
	/**
	 * One instance, so the object setData adds is the same one onDetachedFromWindow removes.
	 */
	private final ViewTouchListener touchListener = new ViewTouchListener(this);
	/**
	 * Bound to the main looper so runnables posted from the worker thread run on the UI thread,
	 * where views may be changed.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public WeShopDetailPageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Inflating with this view as the root makes the layout's views its children, so
		// findViewById on this view finds them.
		LayoutInflater.from(context).inflate(R.layout.item_detail, this);
	}

	/** Loads the detail of the action's item on a worker thread, then shows it. */
	public void setData(final BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.detailItem = item;
		// Paired with the removal in onDetachedFromWindow.
		activity.addTouchListener(touchListener);
		new Thread(new Runnable() {
			public void run() {
				try {
					// The action's parameter is passed as is to the fetch, which runs off the UI
					// thread.
					final ShopItemDetail loaded = ApiClient.fetchItemDetail(activity, detailItem.actionParam);
					handler.post(new Runnable() {
						public void run() {
							// A response with an unsuccessful status shows its message instead of
							// the page.
							if (loaded.status.success) {
								show(loaded);
							} else {
								showMessage(WeShopDetailPageView.this, activity, loaded.status.message);
							}
						}
					});
				} catch (final Exception e) {
					// Any exception from the fetch ends in a dialog with its message, again posted
					// to the UI thread.
					handler.post(new Runnable() {
						public void run() {
							showMessage(WeShopDetailPageView.this, activity, e.getMessage());
						}
					});
				}
			}
		}).start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// activity is still null when the view detaches before setData ever ran.
		if (activity != null) {
			activity.removeTouchListener(touchListener);
		}
	}

	/** Shows the loaded detail and starts its shop's status request. */
	void show(ShopItemDetail detail) {
		this.detail = detail;
		Gallery gallery = getGallery(this);
		gallery.setAdapter(new ImageGalleryAdapter(this, detail.images));
		// An empty image list hides the gallery, which also makes isGalleryVisible return false.
		gallery.setVisibility(detail.images.isEmpty() ? GONE : VISIBLE);
		TextView pictures = (TextView) findViewById(R.id.detail_pictures);
		// The picture count is appended in parentheses, e.g. with 4 pictures the label ends in
		// "(4)".
		pictures.setText(getResources().getString(R.string.detail_pictures) + "(" + detail.pictures.size() + ")");
		pictures.setVisibility(detail.pictures.isEmpty() ? GONE : VISIBLE);
		pictures.setOnClickListener(new ShowPicturesClickListener(this));
		((TextView) findViewById(R.id.detail_title)).setText(detail.title);
		((TextView) findViewById(R.id.detail_price)).setText(detail.price);
		findViewById(R.id.detail_buy).setOnClickListener(new ExpandToggleListener(this));
		RadioGroup skus = (RadioGroup) findViewById(R.id.detail_skus);
		for (ShopItemDetail.Sku sku : detail.skus) {
			RadioButton button = new RadioButton(getContext());
			// Each button's view id is the SKU id cast to int, so getSelectedSkuId returns the
			// chosen SKU's id directly; ids must fit in an int for that round trip.
			button.setId((int) sku.id);
			button.setText(sku.name);
			skus.addView(button);
		}
		// The first SKU starts checked; with no SKUs nothing is checked and getSelectedSkuId
		// returns -1, RadioGroup's value for no selection.
		if (!detail.skus.isEmpty()) {
			skus.check((int) detail.skus.get(0).id);
		}
		// The replies tab goes through DefaultTabClickListener, while the shop tab switches to tab
		// 1 in place.
		findViewById(R.id.detail_tab_replies).setOnClickListener(new DefaultTabClickListener(this));
		findViewById(R.id.detail_tab_shop).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setTab(1);
			}
		});
		// Kept in replyAdapter so listeners can reach or replace it through getReplyAdapter and
		// setReplyAdapter.
		replyAdapter = new ReplyListAdapter(this, detail.replies.list);
		getReplyListView(this).setAdapter(replyAdapter);
		// The empty view's text is set here, but setTab decides whether it shows.
		getEmptyTextView(this).setText(R.string.comment_none);
		findViewById(R.id.detail_reply_send).setOnClickListener(new ReplySendClickListener(this));
		link(R.id.detail_shop_name, detail.shop.name, new ShopIdClickListener(this));
		link(R.id.detail_shop_owner, detail.shop.homeName, new HomeHpUidClickListener(this));
		link(R.id.detail_shop_contact, detail.shop.contactName, new ContactHpUidClickListener(this));
		// Without a shop action, both the action link and the message button are hidden rather
		// than left without listeners.
		if (detail.shop.action != null) {
			link(R.id.detail_shop_action, detail.shop.action.title, new OpenIfOnlineListener(this));
			findViewById(R.id.detail_message).setOnClickListener(new OpenIfOnlineAltListener(this));
		} else {
			findViewById(R.id.detail_shop_action).setVisibility(GONE);
			findViewById(R.id.detail_message).setVisibility(GONE);
		}
		// Three fixed slots pair by index with the three listeners; e.g. with 2 links, slots 0 and
		// 1 are filled and slot 2 is hidden, and links after the third are not shown.
		int[] links = { R.id.detail_link1, R.id.detail_link2, R.id.detail_link3 };
		OnClickListener[] opens = { new FirstItemClickListener(this), new SecondItemClickListener(this),
				new ThirdItemClickListener(this) };
		for (int i = 0; i < links.length; i++) {
			if (i < detail.links.size()) {
				link(links[i], detail.links.get(i).title, opens[i]);
			} else {
				findViewById(links[i]).setVisibility(GONE);
			}
		}
		// Starts on the replies tab; setTab needs detail, which was stored at the top of show.
		setTab(0);
		if (detail.shop.detailAction != null) {
			new Thread(new ImageLoadRunnable(this)).start();
		}
	}

	/**
	 * id must name a TextView in the inflated layout, or the cast throws.
	 */
	private void link(int id, String text, OnClickListener listener) {
		TextView view = (TextView) findViewById(id);
		view.setText(text);
		view.setOnClickListener(listener);
	}

	/** Shows tab 0, the replies, or tab 1, the shop. */
	public void setTab(int tab) {
		findViewById(R.id.detail_replies_tab).setVisibility(tab == 0 ? VISIBLE : GONE);
		findViewById(R.id.detail_shop_tab).setVisibility(tab == 1 ? VISIBLE : GONE);
		((TextView) findViewById(R.id.detail_tab_replies)).setTextColor(getResources().getColor(
				tab == 0 ? R.color.detail_tab_selected : R.color.button_text));
		((TextView) findViewById(R.id.detail_tab_shop)).setTextColor(getResources().getColor(
				tab == 1 ? R.color.detail_tab_selected : R.color.button_text));
		// A null or empty reply list shows the empty view and hides the reply container, whichever
		// tab is chosen.
		boolean none = detail.replies.list == null || detail.replies.list.isEmpty();
		getCommentContainer(this).setVisibility(none ? GONE : VISIBLE);
		getEmptyView(this).setVisibility(none ? VISIBLE : GONE);
	}

	/** Shows a message in a dialog with an OK button. */
	public static void showMessage(WeShopDetailPageView v, BaseActivity activity, String message) {
		// Built on the activity, so it has to run on the UI thread, which is why setData posts it
		// through handler.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.app_ok, new DialogDismissListener(activity)).show();
	}

	public static BaseActivity getActivity(WeShopDetailPageView v) {
		return v.activity;
	}

	public static ShopItemDetail getDetail(WeShopDetailPageView v) {
		return v.detail;
	}

	/** The page's action: buying hands its parameters on. */
	public static ActionItem getDetailItem(WeShopDetailPageView v) {
		return v.detailItem;
	}

	public static long getSelectedSkuId(WeShopDetailPageView v) {
		// The checked button's id, which show set to the SKU id, or -1 when no button is checked.
		return ((RadioGroup) v.findViewById(R.id.detail_skus)).getCheckedRadioButtonId();
	}

	public static CountPicker getCountPicker(WeShopDetailPageView v) {
		return (CountPicker) v.findViewById(R.id.detail_count);
	}

	public static View getSkuPanel(WeShopDetailPageView v) {
		return v.findViewById(R.id.detail_sku_panel);
	}

	public static View getArrowView(WeShopDetailPageView v) {
		return v.findViewById(R.id.detail_arrow);
	}

	public static boolean isPanelCollapsed(WeShopDetailPageView v) {
		// INVISIBLE and GONE both count as collapsed.
		return getSkuPanel(v).getVisibility() != VISIBLE;
	}

	public static Gallery getGallery(WeShopDetailPageView v) {
		return (Gallery) v.findViewById(R.id.detail_gallery);
	}

	public static boolean isGalleryVisible(WeShopDetailPageView v) {
		// True only when the gallery is set visible and this page and all its ancestors are shown,
		// as View.isShown checks.
		return getGallery(v).getVisibility() == VISIBLE && v.isShown();
	}

	/** The shop's status line. */
	public static TextView getStatusView(WeShopDetailPageView v) {
		return (TextView) v.findViewById(R.id.detail_status);
	}

	public static Handler getUiHandler(WeShopDetailPageView v) {
		return v.handler;
	}

	public static EditText getReplyInput(WeShopDetailPageView v) {
		return (EditText) v.findViewById(R.id.detail_reply_input);
	}

	public static InputMethodManager getInputMethodManager(WeShopDetailPageView v) {
		return (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static ReplyListAdapter getReplyAdapter(WeShopDetailPageView v) {
		return v.replyAdapter;
	}

	public static void setReplyAdapter(WeShopDetailPageView v, ReplyListAdapter adapter) {
		v.replyAdapter = adapter;
	}

	public static ListView getReplyListView(WeShopDetailPageView v) {
		return (ListView) v.findViewById(R.id.detail_replies);
	}

	public static View getCommentContainer(WeShopDetailPageView v) {
		return v.findViewById(R.id.detail_reply_container);
	}

	public static View getEmptyView(WeShopDetailPageView v) {
		return v.findViewById(R.id.detail_empty);
	}

	public static TextView getEmptyTextView(WeShopDetailPageView v) {
		return (TextView) v.findViewById(R.id.detail_empty_text);
	}

	public static String getReplyPrefix(WeShopDetailPageView v) {
		return v.replyPrefix;
	}

	public static void setReplyPrefix(WeShopDetailPageView v, String prefix) {
		v.replyPrefix = prefix;
	}

	/** The user the reply being written answers. */
	public static long getReplyTarget(WeShopDetailPageView v) {
		return v.replyTarget;
	}

	public static void setReplyTarget(WeShopDetailPageView v, long target) {
		v.replyTarget = target;
	}

	/** The reply that the reply being written answers. */
	public static long getReplyId(WeShopDetailPageView v) {
		return v.replyId;
	}

	public static void setReplyId(WeShopDetailPageView v, long id) {
		v.replyId = id;
	}
}
