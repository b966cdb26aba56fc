/*
 * Keeps an int within min and max, with fewer and more text buttons on either side of the value.
 * Every change goes through setValue, which clamps the value and updates the label.
 */
package cn.zhui.client3389335.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A number picker: fewer, the value, more, within a range.
 */
public class MyRange extends LinearLayout implements View.OnClickListener {
	private final TextView valueText;
	private final TextView fewer;
	private int min;
	private int max;
	/**
	 * min and max are not checked. If min > max, setValue always yields min.
	 */
	private int value;

	public MyRange(Context context, int min, int max, int value) {
		super(context);
		this.min = min;
		this.max = max;
		setGravity(Gravity.CENTER);
		// button adds each view as it is made, so the order is fewer, value, more.
		fewer = button(context, "-");
		valueText = new TextView(context);
		valueText.setGravity(Gravity.CENTER);
		valueText.setTextSize(20);
		addView(valueText, new LayoutParams(120, -2));
		// The more button is not kept, because onClick treats any view other than fewer as more.
		button(context, "+");
		// The starting value is clamped too: a range of 1 to 5 started at 9 shows 5.
		setValue(value);
	}

	private TextView button(Context context, String text) {
		TextView button = new TextView(context);
		button.setText(text);
		button.setTextSize(24);
		button.setGravity(Gravity.CENTER);
		button.setOnClickListener(this);
		addView(button, new LayoutParams(96, -2));
		return button;
	}

	public void onClick(View view) {
		setValue(view == fewer ? value - 1 : value + 1);
	}

	public void setValue(int value) {
		// With a range of 1 to 5 at 5, more gives max(1, min(5, 6)) = 5.
		this.value = Math.max(min, Math.min(max, value));
		valueText.setText(String.valueOf(this.value));
	}

	public int getValue() {
		return value;
	}
}
