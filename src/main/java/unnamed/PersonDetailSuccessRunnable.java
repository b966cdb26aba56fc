/*
 * Shows the ActionResult from an unsuccessful person-detail load in the view's result dialog, on
 * the page's activity.
 */
package unnamed;

import cn.zhui.client3389335.view.PersonDetailPageView;

final class PersonDetailSuccessRunnable implements Runnable {
	private PersonDetailLoader loader;
	private ActionResult result;
	
	PersonDetailSuccessRunnable(PersonDetailLoader l, ActionResult r) {
		this.loader = l;
		this.result = r;
	}
	
	@Override
	public final void run() {
		this.loader.view.showResultDialog(PersonDetailPageView.getActivity(this.loader.view), this.result);
	}

}
