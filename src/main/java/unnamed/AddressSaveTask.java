/*
 * Background save for the address add view, started by AddressSubmitClickListener once its checks
 * pass. In add mode it builds a WsReceiverAdd query from the ReceiverInfo, sends it with
 * HttpClient.request and parses a SaveAddressResult; in modify mode it calls
 * ApiClient.modifyReceiver. Success puts the receiver in an intent and finishes the host activity
 * with code 10003 for add or 10001 for modify, while failure posts a message runnable to the UI
 * handler. The loading dialog shown by the listener is dismissed on every path, including
 * exceptions.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class AddressSaveTask implements Runnable {

	final AddressSubmitClickListener listener;

	AddressSaveTask(AddressSubmitClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {

		try {
			if (!WeShopReceiverAddressAddView.isModify(this.listener.view)) {
				BaseActivity activity = WeShopReceiverAddressAddView
						.getHostActivity(this.listener.view);
				ReceiverInfo receiverInfo = WeShopReceiverAddressAddView
						.getReceiverInfo(this.listener.view);
				Context context = activity;
				StringBuilder url = new StringBuilder();
				url.append(AppConfig.getBaseUrl(context, ""));
				url.append("/weshop/user/WsReceiverAdd." + AppConfig.pageExtension + "?Province=");

				// Text fields are URL-encoded with the one-argument URLEncoder.encode; the numeric
				// ids and the boolean IsDefault go in unencoded, e.g.
				// Province=1&City=2&District=3&...&IsDefault=true.
				url.append(receiverInfo.provinceId + "&City=" + receiverInfo.cityId + "&District=" + receiverInfo.districtId
						+ "&postCode=" + URLEncoder.encode(receiverInfo.postCode) + "&address="
						+ URLEncoder.encode(receiverInfo.address) + "&receiverName="
						+ URLEncoder.encode(receiverInfo.receiverName)
						+ "&mobileNumber=" + URLEncoder.encode(receiverInfo.mobileNumber) + "&areaCode="
						+ URLEncoder.encode(receiverInfo.areaCode)
						+ "&phoneNumber=" + URLEncoder.encode(receiverInfo.phoneNumber) + "&phoneExt="
						+ URLEncoder.encode(receiverInfo.phoneExt)
						+ "&IsDefault=" + receiverInfo.isDefault);
				url.append(AppConfig.getCommonParams(context));

				String httpResult = HttpClient.request(context, url.toString(), 0, true,
						false).toString();
				SaveAddressResult saveResult = new SaveAddressResult(
						httpResult);
				if (saveResult.result.success) {
					Intent intent = new Intent();
					// The id returned by the server is stored on the ReceiverInfo before it goes
					// into the result intent, so the caller receives the saved address together
					// with its new id.
					WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view).id = saveResult
							.receiverId;
					intent.putExtra("ReceiverInfo",
							WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view));
					WeShopReceiverAddressAddView.getHostActivity(this.listener.view)
							.setResult(10003, intent);
					WeShopReceiverAddressAddView.getHostActivity(this.listener.view).finish();
				} else {
					WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(
							new AddressSaveErrorRunnable(this, saveResult));
				}
			} else {
				ActionResult actionResult = ApiClient.modifyReceiver(
						WeShopReceiverAddressAddView.getHostActivity(this.listener.view),
						WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view));
				if (actionResult.success) {
					Intent intent = new Intent();
					intent.putExtra("ReceiverInfo",
							WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view));
					WeShopReceiverAddressAddView.getHostActivity(this.listener.view)
							.setResult(10001, intent);
					WeShopReceiverAddressAddView.getHostActivity(this.listener.view).finish();
				} else {
					WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(
							new AddressSaveFailRunnable(this, actionResult));
				}
			}

			this.listener.view.loadingDialog.dismiss();
		} catch (Exception e) {
			this.listener.view.loadingDialog.dismiss();
			e.printStackTrace();
			// After an exception the user also sees a generic error through
			// ActionDispatcher.showError.
			ActionDispatcher.showError(WeShopReceiverAddressAddView.getHostActivity(this.listener.view), WeShopReceiverAddressAddView.getHostActivity(this.listener.view).getString(2131165199), null);
		}

	}
}
