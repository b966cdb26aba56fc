/*
 * Web view download hook that asks before any download starts. Each request shows a confirm dialog
 * on the current activity. The positive button hands the URL to a start-download listener, and the
 * negative button uses a cancel listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3389335.MyApplication;
import cn.zhui.client3389335.R;
import cn.zhui.client3389335.view.InnerWebView;

public final class DownloadConfirmListener implements DownloadListener {

	public DownloadConfirmListener(InnerWebView webView) {
		
	}

	@Override
	public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		new AlertDialog.Builder(MyApplication.currentActivity)
        .setIcon(R.drawable.ic_dialog_alert)
        .setTitle(R.string.app_alert)
        .setMessage(R.string.app_download)
        .setPositiveButton(2131165221, new StartDownloadListener(this,url))
        .setNegativeButton(R.string.app_cancel, new CancelDownloadListener(this))
        .show();
	}
	
}
