package unnamed;

import cn.zhui.client3389335.view.WeShopPersonalCenterView;

/**
 * Hides the loading view; 8 is View.GONE.
 */
public final class PersonalCenterHider implements Runnable {
	private WeShopPersonalCenterView view;

	public PersonalCenterHider(WeShopPersonalCenterView paramWeShopPersonalCenterView) {
		this.view = paramWeShopPersonalCenterView;
	}

	public final void run() {
		WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(8);
	}
}
