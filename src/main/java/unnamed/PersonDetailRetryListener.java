/*
 * Retry button of the person-detail error dialog: it starts the view's loader on a new thread,
 * then shows the progress dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3389335.view.PersonDetailPageView;

final class PersonDetailRetryListener implements DialogInterface.OnClickListener {
	private PersonDetailErrorRunnable errorRunnable;
	
	PersonDetailRetryListener(PersonDetailErrorRunnable r) {
		this.errorRunnable = r;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		new Thread(PersonDetailPageView.getLoader(this.errorRunnable.loader.view)).start();
		PersonDetailPageView.getProgressDialog(this.errorRunnable.loader.view).show();
	}

}
