package unnamed;

import android.content.Context;

/**
 * An image load that waits for a free worker.
 */
final class PendingImageTask {
	/**
	 * A plain holder: its fields are set and read directly, with no checks.
	 */
	ImageLoadTask task;
	Context context;
	String url;
	String urlParam;
	int width;
	int height;
	int loadType;
}
