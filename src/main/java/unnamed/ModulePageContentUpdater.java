/*
 * Shows a loaded module page in one of two modes. If the page carries HTML, the native layout is
 * hidden and the HTML goes into the web view; the loading flag is not cleared on this path.
 * Otherwise the native layout gets the background colour, an async background image and the
 * renderer's output, and the loading flag is cleared here. Both paths end with a layout refresh.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.ModulePageView;

public final class ModulePageContentUpdater implements Runnable {
	private ModulePageView view;
	
	public ModulePageContentUpdater(ModulePageView view) { this.view = view; }
	
	@Override
	public final void run() {
		if (!ModulePageView.getPage(this.view).html.equals("")) {
			// 显示WebView，并且隐藏正常显示
			ModulePageView.getContentLayout(this.view).setVisibility(View.GONE);
			ModulePageView.getWebView(this.view).setVisibility(View.VISIBLE);
			// The AppConfig base URL lets relative links and resources in the HTML resolve against
			// it.
			ModulePageView.getWebView(this.view).loadDataWithBaseURL(
					AppConfig.getBaseUrl(ModulePageView.getActivity(this.view), ""),
					ModulePageView.getPage(this.view).html, "text/html", "utf-8", "");
		} else {
			// 显示正常显示，并且隐藏WebView显示
			ModulePageView.getWebView(this.view).setVisibility(View.GONE);
			ModulePageView.getContentLayout(this.view).setVisibility(View.VISIBLE);

			// A colour of 0 counts as "not set" and leaves the layout's background unchanged.
			if (ModulePageView.getPage(this.view).backgroundColor != 0) {
				ModulePageView.getContentLayout(this.view).setBackgroundColor(ModulePageView.getPage(this.view).backgroundColor);
			}

			// A null or empty image URL skips the async load.
			if (ModulePageView.getPage(this.view).backgroundImageUrl != null
					&& !ModulePageView.getPage(this.view).backgroundImageUrl.equals("")) {
				// 异步加载图像内容
				AsyncLoadTask mAsyncLoadTask = new AsyncLoadTask(
						ModulePageView.getActivity(this.view), ModulePageView.getContentLayout(this.view), ModulePageView.getPage(this.view).backgroundImageUrl);
				mAsyncLoadTask.execute();
			}

			ModulePageView.getRenderer(this.view).render(ModulePageView.getPage(this.view), ModulePageView.getActivity(this.view));
			
			// The flag is cleared only after rendering, so a loader run during rendering returns
			// early.
			ModulePageView.setLoading(this.view, false);
		}

		ModulePageView.refreshLayout(this.view);
	}
}
