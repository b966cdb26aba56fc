package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;

import cn.zhui.client3389335.ImageViewerActivity;

/**
 * Downloads the viewer's picture anew into a file of the app and shows it from there; a failed
 * download shows the load-error toast.
 */
final class ImageDownloadTask extends AsyncTask<Void, Void, Exception> {
	private final ImageViewerActivity activity;
	private final String url;
	private final File file;

	ImageDownloadTask(ImageViewerActivity activity, String url) {
		this.activity = activity;
		this.url = url;
		// Every download uses the same file name, so a new one replaces the previous picture.
		this.file = activity.getFileStreamPath("viewer_picture");
	}

	@Override
	protected Exception doInBackground(Void... params) {
		try {
			// MODE_PRIVATE overwrites the file; the downloader closes the stream.
			HttpDownloader.download(activity, url, activity.openFileOutput(file.getName(), Context.MODE_PRIVATE));
			return null;
		} catch (Exception e) {
			// Returned rather than thrown, so onPostExecute reports it on the UI thread.
			return e;
		}
	}

	@Override
	protected void onPostExecute(Exception error) {
		if (error == null) {
			// Shown from the local file, not from the URL.
			activity.webView.loadUrl("file://" + file.getAbsolutePath());
		} else {
			Toast.makeText(activity, activity.getString(2131165263) + ": " + error.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
