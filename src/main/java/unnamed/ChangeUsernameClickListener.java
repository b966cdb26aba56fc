/*
 * On a tap, reads the trimmed new name and the password, then sends them on a new thread so the
 * request runs off the UI thread. A successful answer stores the new name under "username" in the
 * "login" preferences and finishes the screen; in every case a toast shows the server's message,
 * or the network-error text when the request throws.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import java.net.URLEncoder;

import cn.zhui.client3389335.ChangeUsernameActivity;
import cn.zhui.client3389335.R;

/**
 * Sends the new user name with the account's password; on success the stored user name follows
 * and the screen closes. The server's message is shown either way.
 */
final class ChangeUsernameClickListener implements View.OnClickListener {
	private final ChangeUsernameActivity activity;
	private final EditText nameInput;
	private final EditText passwordInput;

	ChangeUsernameClickListener(ChangeUsernameLayout layout, ChangeUsernameActivity activity, EditText nameInput,
			EditText passwordInput) {
		this.activity = activity;
		this.nameInput = nameInput;
		this.passwordInput = passwordInput;
	}

	public void onClick(View v) {
		// Both values are read here, on the UI thread, because the worker thread must not touch
		// the input views.
		final String name = nameInput.getText().toString().trim();
		final String password = passwordInput.getText().toString();
		new Thread(new Runnable() {
			public void run() {
				String message;
				try {
					// Both values are URL-encoded as UTF-8 so spaces and non-ASCII characters
					// survive in the query string.
					String url = AppConfig.getBaseUrl(activity, "") + "/passport/UserNameEdit." + AppConfig.pageExtension
							+ "?NewUserName=" + URLEncoder.encode(name, "UTF-8") + "&PassWord="
							+ URLEncoder.encode(password, "UTF-8") + AppConfig.getCommonParams(activity);
					LoginResponseWrapper response = new LoginResponseWrapper(HttpClient.request(activity, url, 0, false, true));
					message = response.result.message;
					if (response.result.success) {
						activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", name).commit();
						activity.finish();
					}
				} catch (Exception e) {
					message = activity.getString(R.string.network_error);
				}
				RegTask.toast(activity, message);
			}
		}).start();
	}
}
