/*
 * Shows an order's detail, built in code as a state line, a list from OrderDetailAdapter and a
 * right-aligned bar of action buttons. setData records the order id in the activity's page info,
 * registers an OrderDetailActivityResultHandler for this page and shows the data. Other classes
 * use the static accessors: getLoadTask hands out the loader as a Runnable, setDetail replaces the
 * stored detail, and getUiHandler gives the main-looper handler. onDetailLoaded posts show to that
 * handler so a redraw started on another thread runs on the UI thread. show rebuilds the list and
 * the button bar from the current detail each time.
 */
package cn.zhui.client3389335.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import unnamed.ActionItem;
import unnamed.DialogCloseClickListener;
import unnamed.OrderDetailActionListener;
import unnamed.OrderDetailActivityResultHandler;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailConfirmListener;
import unnamed.OrderDetailData;
import unnamed.OrderDetailLoader;
import unnamed.OrderDetailResetListener;

/**
 * An order's detail: its state, its lines and amounts (OrderDetailAdapter) and a button per action
 * its state offers. It loads again when a screen it opened says the order changed.
 */
public class WeShopOrderDetailPage extends LinearLayout {
	private BaseActivity activity;
	private OrderDetailData detail;
	/**
	 * One loader per page, handed out as a Runnable by getLoadTask.
	 */
	private final OrderDetailLoader loadTask = new OrderDetailLoader(this);
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final TextView stateText;
	private final ListView listView;
	private final LinearLayout actionBar;

	public WeShopOrderDetailPage(Context context) {
		super(context);
		setOrientation(VERTICAL);
		stateText = new TextView(context);
		stateText.setPadding(16, 16, 16, 16);
		addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		actionBar = new LinearLayout(context);
		actionBar.setGravity(Gravity.RIGHT);
		addView(actionBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setData(BaseActivity activity, OrderDetailData data) {
		this.activity = activity;
		// Becomes e.g. "&OrderID=123" for order 123.
		activity.pageInfo.id = "&OrderID=" + data.orderId;
		// A new handler is registered on each setData call.
		activity.addActivityResultListener(new OrderDetailActivityResultHandler(this));
		detail = data;
		show();
	}

	/** Called on the loader's thread when the detail loaded again. */
	public void onDetailLoaded() {
		uiHandler.post(new Runnable() {
			public void run() {
				show();
			}
		});
	}

	/** Shows the detail: state, rows and a button per action (the second one disables itself). */
	void show() {
		// The formatted string receives the order id and the state as its two arguments.
		stateText.setText(getResources().getString(R.string.order_state, detail.orderId, detail.state));
		listView.setAdapter(new OrderDetailAdapter(this, activity, detail));
		// Old buttons are removed first, so a redraw does not add a second set.
		actionBar.removeAllViews();
		for (int i = 0; i < detail.actions.size(); i++) {
			ActionItem action = detail.actions.get(i);
			TextView button = new TextView(getContext());
			button.setText(action.title);
			button.setTextColor(Color.WHITE);
			button.setPadding(24, 12, 24, 12);
			button.setBackgroundResource(2130837565);
			// A disabled action keeps its button, but the button ignores taps.
			button.setEnabled(action.enabled);
			// The listener depends on position: the first action gets OrderDetailConfirmListener,
			// the second gets OrderDetailResetListener without its action, and the third and later
			// get OrderDetailActionListener with theirs.
			button.setOnClickListener(i == 0 ? new OrderDetailConfirmListener(this, action)
					: i == 1 ? new OrderDetailResetListener(this) : new OrderDetailActionListener(this, action));
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(8, 8, 8, 8);
			actionBar.addView(button, params);
		}
	}

	public static BaseActivity getHostActivity(WeShopOrderDetailPage p) {
		return p.activity;
	}

	public static Runnable getLoadTask(WeShopOrderDetailPage p) {
		return p.loadTask;
	}

	public static void setDetail(WeShopOrderDetailPage p, OrderDetailData detail) {
		p.detail = detail;
	}

	public static OrderDetailData getDetail(WeShopOrderDetailPage p) {
		return p.detail;
	}

	public static Handler getUiHandler(WeShopOrderDetailPage p) {
		return p.uiHandler;
	}

	/** Shows a failure in a dialog that only closes. */
	public static void showError(WeShopOrderDetailPage p, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.app_alert).setMessage(message)
				.setPositiveButton(R.string.app_ok, new DialogCloseClickListener(p)).show();
	}
}
