package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3389335.R;

/**
 * The account button of the account info: a dialog naming the account, whose button opens the
 * account menu.
 */
final class AccountHolder implements View.OnClickListener {
	final UserInfoHolder owner;
	private final String name;

	AccountHolder(UserInfoHolder owner, String name) {
		this.owner = owner;
		this.name = name;
	}

	public void onClick(View v) {
		// The name follows the label directly, with no separator. Cancel only closes the dialog.
		new AlertDialog.Builder(owner.activity).setTitle(R.string.useraccountinfo_title)
				.setMessage(owner.activity.getString(R.string.user_name_label) + name)
				.setPositiveButton(R.string.manageaccount_title, new OpenAccountClickListener(this))
				.setNegativeButton(R.string.app_cancel, null).show();
	}
}
