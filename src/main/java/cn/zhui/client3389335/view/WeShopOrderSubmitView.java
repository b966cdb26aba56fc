/*
 * Builds the order confirmation form in code inside a scroll view. It has one row per line, an
 * optional quantity row, the coupon row, a points checkbox, the goods and promotion rows, and a
 * bar with the total and the submit button. One OrderSubmitChangeListener serves as the points
 * box's listener, the quantity dialog's dismiss listener and the coupon list's item listener. That
 * listener works on the view through the static accessors. setSubmitResult refills the rows and
 * the total from a recomputed order; applyDiscount and revertDiscount move the total by a
 * discount, and the coupon and points discounts are kept in their own fields.
 */
package cn.zhui.client3389335.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import cn.zhui.client3389335.component.MyRange;
import unnamed.CartItem;
import unnamed.DialogDismissClickListener;
import unnamed.DialogDismissViewListener;
import unnamed.OrderSubmitAdapter;
import unnamed.OrderSubmitChangeListener;
import unnamed.OrderSubmitClickListener;
import unnamed.OrderSubmitResult;
import unnamed.OrderSubmitResult2;
import unnamed.QuantityPickListener;
import unnamed.StringPair;

/**
 * Order confirm: the order's lines, the bought item's quantity, the coupon and points rows, the
 * amounts and the total, which the server recomputes when the user changes them, and the submit
 * button that runs the order's next action.
 */
public class WeShopOrderSubmitView extends ScrollView {
	/** What the user chose: the bought item's quantity, the coupon and the points. */
	public static class SubmitParams {
		public int quantity;
		/** The quantity the shown total was computed with. */
		public int computedQuantity;
		/**
		 * -1 until a coupon is chosen; setSubmitResult compares it with each coupon's index.
		 */
		public int couponIndex = -1;
		public boolean usePoints;
	}

	private BaseActivity activity;
	private OrderSubmitResult orderInfo;
	private OrderSubmitResult2 submitResult;
	/**
	 * A single instance returned by getSubmitParams, so changes made through it act on this view's
	 * choice in place.
	 */
	private final SubmitParams submitParams = new SubmitParams();
	private final OrderSubmitChangeListener changeListener = new OrderSubmitChangeListener(this);
	/**
	 * The shown total: it starts at the order's total and moves with applyDiscount, revertDiscount
	 * and setSubmitResult.
	 */
	private double totalAmount;
	/**
	 * Kept apart so setSubmitResult can subtract them from each recomputed amount.
	 */
	private double couponDiscount;
	private double pointsDiscount;
	private final LinearLayout layout;
	private TextView totalView;
	private TextView quantityText;
	private TextView couponText;
	/** The order's lines, then its goods amount and promotion rows. */
	private final ArrayList<TextView> rows = new ArrayList<TextView>();
	/**
	 * The last dialog opened, quantity or coupon; dismissDialog closes it and needs one to have
	 * been opened.
	 */
	private Dialog dialog;

	public WeShopOrderSubmitView(Context context) {
		super(context);
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(16, 8, 16, 8);
		addView(layout);
	}

	public void setData(BaseActivity activity, OrderSubmitResult info) {
		this.activity = activity;
		orderInfo = info;
		totalAmount = info.total;
		String money = info.currencySymbol;
		for (CartItem item : info.items) {
			// One empty row per line holds its place; showRows sets the text later in the same
			// order.
			rows.add(row(""));
		}
		// The quantity row exists only for a positive quantity, so quantityText stays null
		// otherwise.
		if (info.quantity > 0) {
			submitParams.quantity = info.quantity;
			submitParams.computedQuantity = info.quantity;
			quantityText = row(String.format(getResources().getString(R.string.order_quantity), info.quantity));
			quantityText.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					showQuantityDialog();
				}
			});
		}
		// The coupon label starts with the no-coupon text inside it.
		couponText = row(getResources().getString(R.string.order_coupon, getResources().getString(R.string.coupon_none)));
		couponText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showCouponDialog();
			}
		});
		CheckBox points = new CheckBox(getContext());
		points.setText(getResources().getString(R.string.order_points, info.points, money + info.pointsAmount));
		points.setOnCheckedChangeListener(changeListener);
		layout.addView(points);
		// Two more empty rows, for the goods amount and the promotion, which showRows fills after
		// the lines.
		rows.add(row(""));
		rows.add(row(""));
		// All rows must exist before this call, since showRows indexes them.
		showRows(info);
		LinearLayout bar = new LinearLayout(getContext());
		bar.setGravity(Gravity.CENTER_VERTICAL);
		TextView label = new TextView(getContext());
		label.setText(getResources().getString(R.string.order_total, ""));
		bar.addView(label);
		totalView = new TextView(getContext());
		totalView.setTextSize(18);
		totalView.setTextColor(getResources().getColor(R.color.cart_button));
		// Two decimals after the symbol, e.g. 12.5 shows as 12.50 in a locale that uses a dot.
		totalView.setText(money + String.format("%.2f", totalAmount));
		bar.addView(totalView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		TextView submit = new TextView(getContext());
		submit.setText(R.string.order_submit);
		submit.setTextColor(Color.WHITE);
		submit.setPadding(24, 12, 24, 12);
		submit.setBackgroundColor(getResources().getColor(R.color.cart_button));
		submit.setOnClickListener(new OrderSubmitClickListener(this));
		bar.addView(submit);
		layout.addView(bar);
	}

	/** Shows the order's lines, goods amount and promotion in their rows. */
	private void showRows(OrderSubmitResult info) {
		String money = orderInfo.currencySymbol;
		int i = 0;
		// Fills rows from index 0 in order, so info.items must not have more entries than the rows
		// reserved in setData; e.g. 2 lines, then goods and promotion, use indices 0 to 3.
		for (CartItem item : info.items) {
			// Each line reads as title, spec, price to two decimals and count, e.g. "Tea 500g
			// $3.00 x2".
			rows.get(i++).setText(item.title + " " + item.spec + "  " + money + String.format("%.2f", item.price) + " x" + item.quantity);
		}
		StringPair goods = new StringPair(this);
		goods.name = getResources().getString(R.string.order_goods);
		goods.value = money + info.goods;
		StringPair promotion = new StringPair(this);
		promotion.name = getResources().getString(R.string.order_promotion);
		// The promotion shows with a leading minus, e.g. "-$5" for a promotion of 5.
		promotion.value = "-" + money + info.promotion;
		for (StringPair pair : new StringPair[] { goods, promotion }) {
			rows.get(i++).setText(pair.name + ": " + pair.value);
		}
	}

	private TextView row(String text) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setPadding(0, 12, 0, 12);
		layout.addView(view);
		return view;
	}

	void showQuantityDialog() {
		LinearLayout content = new LinearLayout(getContext());
		content.setOrientation(LinearLayout.VERTICAL);
		dialog = new Dialog(getContext());
		// The picker runs from 1 to the order's maximum quantity and starts at the current choice.
		MyRange range = new MyRange(getContext(), 1, orderInfo.maxQuantity, submitParams.quantity);
		content.addView(range);
		LinearLayout buttons = new LinearLayout(getContext());
		TextView ok = new TextView(getContext());
		ok.setText(R.string.app_ok);
		ok.setOnClickListener(new QuantityPickListener(this, dialog, range));
		TextView cancel = new TextView(getContext());
		cancel.setText(R.string.order_cancel);
		cancel.setOnClickListener(new DialogDismissViewListener(this, dialog));
		for (TextView button : new TextView[] { cancel, ok }) {
			button.setGravity(Gravity.CENTER);
			button.setPadding(0, 16, 0, 16);
			buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		}
		content.addView(buttons);
		dialog.setContentView(content);
		// Any dismissal of this dialog reaches the shared change listener.
		dialog.setOnDismissListener(changeListener);
		dialog.show();
	}

	void showCouponDialog() {
		ListView list = new ListView(getContext());
		list.setAdapter(new OrderSubmitAdapter(this, getContext(), orderInfo.coupons));
		// Taps in the coupon list go to the shared change listener.
		list.setOnItemClickListener(changeListener);
		dialog = new AlertDialog.Builder(getContext()).setTitle(R.string.cart_choose_coupon).setView(list)
				.setNegativeButton(R.string.order_cancel, new DialogDismissClickListener(this)).show();
	}

	public static void dismissDialog(WeShopOrderSubmitView v) {
		v.dialog.dismiss();
	}

	public static BaseActivity getHostActivity(WeShopOrderSubmitView v) {
		return v.activity;
	}

	public static OrderSubmitResult getOrderInfo(WeShopOrderSubmitView v) {
		return v.orderInfo;
	}

	/**
	 * Takes the recomputed order: its rows, the goods amount less the discounts shown so far, and the
	 * coupon chosen.
	 */
	public static void setSubmitResult(WeShopOrderSubmitView v, OrderSubmitResult2 result) {
		v.submitResult = result;
		v.showRows(result.rows);
		// Total is the recomputed amount less both stored discounts, e.g. 100 with a coupon
		// discount of 10 and a points discount of 5 gives 85.
		v.totalAmount = result.cart.amount - v.couponDiscount - v.pointsDiscount;
		for (int i = 0; i < v.orderInfo.coupons.size(); i++) {
			// With the default -1, no coupon matches and the label keeps its text.
			if (v.orderInfo.coupons.get(i).index == v.submitParams.couponIndex) {
				OrderSubmitAdapter adapter = new OrderSubmitAdapter(v, v.getContext(), v.orderInfo.coupons);
				// The name comes from building that coupon's adapter row and reading its text
				// view, so the label matches what the list shows.
				CharSequence name = ((TextView) adapter.getView(i, null, null).findViewById(R.id.comment_gender)).getText();
				v.couponText.setText(v.getResources().getString(R.string.order_coupon, name));
			}
		}
	}

	public static void revertDiscount(WeShopOrderSubmitView v, double discount) {
		v.totalAmount += discount;
	}

	public static void applyDiscount(WeShopOrderSubmitView v, double discount) {
		v.totalAmount -= discount;
	}

	public static double getCouponDiscount(WeShopOrderSubmitView v) {
		return v.couponDiscount;
	}

	public static void setCouponDiscount(WeShopOrderSubmitView v, double discount) {
		v.couponDiscount = discount;
	}

	public static double getPointsDiscount(WeShopOrderSubmitView v) {
		return v.pointsDiscount;
	}

	public static void setPointsDiscount(WeShopOrderSubmitView v, double discount) {
		v.pointsDiscount = discount;
	}

	public static TextView getTotalView(WeShopOrderSubmitView v) {
		return v.totalView;
	}

	public static String getCurrencySymbol(WeShopOrderSubmitView v) {
		return v.orderInfo.currencySymbol;
	}

	public static double getTotalAmount(WeShopOrderSubmitView v) {
		return v.totalAmount;
	}

	public static SubmitParams getSubmitParams(WeShopOrderSubmitView v) {
		return v.submitParams;
	}

	public static TextView getQuantityText(WeShopOrderSubmitView v) {
		return v.quantityText;
	}

	/** Shows a failure in a dialog that only closes. */
	public static void showError(WeShopOrderSubmitView v, Context context, String message) {
		new AlertDialog.Builder(context).setTitle(R.string.app_alert).setMessage(message)
				.setPositiveButton(R.string.app_ok, new DialogDismissClickListener(v)).show();
	}
}
