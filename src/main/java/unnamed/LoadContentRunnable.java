/*
 * Background load of the content view's current page. It reads the night mode and optimize
 * settings, then fetches content info for the view's action, page and screen width. On success it
 * posts a show task to the handler; a failed status opens an action dialog instead. Any exception
 * clears the loading flag, closes the progress dialog and posts an error task.
 */
package unnamed;

import cn.zhui.client3389335.view.ContentShowView;

public final class LoadContentRunnable implements Runnable {

	public LoadContentRunnable(ContentShowView view) {
		this.view = view;
	}
	final ContentShowView view;

	@Override
	public void run() {
		try {
			// The loading flag keeps a second thread from starting a load while one runs. It is
			// cleared after every load, so that Retry can load again.
			if (!view.loading) {
				ApiClient.log("ZhuiDebug", "screenwidth"
						+ view.screenwidth + ":");
				view.loading = true;
				// Page 1 starts a fresh HTML buffer; later pages keep the existing one.
				if (view.CurrentPage == 1)
					view.webcontent = new StringBuilder();
				int noOptimize = view.settings.getInt(
						"NoOptimize", 0);
				view.NightMode = view.settings.getBoolean(
						"NightMode", false);
				view.contentshowInfo = ApiClient.getContentShow(
						view.context, view.actionInfo.actionType,
						view.actionInfo.sourceId, view.url,
						view.actionInfo.actionParam,
						view.CurrentPage, noOptimize,
						view.NavID, view.Refresh, view.screenwidth,view.actionInfo,view.Refresh=="1");
				// Refresh is reset to "0" after each request, so only the request made right after
				// it was set carries it.
				view.Refresh = "0";
				view.progressDialog.dismiss();
				ApiClient.log("ZhuiDebug", "EndLoadingHtml");
				if (!view.contentshowInfo.status.success) {
					view.progressDialog.dismiss();
					ActionResult result = view.contentshowInfo.status;
					view.loading = false;
					view.GetActionDialog(view.context, result);
				} else {
					view.mHandler.post(new ShowContentTask(this));
					view.loading = false;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();

			view.loading = false;
			view.progressDialog.dismiss();
			view.mHandler.post(new ContentErrorTask(this,e));
		}

	}

}
