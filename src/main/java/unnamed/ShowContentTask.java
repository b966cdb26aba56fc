package unnamed;

/**
 * Shows a content page that LoadContentRunnable loaded, on the UI thread, then its HTML.
 */
final class ShowContentTask implements Runnable {
	private final LoadContentRunnable loader;

	ShowContentTask(LoadContentRunnable loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		// The page's info is shown first; its HTML loads in a later message on the same handler.
		loader.view.showPage(loader.view.contentshowInfo);
		loader.view.mHandler.post(new LoadHtmlRunnable(loader.view));
	}
}
