package cn.zhui.client3389335.component;

import android.view.MotionEvent;

import cn.zhui.client3389335.BaseActivity;

/**
 * The side menu of the root items: a swipe to the right over the screen opens it, unless the
 * screen under the finger holds it (a gallery that swipes its own pictures).
 */
public class SlidingMenu {
	private final BaseActivity activity;
	private boolean touchable = true;
	private float downX;

	public SlidingMenu(BaseActivity activity) {
		this.activity = activity;
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	/** Follows a touch: a swipe to the right by a quarter of the screen opens the menu. */
	public void onTouch(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Every swipe is measured from the last down position.
			downX = event.getX();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP && touchable
				&& event.getX() - downX > activity.screenWidth / 4) {
			activity.handleTouch();
		}
	}
}
