/*
 * Posted by AddressSaveTask to the UI handler when adding a new address fails; it shows the
 * message from the parsed SaveAddressResult through the add view's showMessage.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopReceiverAddressAddView;

final class AddressSaveErrorRunnable implements Runnable {

	private AddressSaveTask parent;
	private SaveAddressResult saveResult;

	AddressSaveErrorRunnable(AddressSaveTask parent, SaveAddressResult saveResult) {
		this.parent = parent;
		this.saveResult = saveResult;
	}

	@Override
	public final void run() {

		WeShopReceiverAddressAddView.showMessage(this.parent.listener.view,
				WeShopReceiverAddressAddView.getHostActivity(this.parent.listener.view),
				this.saveResult.result.message);

	}

}
