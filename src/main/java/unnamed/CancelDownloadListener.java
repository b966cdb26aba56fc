package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/**
 * The download was declined: closes the question.
 */
final class CancelDownloadListener implements DialogInterface.OnClickListener {
	/**
	 * The owner is not kept; this listener only dismisses.
	 */
	CancelDownloadListener(DownloadListener owner) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
