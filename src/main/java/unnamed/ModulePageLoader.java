/*
 * Fetches a module page through ApiClient for the view's module id and arguments, and stores it on
 * the view. A loading flag stops runs from overlapping. An unsuccessful result clears the flag,
 * dismisses the progress dialog and posts the result dialog. A successful one calls showPage, and
 * any exception clears the flag, dismisses the progress dialog and posts the error dialog through
 * the error handler.
 */
package unnamed;

import cn.zhui.client3389335.view.ModulePageView;

public final class ModulePageLoader implements Runnable {
	final ModulePageView view;
	
	public ModulePageLoader(ModulePageView view) { this.view = view; }
	
	@Override
	public final void run() {
		try {
			// While a load is in progress, the run does nothing and leaves the progress dialog as
			// it is.
			if(!ModulePageView.isLoading(this.view)) {
				ModulePageView.setLoading(this.view, true);
				ModulePageView.setPage(this.view, ApiClient.loadModulePage(ModulePageView.getActivity(this.view), ModulePageView.getModuleId(this.view), ModulePageView.getModuleArgs(this.view)));
				
				if(!ModulePageView.getPage(this.view).result.success) {
					ActionResult result = ModulePageView.getPage(this.view).result;
					ModulePageView.setLoading(this.view, false);
					ModulePageView.getProgressDialog(this.view).dismiss();
					ModulePageView.getHandler(this.view).post(new ModulePageLoadSuccessRunnable(this, result));
				} else {
					// The flag stays set here; the shown code clears it after native rendering in
					// ModulePageContentUpdater or in the web client's onPageFinished.
					ModulePageView.showPage(this.view);
					ModulePageView.getProgressDialog(this.view).dismiss();
				}
			}
		} catch (Exception e) {
			// This catch also covers exceptions thrown by showPage and by the dismiss calls.
			e.printStackTrace();
			ModulePageView.setLoading(this.view, false);
			ModulePageView.getProgressDialog(this.view).dismiss();
			ModulePageView.getErrorHandler(this.view).post(new ModulePageLoadErrorRunnable(this, e));
		}
	}
}
