package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3389335.R;

/**
 * The pay list's result dialog: shows the server's answer to a pay request that leaves nothing for
 * a plug-in to pay; its button goes on by the action's UIControl when the answer is a success.
 */
final class DialogHost {
	/**
	 * The task supplies the activity that shows the dialog.
	 */
	final PayAsyncTask source;
	final PayResult response;

	DialogHost(PayAsyncTask source, PayResult response) {
		this.source = source;
		this.response = response;
	}

	void show() {
		// Must run on the UI thread, because it dismisses and shows dialogs. The message appears
		// for success and failure alike.
		source.activity.dismissProgress();
		new AlertDialog.Builder(source.activity).setTitle(R.string.info_notice).setMessage(response.status.message)
				.setPositiveButton(R.string.action_ok, new ResultDialogListener(this)).show();
	}
}
