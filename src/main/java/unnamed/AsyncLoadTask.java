package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/**
 * Loads an image off the UI thread and makes it the background of a view; a failed load keeps
 * the background.
 */
public final class AsyncLoadTask extends AsyncTask<Void, Void, Bitmap> {
	private final Activity activity;
	private final View target;
	private final String url;

	public AsyncLoadTask(Activity activity, View target, String url) {
		this.activity = activity;
		this.target = target;
		this.url = url;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		try {
			// Runs on a worker thread. Any exception is logged and becomes null, so nothing is
			// thrown to the caller.
			return HttpClient.loadBitmap(activity, url);
		} catch (Exception e) {
			ApiClient.logError("AsyncLoadTask", url, e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// Runs on the UI thread. Null leaves the view's current background in place.
		if (bitmap != null) {
			target.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
		}
	}
}
