/*
 * View click listener that dismisses the dialog it was given when built, so a plain view click can
 * close it; the submit view is not stored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3389335.view.WeShopOrderSubmitView;

public final class DialogDismissViewListener implements View.OnClickListener {
	private Dialog dialog;

	public DialogDismissViewListener(WeShopOrderSubmitView paramWeShopOrderSubmitView,
			Dialog paramDialog) {
		this.dialog = paramDialog;
	}

	public final void onClick(View paramView) {
		this.dialog.dismiss();
	}
}
