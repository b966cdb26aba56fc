package cn.zhui.client3389335.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ImgTxtButtonFocusTextColor;
import unnamed.ImgTxtButtonFocusTextColorAlt;
import unnamed.ImgTxtButtonTouchTextColor;
import unnamed.ImgTxtButtonTouchTextColorAlt;

/**
 * A menu entry: an image over a text, whose colour follows touch and focus.
 */
public class ImgTxtButton extends LinearLayout {
	public final ImageView image;
	public final TextView text;

	/** alt: the colour listeners of the header menu rather than those of the tabs. */
	public ImgTxtButton(Context context, String label, boolean alt) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// Focusable and clickable, so the whole entry takes focus and taps, not the image or the
		// text alone.
		setFocusable(true);
		setClickable(true);
		image = new ImageView(context);
		addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		text = new TextView(context);
		// Tagged "mText", so findViewWithTag can find the label.
		text.setTag("mText");
		text.setText(label);
		text.setGravity(Gravity.CENTER);
		// The starting text colour comes from a resource; the listeners below change the colour on
		// touch and focus.
		text.setTextColor(getResources().getColor(2131230831));
		addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		if (alt) {
			setOnFocusChangeListener(new ImgTxtButtonFocusTextColorAlt(this));
			setOnTouchListener(new ImgTxtButtonTouchTextColorAlt(this));
		} else {
			setOnFocusChangeListener(new ImgTxtButtonFocusTextColor(this));
			setOnTouchListener(new ImgTxtButtonTouchTextColor(this));
		}
	}
}
