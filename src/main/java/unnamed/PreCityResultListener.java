/*
 * Applies the city picker's result to the address add view. It acts only on request code
 * ActionDispatcher.REQUEST with result code 10000, reads the preCity list from the intent and
 * stores it on the view. Entries 0, 1 and 2 fill province, city and district in that order, and
 * each sets both the label text and the matching id in the view's ReceiverInfo.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3389335.view.WeShopReceiverAddressAddView;

public final class PreCityResultListener implements ActivityResultListener {

	private WeShopReceiverAddressAddView view;

	public PreCityResultListener(WeShopReceiverAddressAddView view) {
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == ActionDispatcher.REQUEST) && (resultCode == 10000)) {

			// The list is stored even when it is null or empty; in that case the labels and ids
			// keep their earlier values.
			WeShopReceiverAddressAddView.setPreCities(this.view, data
					.getParcelableArrayListExtra("preCity"));

			if ((WeShopReceiverAddressAddView.getPreCities(this.view) != null)
					&& (WeShopReceiverAddressAddView.getPreCities(this.view).size() > 0)) {
				// Levels the list lacks are cleared, so no city or district of an earlier pick stays.
				WeShopReceiverAddressAddView.getCityText(this.view).setText("");
				WeShopReceiverAddressAddView.getDistrictText(this.view).setText("");
				WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId = 0;
				WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId = 0;
				WeShopReceiverAddressAddView.getProvinceText(this.view).setText(
						((CategoryItem) WeShopReceiverAddressAddView.getPreCities(
								this.view).get(0)).name);
				WeShopReceiverAddressAddView.getReceiverInfo(this.view).provinceId = ((CategoryItem) WeShopReceiverAddressAddView
						.getPreCities(this.view).get(0)).id;

				// With a list of size 1 only the province is set; city and district stay empty.
				if (WeShopReceiverAddressAddView.getPreCities(this.view).size() > 1) {
					WeShopReceiverAddressAddView.getCityText(this.view).setText(
							((CategoryItem) WeShopReceiverAddressAddView.getPreCities(
									this.view).get(1)).name);

					WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId = ((CategoryItem) WeShopReceiverAddressAddView
							.getPreCities(this.view).get(1)).id;

					// A list of size 2 sets the province and city only; the district stays cleared
					// with id 0, which AddressSubmitClickListener rejects.
					if (WeShopReceiverAddressAddView.getPreCities(this.view).size() > 2) {
						WeShopReceiverAddressAddView.getDistrictText(this.view)
								.setText(
										((CategoryItem) WeShopReceiverAddressAddView
												.getPreCities(this.view).get(2)).name);

						WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId = ((CategoryItem) WeShopReceiverAddressAddView
								.getPreCities(this.view).get(2)).id;
					}
				}
			}
		}
	}
}
