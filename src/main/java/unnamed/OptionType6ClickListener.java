/*
 * Shows an about dialog with the logo and app name as its title. Its message joins two string
 * resources with a colon, and its one button just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3389335.R;

/**
 * Options menu row type 6: about the app, its name and version.
 */
final class OptionType6ClickListener implements View.OnClickListener {
	private final OptionListAdapter owner;

	OptionType6ClickListener(OptionListAdapter owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		new AlertDialog.Builder(owner.activity).setIcon(R.drawable.logo).setTitle(R.string.app_name)
				.setMessage(owner.activity.getString(2131165288) + "\uFF1A" + owner.activity.getString(2131165706))
				.setPositiveButton(2131165221, null).show();
	}
}
