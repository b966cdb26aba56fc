/*
 * Click handler for a type 0 ad image: runs the ad's first action, cancels the scheduled
 * auto-hide, hides the overlay and releases the close latch.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.PhoneGap;

/**
 * 开屏广告点击监听器
 */
final class AdvClickListener implements View.OnClickListener {
	private AdvImageLoadTask task;
	
	AdvClickListener(AdvImageLoadTask task) {
		this.task = task;
	}
	
	@Override
	public final void onClick(View view) {
		// With no actions the click does nothing and the ad stays up.
		if (task.options.size() > 0) {
			ActionDispatcher.dispatch(task.phoneGap, (ActionItem) task.options.get(0), null);
			task.phoneGap.handler.removeCallbacks(PhoneGap.getHideRunnable(task.phoneGap));
			task.phoneGap.advLayout.setVisibility(View.GONE);
			PhoneGap.getCloseLatch().countDown();
		}
	}
}
