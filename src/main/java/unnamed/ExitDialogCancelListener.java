package unnamed;

import android.content.DialogInterface;

/**
 * Keeps HTML mode open: closes the question whether to quit.
 */
final class ExitDialogCancelListener implements DialogInterface.OnClickListener {
	/**
	 * The owner is not kept; this listener only dismisses.
	 */
	ExitDialogCancelListener(HtmlTouchListener owner) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
