package cn.zhui.client3389335.component;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The content container of a screen: the view of an action is added into it.
 */
public class LayoutRelative extends RelativeLayout {
	/**
	 * There is only this code-made constructor, so the view can't be inflated from XML.
	 */
	public LayoutRelative(Context context) {
		super(context);
	}
}
