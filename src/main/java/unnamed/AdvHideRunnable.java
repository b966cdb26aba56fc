/*
 * Schedules the hide runnable after advInfo.displayTime milliseconds; the click and touch
 * listeners cancel it through removeCallbacks, which matches that same runnable object.
 */
package unnamed;

import cn.zhui.client3389335.PhoneGap;

/**
 * 自动隐藏开屏广告线程
 */
final class AdvHideRunnable implements Runnable {
	private AdvCheckRunnable parent;
	
	AdvHideRunnable(AdvCheckRunnable parent) {
		this.parent = parent;
	}
	
	/*
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		parent.phoneGap.handler.postDelayed(PhoneGap.getHideRunnable(parent.phoneGap), parent.phoneGap.advInfo.displayTime);
	}
}
