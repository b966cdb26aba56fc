/*
 * Posted by AddressSaveTask to the UI handler when modifying an existing address fails; it shows
 * the ActionResult's message through the add view's showMessage.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopReceiverAddressAddView;

final class AddressSaveFailRunnable implements Runnable {

	private AddressSaveTask parent;
	private ActionResult addressResult;

	AddressSaveFailRunnable(AddressSaveTask parent, ActionResult addressResult) {
		this.parent = parent;
		this.addressResult = addressResult;
	}

	@Override
	public final void run() {
		WeShopReceiverAddressAddView.showMessage(this.parent.listener.view,
				WeShopReceiverAddressAddView.getHostActivity(this.parent.listener.view),
				this.addressResult.message);
	}
}
