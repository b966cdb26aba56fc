/*
 * When the info callback fires, shows the view's current detail on its activity.
 */
package unnamed;

import cn.zhui.client3389335.view.PersonDetailPageView;

public final class PersonDetailRefreshCallback implements ShowInfoCallback {
	private PersonDetailPageView view;
	
	public PersonDetailRefreshCallback(PersonDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onShowInfo() {
		PersonDetailPageView.getActivity(this.view).showDetail(PersonDetailPageView.getDetail(this.view));
	}
}
