package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3389335.R;
import cn.zhui.client3389335.UserInfoActivity;

/**
 * The views of the account info: the account's name, the account menu and the log-in/log-out
 * button, which knows the login string of the moment ("" when logged out).
 */
public final class UserInfoHolder {
	final Activity activity;
	public final View view;

	public UserInfoHolder(UserInfoActivity activity) {
		this.activity = activity;
		view = View.inflate(activity, R.layout.user_info, null);
		// Logged in means a non-empty login string; a stored name alone doesn't count.
		boolean loggedIn = AppConfig.loginString.length() > 0;
		String name = activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
		((TextView) view.findViewById(R.id.userinfo_name)).setText(loggedIn
				? activity.getString(R.string.user_name_label) + name : activity.getString(R.string.not_logged_in));
		View account = view.findViewById(R.id.userinfo_account);
		// Hidden when logged out, though its listener is still set.
		account.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
		// The name is captured now; a later rename shows only in a new holder.
		account.setOnClickListener(new AccountHolder(this, name));
		TextView login = (TextView) view.findViewById(R.id.userinfo_login);
		login.setText(loggedIn ? R.string.logout : R.string.login);
		// The string as it is now is passed; a later reassignment of AppConfig.loginString doesn't
		// reach this listener.
		login.setOnClickListener(new LogoutClickListener(this, activity, AppConfig.loginString));
	}
}
