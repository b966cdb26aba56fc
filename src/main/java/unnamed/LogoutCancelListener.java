package unnamed;

import android.content.DialogInterface;

/**
 * The cancel button of the log-out confirmation: the dialog just closes.
 */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
	LogoutCancelListener(LogoutClickListener parent) {
	}

	/**
	 * Nothing to do: the dialog dismisses itself after any button.
	 */
	public void onClick(DialogInterface dialog, int which) {
	}
}
