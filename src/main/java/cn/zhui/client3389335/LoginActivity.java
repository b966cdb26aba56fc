/*
 * Shows the login form by putting a LoginLayout into the base screen's content area, and lends
 * that layout a handler on the main thread.
 */
package cn.zhui.client3389335;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import unnamed.LoginLayout;

/**
 * The user-name login (and adding another account): LoginLayout under the title bar.
 */
public class LoginActivity extends BaseActivity {
	/**
	 * The handler is bound to the main looper, so any work posted to it runs on the UI thread
	 * whichever thread posts it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		content.addView(new LoginLayout(this, this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}
}
