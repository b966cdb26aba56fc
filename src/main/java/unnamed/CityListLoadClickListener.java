/*
 * Click handler that shows the add view's loading dialog and starts CityListLoadTask on a new
 * thread, which dismisses the dialog when it is done.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopReceiverAddressAddView;

public final class CityListLoadClickListener implements View.OnClickListener {

	final WeShopReceiverAddressAddView view;

	public CityListLoadClickListener(WeShopReceiverAddressAddView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		this.view.loadingDialog.show();
		new Thread(new CityListLoadTask(this)).start();
	}

}
