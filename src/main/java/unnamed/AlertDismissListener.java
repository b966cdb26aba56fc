/*
 * An OK-button listener that only closes the dialog it belongs to.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3389335.MyWebChromeClient;

/**
 * Closes a web page's alert.
 */
final class AlertDismissListener implements DialogInterface.OnClickListener {
	/**
	 * Keeps nothing from the client.
	 */
	AlertDismissListener(MyWebChromeClient client) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
