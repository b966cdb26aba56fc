package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download from HTML mode's page: the system downloads the file.
 */
final class WebDownloadListener implements DownloadListener {
	private final HtmlModeInitializer initializer;

	WebDownloadListener(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
			long contentLength) {
		// The URL goes to the system as a view intent; the user agent, disposition, MIME type and
		// length are ignored.
		initializer.owner.parent.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
