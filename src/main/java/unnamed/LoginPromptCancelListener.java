package unnamed;

import android.content.DialogInterface;

/**
 * The "later" button of the offer to log in or register: the dialog just closes.
 */
final class LoginPromptCancelListener implements DialogInterface.OnClickListener {
	LoginPromptCancelListener(LogoutClickListener parent) {
	}

	/**
	 * Nothing to do: the dialog closes itself after a button press.
	 */
	public void onClick(DialogInterface dialog, int which) {
	}
}
