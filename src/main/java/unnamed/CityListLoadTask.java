/*
 * Fetches the city list in the background with ApiClient.loadCityList and, when it has data, opens
 * the city picker. The picker is a BaseActivity started for a result with the list, level 0 and an
 * ActionItem of type CITY_PICKER. The picked cities come back as a result that
 * PreCityResultListener handles. Messages go through the view's UI handler, and the loading dialog
 * is dismissed on every path.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.view.WeShopReceiverAddressAddView;

final class CityListLoadTask implements Runnable {

	final CityListLoadClickListener listener;

	CityListLoadTask(CityListLoadClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {

		try {
			CityListResult locationInfo = ApiClient.loadCityList(
					WeShopReceiverAddressAddView.getHostActivity(this.listener.view), 1);
			// A failed result posts the server's message. Success with no data, or a failed load,
			// posts a generic error instead.
			if (!locationInfo.result.success) {
				WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(
						new CityListUpdateRunnable(this, locationInfo));
			} else if (locationInfo.hasData) {
				Intent intent = new Intent(
						WeShopReceiverAddressAddView.getHostActivity(this.listener.view),
						BaseActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("cityListInfo", locationInfo);
				bundle.putInt("level", 0);
				intent.putExtras(bundle);
				ActionItem actionItem = new ActionItem();
				actionItem.actionType = ActionDispatcher.CITY_PICKER;
				intent.putExtra("ActionItem", actionItem);
				WeShopReceiverAddressAddView.getHostActivity(this.listener.view)
						.startActivityForResult(intent, ActionDispatcher.REQUEST);
			} else {
				WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(
						new CityListErrorRunnable(this));
			}
			// If anything throws, for example when locationInfo or its result is null, the catch
			// dismisses the dialog and still posts the generic error.
			this.listener.view.loadingDialog.dismiss();
		} catch (Exception e) {
			this.listener.view.loadingDialog.dismiss();
			e.printStackTrace();
			WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(
					new CityListErrorRunnable(this));
		}
	}
}
