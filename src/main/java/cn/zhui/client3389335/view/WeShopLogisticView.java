/*
 * Shows a tracking page built in code: a row of tabs, one info line and a scrolling list of
 * entries. setData keeps the activity, draws the tabs from the result and shows its carrier,
 * number and entries. Each tab's tap is handled by a LogisticItemClickListener given this view,
 * the tab list and the tab. Through the static getters it can reach the loading dialog, the UI
 * handler and the tab container, and it can redraw with showTabs and showResult.
 */
package cn.zhui.client3389335.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.LogisticItemClickListener;
import unnamed.LogisticResult;

/**
 * An order's tracking: a tab per package; a tab's tap loads its carrier, number and entries.
 */
public class WeShopLogisticView extends LinearLayout {
	private BaseActivity activity;
	private LoadingDialog loadingDialog;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final LinearLayout tabContainer;
	private final TextView infoText;
	private final LinearLayout entries;

	public WeShopLogisticView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		tabContainer = new LinearLayout(context);
		addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		infoText = new TextView(context);
		infoText.setPadding(16, 16, 16, 16);
		addView(infoText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ScrollView scroll = new ScrollView(context);
		entries = new LinearLayout(context);
		entries.setOrientation(VERTICAL);
		entries.setPadding(16, 0, 16, 0);
		scroll.addView(entries);
		// Height 0 with weight 1 gives the scroll view all the height left after the tabs and the
		// info line.
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	public void setData(BaseActivity activity, LogisticResult result) {
		this.activity = activity;
		showTabs(result.tabs, tabContainer);
		showResult(result);
	}

	/** Shows the tabs, the selected one marked; once a tab's tracking shows, a redraw means it loads. */
	public void showTabs(List list, LinearLayout container) {
		// The loading dialog appears only when tabs were already drawn, so the first draw from
		// setData shows none and any later redraw shows it.
		if (container.getChildCount() > 0) {
			getLoadingDialog(this).show();
		}
		container.removeAllViews();
		// Raw list: each element must be an ActionItem, or the cast throws.
		for (Object item : list) {
			ActionItem tab = (ActionItem) item;
			TextView view = new TextView(getContext());
			view.setText(tab.title);
			view.setPadding(24, 16, 24, 16);
			view.setSelected(tab.selected);
			// The selected tab is white on the cart button color; the others use a fixed text
			// color on a transparent background.
			view.setTextColor(tab.selected ? Color.WHITE : 0xFF333333);
			view.setBackgroundColor(tab.selected ? getResources().getColor(R.color.cart_button) : Color.TRANSPARENT);
			view.setOnClickListener(new LogisticItemClickListener(this, list, tab));
			// Width 0 with weight 1 splits the row evenly, e.g. three tabs each get a third.
			container.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		}
	}

	/** Shows a package's carrier, number and entries. */
	public void showResult(LogisticResult result) {
		// Carrier and number are joined by one space; a null field prints as "null".
		infoText.setText(result.company + " " + result.trackingNo);
		entries.removeAllViews();
		// Each entry needs at least two strings; the first two are joined by two spaces, e.g.
		// {"a", "b"} shows "a  b".
		for (String[] entry : result.entries) {
			TextView text = new TextView(getContext());
			text.setText(entry[0] + "  " + entry[1]);
			text.setPadding(0, 8, 0, 8);
			entries.addView(text);
		}
	}

	public static BaseActivity getActivity(WeShopLogisticView v) {
		return v.activity;
	}

	public static LoadingDialog getLoadingDialog(WeShopLogisticView v) {
		// Created lazily from the activity on first use, so setData must have set activity first;
		// later calls reuse the same dialog.
		if (v.loadingDialog == null) {
			v.loadingDialog = LoadingDialog.create(v.activity);
		}
		return v.loadingDialog;
	}

	public static Handler getUiHandler(WeShopLogisticView v) {
		return v.uiHandler;
	}

	public static LinearLayout getTabContainer(WeShopLogisticView v) {
		return v.tabContainer;
	}
}
