/*
 * Close button of the module page load-error dialog: it finishes the module page's activity,
 * reaching the view through the error runnable's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3389335.view.ModulePageView;

final class ModulePageErrorCloseListener implements
		DialogInterface.OnClickListener {
	private ModulePageLoadErrorRunnable errorRunnable;

	ModulePageErrorCloseListener(ModulePageLoadErrorRunnable r) {
		errorRunnable = r;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		ModulePageView.getActivity(this.errorRunnable.loader.view).finish();
	}
}
