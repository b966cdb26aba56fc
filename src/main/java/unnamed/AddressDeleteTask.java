/*
 * Background work for AddressDeleteClickListener: it sets the detail view's receiver as default
 * and sends it with ApiClient.modifyReceiver. On success it returns result code 10003 and finishes
 * the host activity; a failed result is handed to the UI handler as AddressDeleteErrorRunnable.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3389335.view.WeShopReceiverAddressDetailView;

final class AddressDeleteTask implements Runnable {
	final AddressDeleteClickListener listener;

	AddressDeleteTask(AddressDeleteClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		WeShopReceiverAddressDetailView.getReceiverInfo(this.listener.view).isDefault = true;
		try {
			ActionResult actionResult = ApiClient.modifyReceiver(
					WeShopReceiverAddressDetailView.getHostActivity(this.listener.view),
					WeShopReceiverAddressDetailView.getReceiverInfo(this.listener.view));
			if (!actionResult.success) {
				WeShopReceiverAddressDetailView.getUiHandler(this.listener.view).post(
						new AddressDeleteErrorRunnable(this, actionResult));
			} else {
				Intent intent = new Intent();
				WeShopReceiverAddressDetailView.getHostActivity(this.listener.view)
						.setResult(10003, intent);
				WeShopReceiverAddressDetailView.getHostActivity(this.listener.view).finish();
			}
			// The loading dialog is dismissed on both the success and failure paths; an exception
			// skips to the catch, which dismisses it too.
			WeShopReceiverAddressDetailView.getLoadingDialog(this.listener.view).dismiss();
		} catch (Exception e) {
			WeShopReceiverAddressDetailView.getLoadingDialog(this.listener.view).dismiss();
			e.printStackTrace();
		}
	}
}
