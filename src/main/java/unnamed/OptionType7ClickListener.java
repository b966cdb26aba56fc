/*
 * One object is both the row's click listener and the dialog's positive-button listener. The tap
 * shows a confirmation, and confirming sets RESULT_OK, asks the activity manager to exit all
 * activities, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.zhui.client3389335.MyApplication;

/**
 * Options menu row type 7: quit the app, asked first.
 */
final class OptionType7ClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	private final OptionListAdapter owner;

	OptionType7ClickListener(OptionListAdapter owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		new AlertDialog.Builder(owner.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165375)
				.setPositiveButton(2131165221, this).setNegativeButton(2131165222, null).show();
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.activity.setResult(Activity.RESULT_OK);
		MyApplication.activityManager.exitAll();
		// Runs last, after exitAll, so the activities are told to exit before the process ends.
		System.exit(0);
	}
}
