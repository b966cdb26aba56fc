/*
 * When the info callback fires, refreshes the module page view's layout.
 */
package unnamed;

import cn.zhui.client3389335.view.ModulePageView;

public final class ModulePageRefreshCallback implements ShowInfoCallback {
	private ModulePageView view;
	
	public ModulePageRefreshCallback(ModulePageView view) { this.view = view; }
	
	@Override
	public final void onShowInfo() {
		ModulePageView.refreshLayout(this.view);
	}
}
