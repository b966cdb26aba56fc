/*
 * Shows a confirmation dialog when the log-out row is tapped. Only the positive button acts,
 * through LogoutDialogClickListener; the negative button passes null and just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * The options menu's log-out row: asks first, then logs out.
 */
class LogoutHolder implements View.OnClickListener {
	final OptionListAdapter owner;

	LogoutHolder(OptionListAdapter owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		new AlertDialog.Builder(owner.activity).setIcon(2130837672).setTitle(2131165224)
				.setMessage(cn.zhui.client3389335.R.string.logout_confirm)
				.setPositiveButton(2131165221, new LogoutDialogClickListener(this))
				.setNegativeButton(2131165222, null).show();
	}
}
