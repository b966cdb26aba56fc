/*
 * Runnable that only calls the personal-center view's refresh, so the call can be posted to a
 * handler or run on a thread.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopPersonalCenterView;

public final class PersonalCenterRefresher implements Runnable {
	private WeShopPersonalCenterView view;

	public PersonalCenterRefresher(WeShopPersonalCenterView paramWeShopPersonalCenterView) {
		this.view = paramWeShopPersonalCenterView;
	}

	public final void run() {
		WeShopPersonalCenterView.refresh(this.view);
	}
}
