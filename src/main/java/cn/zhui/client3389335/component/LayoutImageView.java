package cn.zhui.client3389335.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

import cn.zhui.client3389335.BaseActivity;

/**
 * The picture strip of a row. Its pictures come with the pictures part of the app.
 */
public class LayoutImageView extends LinearLayout {
	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageResource(BaseActivity activity, List pictures) {
	}
}
