/*
 * When the web view starts a download, asks the user on the current activity whether to download
 * it. Yes goes to StartDownloadListener with the URL, and No goes to CancelDownloadListener. The
 * view argument is not stored, and the user agent, content disposition, MIME type and length are
 * not used.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3389335.MyApplication;
import cn.zhui.client3389335.R;
import cn.zhui.client3389335.view.ModulePageView;

/**
 * WebView DownloadListener 处理类
 *
 */
public final class ModulePageDownloadListener implements DownloadListener {
	public ModulePageDownloadListener(ModulePageView view) {
	}

	@Override
	public final void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimeType, long contentLength) {
		// 弹出对话框询问是否下载
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setIcon(R.drawable.logo)
				.setTitle(R.string.tipTitle)
				.setMessage(R.string.msgDownloadOrNot)
				.setPositiveButton(R.string.msgDownloadYes,
						new StartDownloadListener(this, url))
				.setNegativeButton(R.string.msgDownloadNo,
						new CancelDownloadListener(this)).show();
	}
}
