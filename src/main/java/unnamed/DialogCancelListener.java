package unnamed;

import android.content.DialogInterface;

/**
 * The close button of a web page's alert() dialog.
 */
final class DialogCancelListener implements DialogInterface.OnClickListener {
	/**
	 * The owner is not kept; this listener only dismisses.
	 */
	DialogCancelListener(JsAlertChromeClient owner) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
