/*
 * Keeps a count starting at 1, with both buttons sharing one click handler. The handler tells the
 * buttons apart by comparing the clicked view with the minus button, then updates the label after
 * each change.
 */
package cn.zhui.client3389335.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Picks how many to buy, 1 or more: a minus button, the count and a plus button.
 */
public class CountPicker extends LinearLayout implements View.OnClickListener {
	/**
	 * The count never goes below 1, and no upper bound is applied.
	 */
	private int count = 1;
	private final Button less;
	private final TextView text;

	public CountPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		less = new Button(context);
		less.setText("-");
		less.setOnClickListener(this);
		addView(less);
		text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setMinWidth(80);
		addView(text);
		Button more = new Button(context);
		more.setText("+");
		more.setOnClickListener(this);
		addView(more);
		text.setText(String.valueOf(count));
	}

	public int getCount() {
		return count;
	}

	@Override
	public void onClick(View v) {
		// From 1, minus gives max(1, 0) = 1 and plus gives 2.
		count = Math.max(1, count + (v == less ? -1 : 1));
		text.setText(String.valueOf(count));
	}
}
