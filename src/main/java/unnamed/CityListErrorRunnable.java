/*
 * Posted to the UI handler by CityListLoadTask when a load fails; it posts a second runnable,
 * CityListErrorToastRunnable, to the same handler to show the error.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopReceiverAddressAddView;

final class CityListErrorRunnable implements Runnable {

	final CityListLoadTask parent;

	CityListErrorRunnable(CityListLoadTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		WeShopReceiverAddressAddView.getUiHandler(this.parent.listener.view).post(
				new CityListErrorToastRunnable(this));
	}
}
