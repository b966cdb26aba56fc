/*
 * Touch handler that drags the touched view and the content view's menu vertically together, and
 * treats a touch without a drag as back. Down records the raw y and resets the drag flags, and
 * move shifts both views. Up goes back, or finishes the activity when history has one entry or
 * fewer, but only if no drag happened.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3389335.view.ContentShowView;

public final class WebViewTouchListener implements View.OnTouchListener {

	private ContentShowView view;

	public WebViewTouchListener(ContentShowView contentShowView) {
		this.view = contentShowView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.webviewtool_y = (int) event.getRawY();
			view.canscroll = true;
			view.change = false;
			break;
		case MotionEvent.ACTION_UP:
			if (!view.change) {
				if (view.historyback.size() > 1) {
					view.back();
				} else {
					view.context.finish();
				}
			}
			view.canscroll = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int disty = (int) event.getRawY() - view.webviewtool_y;
			int l = v.getLeft();
			int ml = view.menu.getLeft();
			int t = v.getTop() + disty;
			int r = v.getRight();
			int mr = view.menu.getRight();
			int b = v.getBottom() + disty;
			// A move counts only past 5 pixels, and the view is clamped between 0 and the screen
			// height. For example, a top of -20 on a 100-pixel view becomes top 0 and bottom 100.
			if (view.canscroll
					&& ((Math.abs(t - v.getTop()) > 5) || (Math.abs(b
							- v.getBottom()) > 5))) {
				if (t < 0) {
					t = 0;
					b = t + v.getHeight();
				}
				if (b > view.screenHeight) {
					b = view.screenHeight;
					t = b - v.getHeight();
				}
				v.layout(l, t, r, b);
				view.menu.layout(ml, t, mr, b);
				view.webviewtool_y = (int) event.getRawY();
				view.change = true;
			}
			break;
		}
		return false;
	}
}
