/*
 * Shows a failed person-detail load as a dialog with the exception's message, plus Retry and Close
 * buttons. Exceptions from building or showing the dialog are caught and printed, so a failure
 * there leaves no dialog on screen.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3389335.R;
import cn.zhui.client3389335.view.PersonDetailPageView;

final class PersonDetailErrorRunnable implements Runnable {
	/**
	 * Both dialog listeners reach the page view through this field.
	 */
	final PersonDetailLoader loader;
	private Exception error;
	
	PersonDetailErrorRunnable(PersonDetailLoader l, Exception e) {
		this.loader = l;
		this.error = e;
	}
	
	@Override
	public final void run() {
		try {
			new AlertDialog.Builder(PersonDetailPageView.getActivity(this.loader.view))
					.setIcon(R.drawable.logo)
					.setTitle(R.string.tipTitle)
					.setMessage(this.error.getMessage())
					.setPositiveButton(R.string.msgRetry,
							new PersonDetailRetryListener(this))
					.setNegativeButton(R.string.closeButton,
							new PersonDetailErrorCloseListener(this)).show();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
