/*
 * Click handler on the receiver-address detail view: it shows that view's loading dialog, then
 * starts a background thread running AddressDeleteTask, which later dismisses the dialog.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopReceiverAddressDetailView;

public final class AddressDeleteClickListener implements View.OnClickListener {

	final WeShopReceiverAddressDetailView view;

	public AddressDeleteClickListener(WeShopReceiverAddressDetailView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressDetailView.getLoadingDialog(this.view).show();
		new Thread(new AddressDeleteTask(this)).start();
	}
}
