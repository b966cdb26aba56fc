/*
 * On confirming logout, clears the in-memory login string and the saved login credentials, resets
 * two entries in the app's default preferences, and finishes the activity with result code 1.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

final class LogoutConfirmListener implements android.content.DialogInterface.OnClickListener {

	private LogoutClickListener parent;

	LogoutConfirmListener(LogoutClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppConfig.loginString = "";
		android.content.SharedPreferences.Editor editor = parent.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE)
				.edit();
		editor.putString("loginstr", "");
		editor.putString("username", "");
		editor.putString("password", "");
		// commit writes the cleared values synchronously, before the activity finishes.
		editor.commit();
		parent.owner.activity.setResult(1);
		PreferenceHelper prefhelper = new PreferenceHelper(parent.owner.activity
				.getBaseContext().getSharedPreferences(
						"cn.zhui.client3389335_preferences", Context.MODE_PRIVATE));
		prefhelper.putString("TSID", "");
		prefhelper.putBoolean("haveSend", false);
		parent.owner.activity.finish();
	}

}
