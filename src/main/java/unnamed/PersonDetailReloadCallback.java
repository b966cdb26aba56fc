/*
 * Reload hook that calls the view's load with the view's own activity.
 */
package unnamed;

import cn.zhui.client3389335.view.PersonDetailPageView;

public final class PersonDetailReloadCallback implements Reloadable {
	private PersonDetailPageView view;
	
	public PersonDetailReloadCallback(PersonDetailPageView view) { this.view = view; }
	
	@Override
	public final void onReload() {
		PersonDetailPageView.load(this.view, PersonDetailPageView.getActivity(this.view));
	}
}
