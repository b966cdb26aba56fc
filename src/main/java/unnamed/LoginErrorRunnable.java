package unnamed;

import android.widget.Toast;

import cn.zhui.client3389335.R;

/**
 * Tells the user that the login could not reach the server.
 */
final class LoginErrorRunnable implements Runnable {
	private final LoginRunnable parent;

	/**
	 * The error is not kept; every failure gives the same toast.
	 */
	LoginErrorRunnable(LoginRunnable parent, Exception error) {
		this.parent = parent;
	}

	public void run() {
		Toast.makeText(parent.parent.layout.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
	}
}
