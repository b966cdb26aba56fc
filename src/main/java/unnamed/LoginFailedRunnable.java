package unnamed;

import android.widget.Toast;

/**
 * Shows why the server refused the login; the login screen stays.
 */
final class LoginFailedRunnable implements Runnable {
	private final LoginRunnable parent;
	private final LoginResponseWrapper response;

	LoginFailedRunnable(LoginRunnable parent, LoginResponseWrapper response) {
		this.parent = parent;
		this.response = response;
	}

	public void run() {
		// Shows the server's message as given; an empty message gives an empty toast.
		Toast.makeText(parent.parent.layout.activity, response.result.message, Toast.LENGTH_SHORT).show();
	}
}
