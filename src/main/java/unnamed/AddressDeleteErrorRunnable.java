package unnamed;

import cn.zhui.client3389335.view.WeShopReceiverAddressDetailView;

/**
 * Shows the server's message after the address could not be saved as the default.
 */
final class AddressDeleteErrorRunnable implements Runnable {
	private final AddressDeleteTask parent;
	private final ActionResult result;

	AddressDeleteErrorRunnable(AddressDeleteTask parent, ActionResult result) {
		this.parent = parent;
		this.result = result;
	}

	public void run() {
		// The error dialog needs an activity, so the host is found through the listener's view.
		ActionDispatcher.showError(WeShopReceiverAddressDetailView.getHostActivity(parent.listener.view),
				result.message, result);
	}
}
