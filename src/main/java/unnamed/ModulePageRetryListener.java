/*
 * Retry button of the load-error dialog: it shows the progress dialog again, then starts the
 * view's loader on a new thread, which dismisses the dialog when it finishes.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3389335.view.ModulePageView;

final class ModulePageRetryListener implements DialogInterface.OnClickListener {
	private ModulePageLoadErrorRunnable errorRunnable;

	ModulePageRetryListener(ModulePageLoadErrorRunnable r) {
		errorRunnable = r;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		ModulePageView.getProgressDialog(this.errorRunnable.loader.view).show();
		new Thread(ModulePageView.getLoader(this.errorRunnable.loader.view)).start();
	}
}
