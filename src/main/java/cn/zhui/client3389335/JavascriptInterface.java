package cn.zhui.client3389335;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;

/**
 * HTML mode's bridge from the page's script to the app, "zhuievent" in the page: it opens the
 * app's screens.
 */
public class JavascriptInterface {
	private final HtmlModeActivity activity;

	public JavascriptInterface(HtmlModeActivity activity) {
		this.activity = activity;
	}

	/** Opens the screen of an action: its type, parameters (a query fragment) and title. */
	@android.webkit.JavascriptInterface
	public void action(int type, String param, String title) {
		final ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		item.title = title;
		// Script calls arrive on a web view thread, not the UI thread, so opening the screen is
		// posted to the UI thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				ActionDispatcher.dispatch(activity, item, null);
			}
		});
	}
}
