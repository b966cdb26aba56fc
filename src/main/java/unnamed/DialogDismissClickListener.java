/*
 * Dismisses whichever dialog fired the button click, whatever the button index; the submit view
 * given to the constructor is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3389335.view.WeShopOrderSubmitView;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
	public DialogDismissClickListener(WeShopOrderSubmitView paramWeShopOrderSubmitView) {
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
