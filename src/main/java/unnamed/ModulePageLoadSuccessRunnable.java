/*
 * Shows the ActionResult from an unsuccessful module page load in the view's result dialog, on the
 * page's activity.
 */
package unnamed;

import cn.zhui.client3389335.view.ModulePageView;

final class ModulePageLoadSuccessRunnable implements Runnable {
	private ModulePageLoader loader;
	private ActionResult result;
	
	ModulePageLoadSuccessRunnable(ModulePageLoader l, ActionResult r) {
		loader = l;
		result = r;
	}
	
	@Override
	public final void run() {
		loader.view.showResultDialog(ModulePageView.getActivity(loader.view), result);
	}
}
