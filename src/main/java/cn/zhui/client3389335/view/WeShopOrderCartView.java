/*
 * Shows the cart before an order is confirmed, as a scrolling column of rows above a confirm
 * button. setData fetches the cart on a new thread and posts show to the handler. show sets each
 * line's note flag, fills the per-group entry and coupon maps, creates an OrderCartAdapter and
 * lays out its rows. The coupon dialog leaves one coupon of a group enabled and redraws the rows.
 * confirm turns each line's quantity and every enabled coupon into parameters of the cart's
 * checkout action and dispatches it.
 */
package cn.zhui.client3389335.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CartItem;
import unnamed.CartResult;
import unnamed.CartSummaryAdapter;
import unnamed.CouponItem;
import unnamed.OrderCartAdapter;
import unnamed.OrderCartEntry;
import unnamed.OrderRemarkInfo;

/**
 * The order cart: the cart's lines before the order is confirmed, each promotion group with its
 * promotion, gifts and coupon choice; lines outside a group have an editable quantity. Its button
 * confirms the order with the quantities and coupons chosen.
 */
public class WeShopOrderCartView extends LinearLayout {
	/**
	 * Filled in show with one list of entries per group id.
	 */
	public final HashMap<Integer, ArrayList<OrderCartEntry>> groupEntries = new HashMap<Integer, ArrayList<OrderCartEntry>>();
	/**
	 * Group id to that group's coupons; confirm collects the enabled ones, so changing a coupon's
	 * enabled flag changes what is submitted.
	 */
	public final HashMap<Integer, ArrayList<CouponItem>> groupCoupons = new HashMap<Integer, ArrayList<CouponItem>>();
	private BaseActivity activity;
	private CartResult cart;
	private OrderCartAdapter adapter;
	private int selectedCoupon = -1;
	private final LinearLayout rows;
	private final TextView confirmButton;
	/**
	 * Created without a looper, so it binds to the looper of the thread that builds the view.
	 */
	private final Handler handler = new Handler();

	public WeShopOrderCartView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		ScrollView scroll = new ScrollView(context);
		rows = new LinearLayout(context);
		rows.setOrientation(VERTICAL);
		scroll.addView(rows);
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		confirmButton = new TextView(context);
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setPadding(0, 16, 0, 16);
		confirmButton.setTextColor(Color.WHITE);
		confirmButton.setBackgroundColor(getResources().getColor(R.color.cart_button));
		addView(confirmButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Loads the cart on a worker thread, then shows it. */
	public void setData(final BaseActivity activity, ActionItem action) {
		this.activity = activity;
		new Thread(new Runnable() {
			public void run() {
				try {
					// The fetch runs off the UI thread; show is posted back because it creates
					// views.
					final CartResult result = ApiClient.fetchCart(activity);
					if (!result.status.success) {
						ActionDispatcher.showError(activity, result.status.message, result.status);
						return;
					}
					handler.post(new Runnable() {
						public void run() {
							show(result);
						}
					});
				} catch (Exception e) {
					ActionDispatcher.showError(activity, activity.getString(R.string.network_error), null);
				}
			}
		}).start();
	}

	void show(CartResult result) {
		cart = result;
		for (CartItem item : result.items) {
			// Each line's remark: its flag shows the line's note under the row.
			OrderRemarkInfo remark = new OrderRemarkInfo(this);
			// noteText must not be null; any non-empty note gives flag 1 and an empty one gives 0,
			// copied to item.noteFlag.
			remark.flag = item.noteText.length() > 0 ? 1 : 0;
			item.noteFlag = remark.flag;
		}
		for (CartResult.Group group : result.groups) {
			ArrayList<OrderCartEntry> entries = new ArrayList<OrderCartEntry>();
			// Each entry is a two-string array, title first and label second; index keeps its
			// position in the group.
			for (int i = 0; i < group.entries.size(); i++) {
				OrderCartEntry entry = new OrderCartEntry(this);
				entry.title = group.entries.get(i)[0];
				entry.label = group.entries.get(i)[1];
				entry.index = i;
				entries.add(entry);
			}
			// A later group with the same id replaces the earlier one in both maps.
			groupEntries.put(group.id, entries);
			groupCoupons.put(group.id, group.coupons);
		}
		adapter = new OrderCartAdapter(this, result.items, activity);
		showRows();
		confirmButton.setText(result.checkout.title);
		confirmButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				confirm();
			}
		});
	}

	/** Lays out a row per line; an editable row shows the line's quantity. */
	private void showRows() {
		rows.removeAllViews();
		// The adapter is asked for a new view per position outside any ListView, so the scroll
		// view holds every row at once.
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, rows);
			EditText quantity = (EditText) row.findViewById(R.id.order_cart_quantity);
			// Only rows that have a quantity field get the value, and row i is taken to match
			// cart.items at i.
			if (quantity != null) {
				quantity.setText(String.valueOf(cart.items.get(i).quantity));
			}
			rows.addView(row);
		}
	}

	/** Confirms the order with each line's quantity and each group's chosen coupon. */
	void confirm() {
		StringBuilder lines = new StringBuilder();
		for (CartItem item : cart.items) {
			// Lines join as skuId:quantity with commas, e.g. sku 11 with quantity 2 and sku 12
			// with quantity 1 give "11:2,12:1".
			lines.append(lines.length() == 0 ? "" : ",").append(item.skuId).append(':').append(item.quantity);
		}
		StringBuilder coupons = new StringBuilder();
		// HashMap iteration, so the group order in the string is not fixed; each enabled coupon
		// adds groupId:couponIndex.
		for (Integer group : groupCoupons.keySet()) {
			for (CouponItem coupon : groupCoupons.get(group)) {
				if (coupon.enabled) {
					coupons.append(coupons.length() == 0 ? "" : ",").append(group).append(':').append(coupon.index);
				}
			}
		}
		ActionItem action = new ActionItem();
		action.actionType = cart.checkout.actionType;
		action.title = cart.checkout.title;
		// Both lists are appended to the checkout parameter, e.g. "&Lines=11:2&Coupons=3:0"; an
		// empty list leaves its value empty.
		action.actionParam = cart.checkout.actionParam + "&Lines=" + lines + "&Coupons=" + coupons;
		ActionDispatcher.dispatch(activity, action, null);
	}

	/** Lists a group's entries (its gifts or offers). */
	public void showGroupEntries(List entries, LinearLayout layout) {
		layout.removeAllViews();
		for (Object entry : entries) {
			TextView text = new TextView(getContext());
			text.setText(((OrderCartEntry) entry).label + " " + ((OrderCartEntry) entry).title);
			layout.addView(text);
		}
	}

	public static void setSelectedCoupon(WeShopOrderCartView v, int index) {
		v.selectedCoupon = index;
	}

	public static String getCurrencySymbol(WeShopOrderCartView v) {
		// Needs show to have run, since cart is null before.
		return v.cart.currencySymbol;
	}

	/** Lets the user choose a group's coupon; the choice shows in the group's rows. */
	public static void showCouponDialog(final WeShopOrderCartView v, int groupId, List entries,
			final ArrayList coupons) {
		ListView list = new ListView(v.getContext());
		list.setAdapter(new CartSummaryAdapter(v, v.getContext(), coupons));
		final AlertDialog dialog = new AlertDialog.Builder(v.getContext()).setTitle(R.string.cart_choose_coupon)
				.setView(list).create();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the tapped coupon stays enabled in this list, so a group has at most one
				// enabled coupon after a pick.
				for (int i = 0; i < coupons.size(); i++) {
					((CouponItem) coupons.get(i)).enabled = i == position;
				}
				dialog.dismiss();
				// Every row is rebuilt so the choice shows.
				v.showRows();
			}
		});
		dialog.show();
	}
}
