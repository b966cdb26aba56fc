/*
 * Registers the account from the form's four values, each URL-encoded with the common parameters
 * appended, and reads the answer as a login answer. On success it keeps the login string in memory
 * and in the "login" preferences, marks the activity's result OK and finishes it. A toast follows
 * in every case: the server's message, or the network-error text if anything threw. The toast is
 * posted to the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.net.URLEncoder;

import cn.zhui.client3389335.R;
import cn.zhui.client3389335.RegActivity;

/**
 * Creates the account at the server, then logs the user in with it as the login does; a refusal
 * shows the server's message.
 */
final class RegTask implements Runnable {
	private final RegSubmitListener listener;
	private final String account;
	private final String password;
	private final String confirm;
	private final String phone;

	RegTask(RegSubmitListener listener, String account, String password, String confirm, String phone) {
		this.listener = listener;
		this.account = account;
		this.password = password;
		this.confirm = confirm;
		this.phone = phone;
	}

	public void run() {
		RegActivity activity = listener.view.activity;
		String message;
		try {
			// UTF-8 encoding keeps characters such as '&' or spaces from breaking the query; for
			// example "a b" is sent as "a+b".
			String url = AppConfig.getBaseUrl(activity, "") + "/passport/UserReg." + AppConfig.pageExtension
					+ "?u=" + URLEncoder.encode(account, "UTF-8") + "&p=" + URLEncoder.encode(password, "UTF-8")
					+ "&rp=" + URLEncoder.encode(confirm, "UTF-8") + "&m=" + URLEncoder.encode(phone, "UTF-8")
					+ AppConfig.getCommonParams(activity);
			LoginResponseWrapper response = new LoginResponseWrapper(HttpClient.request(activity, url, 0, false, true));
			// The message is taken before the success check, so a refusal's message is what gets
			// toasted.
			message = response.result.message;
			if (response.result.success) {
				AppConfig.loginString = response.loginString;
				SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
				editor.putString("loginstr", response.loginString);
				editor.putString("username", account);
				// Only the name is kept; the password slot is written empty.
				editor.putString("password", "");
				editor.commit();
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		} catch (Exception e) {
			// Any failure, including a malformed answer, replaces the server's message.
			message = activity.getString(R.string.network_error);
		}
		toast(activity, message);
	}

	/** Shows the message from a worker thread. */
	static void toast(final Activity activity, final String message) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
