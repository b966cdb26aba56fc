package unnamed;

import android.content.DialogInterface;

/**
 * Cancel of the pay list's "the pay plug-in is missing": closes the question.
 */
final class PayPluginCancelListener implements DialogInterface.OnClickListener {
	/**
	 * The task is not kept; cancelling only closes the dialog.
	 */
	PayPluginCancelListener(PayAsyncTask task) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
