package unnamed;

import android.content.DialogInterface;

/**
 * The download was declined: closes the question.
 */
final class CancelDownloadListener implements DialogInterface.OnClickListener {
	CancelDownloadListener(DownloadConfirmListener owner) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
