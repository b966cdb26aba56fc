/*
 * Shows one of two dialogs depending on whether the login token given at construction is empty. A
 * non-empty token gets a two-button confirmation whose positive button runs LogoutConfirmListener.
 * An empty token gets a three-button prompt leading to login, registration or cancel.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3389335.UserInfoActivity;

final class LogoutClickListener implements View.OnClickListener {

	private String loginToken;

	/**
	 * Package-visible so the dialog listeners can reach owner.activity through this object.
	 */
	final UserInfoHolder owner;

	LogoutClickListener(UserInfoHolder owner,
			UserInfoActivity userinfoactivity, String loginToken) {
		this.owner = owner;
		this.loginToken = loginToken;
	}

	@Override
	public void onClick(View v) {
		// loginToken must not be null, since equals is called on it directly.
		if (!loginToken.equals("")) {
			(new AlertDialog.Builder(owner.activity)).setIcon(
					2130837672)
					.setTitle(2131165224)
					.setMessage(2131165378)
					.setPositiveButton(2131165221,
							new LogoutConfirmListener(this))
					.setNegativeButton(2131165222, new LogoutCancelListener(this))
					.show();
		} else {
			(new AlertDialog.Builder(owner.activity)).setIcon(
					2130837672)
					.setTitle(2131165224)
					.setMessage(owner.activity.getString(2131165727))
					.setPositiveButton(2131165228,
							new LoginClickListener2(this))
					.setNeutralButton(2131165267,
							new RegisterClickListener(this))
					.setNegativeButton(2131165268, new LoginPromptCancelListener(this))
					.show();
		}
	}
}
