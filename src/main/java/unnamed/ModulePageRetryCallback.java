/*
 * Retry hook that, like the reload callback, calls the module page view's reload.
 */
package unnamed;

import cn.zhui.client3389335.view.ModulePageView;

public final class ModulePageRetryCallback implements Reloadable {
	private ModulePageView view;
	
	public ModulePageRetryCallback(ModulePageView view) { this.view = view; }
	
	@Override
	public final void onReload() {
		ModulePageView.reload(this.view);
	}
}
