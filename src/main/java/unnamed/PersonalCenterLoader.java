/*
 * Sends the user action request for the current user off the UI thread. When the status reports
 * success, it posts PersonalCenterUpdater with the result to the view's UI handler. A failed
 * status or a thrown exception leaves the view unchanged; the exception is only printed.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopPersonalCenterView;

public final class PersonalCenterLoader implements Runnable {
	final WeShopPersonalCenterView view;

	public PersonalCenterLoader(WeShopPersonalCenterView paramWeShopPersonalCenterView) {
		this.view = paramWeShopPersonalCenterView;
	}

	public final void run() {
		try {
			ApiResult localApiResult = ApiClient.requestUserAction(
					WeShopPersonalCenterView.getHostContext(this.view),
					WeShopPersonalCenterView.getUserState(this.view).user.id);
			if (localApiResult.status.success)
				WeShopPersonalCenterView.getUiHandler(this.view).post(
						new PersonalCenterUpdater(this, localApiResult));
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
