/*
 * Loads the page named by the launching intent's "url" extra, which is null when the extra is
 * absent; it is posted only after the ad is dismissed.
 */
package unnamed;

import cn.zhui.client3389335.PhoneGap;

/**
 * 载入传入的页面地址
 */
final class AdvUrlRunnable implements Runnable {
	private AdvCheckRunnable parent;
	
	AdvUrlRunnable(AdvCheckRunnable parent) {
		this.parent = parent;
	}
	
	/*
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		String url = parent.phoneGap.getIntent().getStringExtra("url");
		PhoneGap.loadUrl(parent.phoneGap, url);
	}
}
