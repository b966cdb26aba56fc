/*
 * Runnable that sets the personal-center view's loading view to GONE, which takes it out of
 * layout; because it changes a View, it must run on the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopPersonalCenterView;

/**
 * Hides the loading view.
 */
public final class PersonalCenterHider implements Runnable {
	private WeShopPersonalCenterView view;

	public PersonalCenterHider(WeShopPersonalCenterView paramWeShopPersonalCenterView) {
		this.view = paramWeShopPersonalCenterView;
	}

	public final void run() {
		WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(View.GONE);
	}
}
