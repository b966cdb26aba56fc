package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.RejectedExecutionException;

/**
 * Loads images into views off the UI thread, with a memory cache.
 */
public final class ImageLoader {
	final Context context;
	final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
	final List<PendingImageTask> pendingTasks = new ArrayList<PendingImageTask>();
	/**
	 * Static and weak-keyed: shared by all loaders, and a view no longer referenced drops out. It
	 * says which load each view waits for.
	 */
	private static final Map<ImageView, ImageLoadTask> tasks = new WeakHashMap<ImageView, ImageLoadTask>();
	/** This loader's load under way for each URL: it fetches and writes one URL's file once at a time. */
	private final Map<String, ImageLoadTask> loading = new HashMap<String, ImageLoadTask>();

	public ImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * Shows the image of the URL in the view: from the cache, else the default image (a drawable
	 * id) while it loads.
	 */
	public void loadImage(Context context, String url, ImageView view, int defaultImage, int width,
			int height, String urlParam, int loadType) {
		Bitmap cached;
		synchronized (cache) {
			cached = cache.get(url);
		}
		if (cached != null) {
			// Unbinding means a load still under way no longer lists this view in finished.
			tasks.remove(view);
			view.setImageBitmap(cached);
			return;
		}
		if (defaultImage != 0) {
			view.setImageResource(defaultImage);
		}
		// One fetch per URL for this loader.
		ImageLoadTask task = loading.get(url);
		if (task != null) {
			// A view that asks for the URL meanwhile gets the image when that load is done.
			tasks.put(view, task);
			return;
		}
		task = new ImageLoadTask(this, view);
		// Replaces any earlier binding of the view, so only its latest URL is handed to it.
		tasks.put(view, task);
		loading.put(url, task);
		try {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, url, urlParam,
					width, height, loadType);
		} catch (RejectedExecutionException e) {
			PendingImageTask pending = new PendingImageTask();
			pending.task = task;
			pending.context = context;
			pending.url = url;
			pending.urlParam = urlParam;
			pending.width = width;
			pending.height = height;
			pending.loadType = loadType;
			pendingTasks.add(pending);
		}
	}

	/** Ends the load: the views still bound to it, its own among them. */
	List<ImageView> finished(ImageLoadTask task) {
		// Removes every URL mapped to this task, freeing the URL for a new load.
		loading.values().remove(task);
		List<ImageView> views = new ArrayList<ImageView>();
		// The views stay bound; this only collects them.
		for (Map.Entry<ImageView, ImageLoadTask> entry : tasks.entrySet()) {
			if (entry.getValue() == task) {
				views.add(entry.getKey());
			}
		}
		return views;
	}

	/** The load bound to the view now; null for none. */
	static ImageLoadTask getBoundTask(ImageView view) {
		return view == null ? null : tasks.get(view);
	}
}
