package unnamed;

import android.widget.Toast;

/**
 * Shows the message of the exception that stopped a content page from loading.
 */
final class ContentErrorTask implements Runnable {
	private final LoadContentRunnable loader;
	private final Exception error;

	ContentErrorTask(LoadContentRunnable loader, Exception error) {
		this.loader = loader;
		this.error = error;
	}

	@Override
	public void run() {
		// valueOf shows "null" for an exception without a message instead of throwing. Toast needs
		// the UI thread.
		Toast.makeText(loader.view.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
	}
}
