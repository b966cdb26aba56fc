/*
 * Opens the address edit screen: it starts BaseActivity for a result, passing the detail view's
 * receiver, an IsModify flag and an ActionItem of type ADDRESS_EDIT, with ActionDispatcher.REQUEST
 * as the request code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.view.WeShopReceiverAddressDetailView;

public final class AddressModifyClickListener implements View.OnClickListener {

	private WeShopReceiverAddressDetailView view;

	public AddressModifyClickListener(WeShopReceiverAddressDetailView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		WeShopReceiverAddressDetailView.getLoadingDialog(this.view).show();

		Intent intent = new Intent(
				WeShopReceiverAddressDetailView.getHostActivity(this.view), BaseActivity.class);
		intent.putExtra("IsModify", true);
		intent.putExtra("ReceiverInfo",
				WeShopReceiverAddressDetailView.getReceiverInfo(this.view));
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = ActionDispatcher.ADDRESS_EDIT;
		intent.putExtra("ActionItem", actionItem);
		WeShopReceiverAddressDetailView.getHostActivity(this.view).startActivityForResult(
				intent, ActionDispatcher.REQUEST);

		// startActivityForResult returns at once, so the dialog shown above only covers building
		// the intent; the edit result comes back later through the host activity.
		WeShopReceiverAddressDetailView.getLoadingDialog(this.view).dismiss();
	}
}
