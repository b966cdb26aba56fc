package unnamed;

import cn.zhui.client3389335.HtmlModeActivity;
import cn.zhui.client3389335.R;

/**
 * Starts HTML mode on a worker thread: loads its settings, sets the screen up on the UI thread,
 * then shows the hint icon for its display time.
 */
public final class HtmlModeHolder implements Runnable {
	final HtmlModeActivity parent;

	public HtmlModeHolder(HtmlModeActivity activity) {
		parent = activity;
	}

	public void run() {
		try {
			HtmlModeConfig config = ApiClient.getHtmlMode(parent);
			// On failure the screen is not set up and no icon is shown.
			if (!config.status.success) {
				ActionDispatcher.showError(parent, config.status.message, config.status);
				return;
			}
			parent.config = config;
			// Screen setup is posted to the UI thread, since run executes on a worker thread.
			parent.handler.post(new HtmlModeInitializer(this));
			if (config.icon != null) {
				parent.handler.post(parent::loadIcon);
				// Waits for the icon load, so the hide delay starts only once the icon is known.
				HtmlModeActivity.getIconLatch().await();
				if (HtmlModeActivity.isIconLoaded(parent)) {
					parent.handler.postDelayed(HtmlModeActivity.getHideRunnable(parent), config.icon.displayTime);
				}
			}
		} catch (Exception e) {
			// Any failure, a parse error or an interrupted wait included, shows as a network
			// error.
			ActionDispatcher.showError(parent, parent.getString(R.string.network_error), null);
		}
	}
}
