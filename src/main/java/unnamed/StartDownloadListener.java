package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.zhui.client3389335.MyApplication;

/**
 * The download was confirmed: hands the file's URL to the system, which downloads it.
 */
final class StartDownloadListener implements DialogInterface.OnClickListener {
	private final String url;

	StartDownloadListener(DownloadListener owner, String url) {
		this.url = url;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Started from whichever activity is current; which button was pressed is not checked.
		MyApplication.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
