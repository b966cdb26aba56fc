/*
 * Starts page loading on the handler thread, posted before the close-latch wait so loading
 * overlaps the visible ad.
 */
package unnamed;

import cn.zhui.client3389335.PhoneGap;

/**
 * 启动页面加载
 */
final class AdvLoadRunnable implements Runnable {
	private AdvCheckRunnable parent;
	
	AdvLoadRunnable(AdvCheckRunnable parent) {
		this.parent = parent;
	}
	
	/*
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		PhoneGap.startLoading(parent.phoneGap);
	}
}
