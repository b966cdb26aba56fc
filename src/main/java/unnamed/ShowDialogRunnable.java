/*
 * Runnable that creates and shows a dialog from a prepared builder, so the dialog can be posted to
 * a handler; the content view argument is not kept.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3389335.view.ContentShowView;

public final class ShowDialogRunnable implements Runnable {
	private AlertDialog.Builder builder;

	public ShowDialogRunnable(ContentShowView contentShowView,
			AlertDialog.Builder builder) {
		this.builder=builder;
	}

	@Override
	public void run() {
		builder.create().show();
	}
}
