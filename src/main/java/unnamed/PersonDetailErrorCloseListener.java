/*
 * Close button of the person-detail error dialog: it finishes the page's activity, reaching the
 * view through the error runnable's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3389335.view.PersonDetailPageView;

final class PersonDetailErrorCloseListener implements DialogInterface.OnClickListener {
	private PersonDetailErrorRunnable errorRunnable;
	
	PersonDetailErrorCloseListener(PersonDetailErrorRunnable r) {
		this.errorRunnable = r;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		PersonDetailPageView.getActivity(this.errorRunnable.loader.view).finish();
	}
}
