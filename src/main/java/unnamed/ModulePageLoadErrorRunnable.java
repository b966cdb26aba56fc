/*
 * Shows a module page load failure as a dialog with the exception's message. Retry shows the
 * progress dialog again and restarts the loader, and Close finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3389335.R;
import cn.zhui.client3389335.view.ModulePageView;

final class ModulePageLoadErrorRunnable implements Runnable {
	/**
	 * Both dialog listeners reach the page view through this field.
	 */
	final ModulePageLoader loader;
	private Exception error;
	
	ModulePageLoadErrorRunnable(ModulePageLoader l, Exception e) { loader = l; error = e; }
	
	@Override
	public final void run() {
		new AlertDialog.Builder(ModulePageView.getActivity(loader.view))
				.setIcon(R.drawable.logo)
				.setTitle(R.string.tipTitle)
				.setMessage(this.error.getMessage())
				.setPositiveButton(R.string.msgRetry,
						new ModulePageRetryListener(this))
				.setNegativeButton(R.string.msgClose,
						new ModulePageErrorCloseListener(this)).show();
	}
}
