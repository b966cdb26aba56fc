/*
 * Requests the person detail page through ApiClient from the view's request fields and stores it
 * on the view. A loading flag makes a run that starts while another is loading return at once. An
 * unsuccessful result posts the result dialog, a successful one renders the profile content, and
 * an exception posts the error dialog. Each of these paths clears the flag and dismisses the
 * progress dialog.
 */
package unnamed;

import cn.zhui.client3389335.view.PersonDetailPageView;

public final class PersonDetailLoader implements Runnable {
	final PersonDetailPageView view;
	
	public PersonDetailLoader(PersonDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		if(!PersonDetailPageView.isLoading(this.view)) {
			PersonDetailPageView.setLoading(this.view, true);
			
			ApiClient.log("ZhuiDebug", "StartLoadingHtml");
			try {
				// The request's action type, source id and action parameter are passed on, along
				// with the request itself; the other arguments are fixed.
				PersonDetailPageView.setDetail(this.view,
						ApiClient.requestPage(PersonDetailPageView.getActivity(this.view),
								PersonDetailPageView.getRequest(this.view).actionType,
								PersonDetailPageView.getRequest(this.view).sourceId, "",
								PersonDetailPageView.getRequest(this.view).actionParam, 1, 0, "", "", 200, 
								PersonDetailPageView.getRequest(this.view), true));
				
				ApiClient.log("ZhuiDebug", "EndLoadingHtml");
				
				if(!PersonDetailPageView.getDetail(this.view).result.success) {
					PersonDetailPageView.setLoading(this.view, false);
					PersonDetailPageView.getProgressDialog(this.view).dismiss();
					PersonDetailPageView.getHandler(this.view).post(new PersonDetailSuccessRunnable(this, PersonDetailPageView.getDetail(this.view).result));
				} else {
					// Rendering comes before the flag is cleared, so a loader run during rendering
					// returns early.
					PersonDetailPageView.render(this.view, PersonDetailPageView.getActivity(this.view), PersonDetailPageView.getDetail(this.view).profile.content);
					PersonDetailPageView.setLoading(this.view, false);
					PersonDetailPageView.getProgressDialog(this.view).dismiss();
				}
			} catch(Exception e) {
				e.printStackTrace();
				PersonDetailPageView.setLoading(this.view, false);
				PersonDetailPageView.getProgressDialog(this.view).dismiss();
				// The error dialog is posted to the same handler as the result dialog.
				PersonDetailPageView.getHandler(this.view).post(new PersonDetailErrorRunnable(this, e));
			}
		}
	}
	
}
