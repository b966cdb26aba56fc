package unnamed;

import android.content.DialogInterface;

/**
 * OK of the pay list's "the pay plug-in is missing": installs it.
 */
final class PayPluginInstallListener implements DialogInterface.OnClickListener {
	private final PayAsyncTask task;

	PayPluginInstallListener(PayAsyncTask task) {
		this.task = task;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The question is closed before the install starts, so it does not stay open.
		dialog.dismiss();
		PayHelper.installPlugin(task.activity);
	}
}
