package unnamed;

import android.content.DialogInterface;

/**
 * OK of "the pay plug-in is missing": installs it.
 */
final class PluginConfirmListener implements DialogInterface.OnClickListener {
	private final PayTask2 task;

	PluginConfirmListener(PayTask2 task) {
		this.task = task;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Closes the question before the install starts.
		dialog.dismiss();
		PayHelper.installPlugin(task.activity);
	}
}
