/*
 * Validates the address add form and starts the save. The province, city and district ids must be
 * nonzero, then the address, name, mobile and postcode fields must be non-empty. The first failing
 * check shows its own toast and stops. Each passing field is copied into the view's ReceiverInfo
 * as it is checked, so a later failure leaves the earlier fields already updated. Once every check
 * passes, it builds the full address, records the default checkbox, shows the loading dialog and
 * starts AddressSaveTask on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3389335.view.WeShopReceiverAddressAddView;

public final class AddressSubmitClickListener implements View.OnClickListener {

	final WeShopReceiverAddressAddView view;

	public AddressSubmitClickListener(WeShopReceiverAddressAddView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {

		// An id of 0 means that level was not picked; PreCityResultListener resets city and
		// district to 0 whenever a new pick arrives.
		if ((WeShopReceiverAddressAddView.getReceiverInfo(this.view).provinceId != 0)
				&& (WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId != 0)
				&& (WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId != 0)) {
			if (WeShopReceiverAddressAddView.getAddressInput(this.view).getText().length() == 0) {
				Toast.makeText(WeShopReceiverAddressAddView.getHostActivity(this.view), 2131165600,
						Toast.LENGTH_SHORT).show();
			} else {
				WeShopReceiverAddressAddView.getReceiverInfo(this.view).address = WeShopReceiverAddressAddView
						.getAddressInput(this.view).getText().toString();

				if (WeShopReceiverAddressAddView.getNameInput(this.view).getText().length() == 0) {
					Toast.makeText(
							WeShopReceiverAddressAddView.getHostActivity(this.view),
							2131165601, Toast.LENGTH_SHORT).show();
				} else {
					WeShopReceiverAddressAddView.getReceiverInfo(this.view).receiverName = WeShopReceiverAddressAddView
							.getNameInput(this.view).getText().toString();

					if (WeShopReceiverAddressAddView.getMobileInput(this.view).getText().length() == 0) {
						Toast.makeText(
								WeShopReceiverAddressAddView.getHostActivity(this.view),
								2131165602, Toast.LENGTH_SHORT).show();
					} else {
						WeShopReceiverAddressAddView.getReceiverInfo(this.view).mobileNumber = WeShopReceiverAddressAddView
								.getMobileInput(this.view).getText().toString();

						if (WeShopReceiverAddressAddView.getPostCodeInput(this.view).getText().length() == 0) {
							Toast.makeText(
									WeShopReceiverAddressAddView.getHostActivity(this.view),
									2131165603, Toast.LENGTH_SHORT).show();
						} else {
							WeShopReceiverAddressAddView.getReceiverInfo(this.view).postCode = WeShopReceiverAddressAddView
									.getPostCodeInput(this.view).getText().toString();

							// The full address joins the province, city and district labels and
							// the street address with single spaces, e.g. "A B C 12 Road".
							WeShopReceiverAddressAddView.getReceiverInfo(this.view).fullAddress = WeShopReceiverAddressAddView
									.getProvinceText(this.view).getText()
									+ " "
									+ WeShopReceiverAddressAddView
											.getCityText(this.view).getText()
									+ " "
									+ WeShopReceiverAddressAddView
											.getDistrictText(this.view).getText()
									+ " "
									+ WeShopReceiverAddressAddView.getReceiverInfo(this.view).address;

							WeShopReceiverAddressAddView.getReceiverInfo(this.view).isDefault = WeShopReceiverAddressAddView
									.isDefaultChecked(this.view);
							this.view.loadingDialog.show();
							new Thread(new AddressSaveTask(this)).start();
						}
					}
				}
			}
		} else {
			Toast.makeText(WeShopReceiverAddressAddView.getHostActivity(this.view), 2131165599,
					Toast.LENGTH_SHORT).show();
		}
	}

}
