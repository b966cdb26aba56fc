/*
 * Dialog button listener that only dismisses the dialog it was clicked in, whatever the button
 * index; the page passed in is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3389335.view.WeShopOrderDetailPage;

public final class DialogCloseClickListener implements DialogInterface.OnClickListener {
	public DialogCloseClickListener(WeShopOrderDetailPage paramWeShopOrderDetailPage) {
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		paramDialogInterface.dismiss();
	}
}
