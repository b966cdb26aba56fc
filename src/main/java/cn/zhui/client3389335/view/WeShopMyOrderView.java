/*
 * Shows a list of orders below a centered hint, both built in code. setData stores the activity
 * and the hint, then passes the data to a WeShopOrderForwarder built on this view. displayOrder
 * fills the view: it shows the hint only when there are no orders and lists each order as its
 * title over its detail text. A tap on a row sends the tapped order's action to ActionDispatcher.
 */
package cn.zhui.client3389335.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3389335.BaseActivity;
import unnamed.ActionDispatcher;
import unnamed.OrderData;
import unnamed.PersonalCenterItem;
import unnamed.WeShopOrderForwarder;

/**
 * My orders: the orders of one state (the parameter's last digit names it), a tap opens an order's
 * detail; with none, the state's hint.
 */
public class WeShopMyOrderView extends LinearLayout {
	private BaseActivity activity;
	private String hint;
	private final TextView hintText;
	private final ListView listView;

	public WeShopMyOrderView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		hintText = new TextView(context);
		hintText.setGravity(Gravity.CENTER);
		hintText.setPadding(0, 48, 0, 48);
		addView(hintText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setData(BaseActivity activity, OrderData data, String hint, String actionParam) {
		this.activity = activity;
		this.hint = hint;
		// The hint is stored before this call because displayOrder reads it.
		new WeShopOrderForwarder(this).showOrder(data);
	}

	/** Shows the orders, or the hint when there are none. */
	public void displayOrder(OrderData data) {
		final List<PersonalCenterItem> orders = data.orders;
		hintText.setText(hint);
		// The hint text is always set, but it is visible only for an empty list.
		hintText.setVisibility(orders.isEmpty() ? VISIBLE : GONE);
		List<String> rows = new ArrayList<String>();
		for (PersonalCenterItem order : orders) {
			// Each row is two lines: the order's title, then its detail's text.
			rows.add(order.title + "\n" + order.detail.getText());
		}
		listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, rows));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// orders is the list captured when the rows were built, so position maps to the
				// same order its row came from.
				ActionDispatcher.dispatch(activity, orders.get(position).action, null);
			}
		});
	}
}
