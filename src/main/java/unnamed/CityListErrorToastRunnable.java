/*
 * Shows a fixed error string from the add view's resources through showMessage; it reaches the
 * view through its CityListErrorRunnable, then that runnable's CityListLoadTask and listener.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopReceiverAddressAddView;

final class CityListErrorToastRunnable implements Runnable {

	private CityListErrorRunnable parent;

	CityListErrorToastRunnable(CityListErrorRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		WeShopReceiverAddressAddView.showMessage(this.parent.parent.listener.view,
				WeShopReceiverAddressAddView.getHostActivity(this.parent.parent.listener.view),
				this.parent.parent.listener.view.getResources().getString(2131165578));
	}
}
