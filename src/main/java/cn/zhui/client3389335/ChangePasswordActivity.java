/*
 * Shows the password change form in BaseActivity's content container. It owns a handler on the
 * main looper, which the form's code gets through getHandler so it can post work back to the UI
 * thread.
 */
package cn.zhui.client3389335;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import unnamed.ChangePasswordLayout;

/**
 * The password change of the logged-in account: ChangePasswordLayout under the title bar.
 */
public class ChangePasswordActivity extends BaseActivity {
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		content.addView(new ChangePasswordLayout(this, this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	public static Handler getHandler(ChangePasswordActivity activity) {
		return activity.handler;
	}
}
