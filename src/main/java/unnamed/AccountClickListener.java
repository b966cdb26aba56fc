package unnamed;

import android.view.View;

/**
 * HTML mode's account button: asks the user to log in when not logged in.
 */
final class AccountClickListener implements View.OnClickListener {
	private final HtmlModeInitializer initializer;

	AccountClickListener(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	public void onClick(View view) {
		// The return value of checkLogin is not used here.
		AppUtils.checkLogin(initializer.owner.parent);
	}
}
