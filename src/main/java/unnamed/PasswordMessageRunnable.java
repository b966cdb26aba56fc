/*
 * Shows a server message as a short toast in the activity reached through the
 * ChangePasswordRunnable's parent layout.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows the server's answer to the password change.
 */
final class PasswordMessageRunnable implements Runnable {
	private final ChangePasswordRunnable parent;
	private final String message;

	PasswordMessageRunnable(ChangePasswordRunnable parent, String message) {
		this.parent = parent;
		this.message = message;
	}

	public void run() {
		Toast.makeText(parent.parent.layout.activity, message, Toast.LENGTH_SHORT).show();
	}
}
