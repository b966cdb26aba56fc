/*
 * Dismisses the ad on the first touch event of any kind: cancels the pending auto-hide, hides the
 * overlay and releases the close latch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3389335.PhoneGap;

/**
 * 广告图像上监听器
 */
final class AdvTouchListener implements View.OnTouchListener {
	private AdvShowRunnable owner;
	
	AdvTouchListener(AdvShowRunnable owner) {
		this.owner = owner;
	}
	
	/* (非 Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		owner.parent.phoneGap.handler.removeCallbacks(PhoneGap.getHideRunnable(owner.parent.phoneGap));
		owner.parent.phoneGap.advLayout.setVisibility(View.GONE);
		
		// 继续向下执行
		PhoneGap.getCloseLatch().countDown();
		// Returning true consumes the event.
		return true;
	}
}
