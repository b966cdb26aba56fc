/*
 * Replaces JavaScript alerts from web pages with an app dialog on the current activity, showing
 * the page's message and a close button. The detail view argument is not stored, and the wrapped
 * client is passed to the superclass.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3389335.MyApplication;
import cn.zhui.client3389335.MyWebChromeClient;
import cn.zhui.client3389335.R;
import cn.zhui.client3389335.view.WeShopAroundDetailView;

public final class JsAlertChromeClient extends MyWebChromeClient {
	public JsAlertChromeClient(WeShopAroundDetailView view, WebChromeClient client) {
		super(client);
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, final JsResult result){
        AlertDialog.Builder dialog = new AlertDialog.Builder(MyApplication.currentActivity)
        .setTitle(R.string.tipTitle)
        .setMessage(message)
        .setNegativeButton(R.string.closeButton, new DialogCancelListener(this));
        dialog.setCancelable(true);
        dialog.create();
        dialog.show();
        // The JS result is cancelled at once, so the script goes on without waiting for the dialog
        // to close.
        result.cancel();
        // Returning true tells the WebView the alert is handled, so it shows no dialog of its own.
        return true;
    }
}
