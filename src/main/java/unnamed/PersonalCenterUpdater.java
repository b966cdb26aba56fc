/*
 * Applies a successful user action result on the UI thread. It marks the action done in the view's
 * user state, raises and shows the action count, swaps the action label text, and keeps the result
 * data when there is any. The count view shows a resource label, a space and the new count.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopPersonalCenterView;

final class PersonalCenterUpdater implements Runnable {
	private ApiResult result;
	private PersonalCenterLoader loader;

	PersonalCenterUpdater(PersonalCenterLoader paramPersonalCenterLoader, ApiResult paramApiResult) {
		this.loader = paramPersonalCenterLoader;
		this.result = paramApiResult;
	}

	public final void run() {
		WeShopPersonalCenterView.getUserState(this.loader.view).actionDone = true;
		// Counts this action, then shows the new count; e.g. count 4 stores and shows 5.
		WeShopPersonalCenterView.getCountView(this.loader.view)
				.setText(
						WeShopPersonalCenterView.getHostContext(this.loader.view).getResources()
								.getString(2131165585)
								+ " "
								+ (++WeShopPersonalCenterView
										.getUserState(this.loader.view).actionCount));

		// The action view switches to a fixed resource string once the action is done.
		WeShopPersonalCenterView.getActionView(this.loader.view).setText(
				WeShopPersonalCenterView.getHostContext(this.loader.view).getResources()
						.getString(2131165587));

		// Null data leaves any earlier actionData in place.
		if (this.result.data != null) {
			WeShopPersonalCenterView.getUserState(this.loader.view).actionData = this.result.data;
		}
	}
}
