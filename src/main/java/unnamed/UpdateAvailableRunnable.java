package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3389335.OptionListActivity;
import cn.zhui.client3389335.R;

/**
 * A newer version exists: shows the current and new version and the notes, with a download
 * button that hands the package's URL to the system.
 */
final class UpdateAvailableRunnable implements Runnable, DialogInterface.OnClickListener {
	private final OptionListActivity activity;
	private final String message;
	private final String url;

	/**
	 * message already holds both versions and the notes; this only shows it.
	 */
	UpdateAvailableRunnable(UpdateCheckRunnable check, String message, String url) {
		this.activity = check.holder.owner.activity;
		this.message = message;
		this.url = url;
	}

	/**
	 * Shows a dialog, so it must run on the UI thread.
	 */
	public void run() {
		new AlertDialog.Builder(activity).setTitle(R.string.update_title).setMessage(message)
				.setPositiveButton(R.string.update_download, this).setNegativeButton(2131165222, null).show();
	}

	/**
	 * Reached only from the download button; the system picks the app that opens the URL.
	 */
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
