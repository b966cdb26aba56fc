/*
 * Posted by CityListLoadTask when the city list result is unsuccessful; it shows that result's
 * message through the add view's showMessage.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopReceiverAddressAddView;

final class CityListUpdateRunnable implements Runnable {

	private CityListLoadTask parent;
	private CityListResult cityResult;

	CityListUpdateRunnable(CityListLoadTask parent, CityListResult cityResult) {
		this.parent = parent;
		this.cityResult = cityResult;
	}

	@Override
	public final void run() {
		WeShopReceiverAddressAddView.showMessage(this.parent.listener.view,
				WeShopReceiverAddressAddView.getHostActivity(this.parent.listener.view),
				this.cityResult.result.message);
	}
}
