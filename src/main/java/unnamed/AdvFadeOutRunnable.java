/*
 * Fades the ad overlay out over one second, hides it and releases the close latch, which lets the
 * waiting check thread go on to load the requested page.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3389335.PhoneGap;

/**
 * 淡出隐藏开屏广告线程
 */
public final class AdvFadeOutRunnable implements Runnable {
	private PhoneGap phoneGap;
	
	public AdvFadeOutRunnable(PhoneGap phoneGap) {
		this.phoneGap = phoneGap;
	}
	
	/*
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
		aa.setDuration(1000);
		phoneGap.advLayout.startAnimation(aa);
		phoneGap.advLayout.setVisibility(View.GONE);
		PhoneGap.getCloseLatch().countDown();
	}
}
