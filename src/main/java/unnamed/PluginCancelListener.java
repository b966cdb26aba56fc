package unnamed;

import android.content.DialogInterface;

/**
 * Cancel of "the pay plug-in is missing": closes the question.
 */
final class PluginCancelListener implements DialogInterface.OnClickListener {
	/**
	 * The task is not kept; cancelling only closes the dialog.
	 */
	PluginCancelListener(PayTask2 task) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
