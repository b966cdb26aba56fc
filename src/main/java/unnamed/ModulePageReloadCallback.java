/*
 * Reload hook that calls the module page view's reload.
 */
package unnamed;

import cn.zhui.client3389335.view.ModulePageView;

public final class ModulePageReloadCallback implements Reloadable {
	private ModulePageView view;
	
	public ModulePageReloadCallback(ModulePageView view) { this.view = view; }
	
	@Override
	public final void onReload() {
		ModulePageView.reload(this.view);
	}
}
