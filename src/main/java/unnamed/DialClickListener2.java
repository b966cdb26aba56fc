/*
 * Opens the phone dialer with the shop's number filled in; an empty number makes the tap do
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3389335.view.WeShopAroundDetailView;

public final class DialClickListener2 implements View.OnClickListener {
	private WeShopAroundDetailView view;
	private ShopItem info;
	
	public DialClickListener2(WeShopAroundDetailView view, ShopItem info) {
		this.view = view;
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		if(! this.info.phone.equals("")) {
			// ACTION_DIAL only fills in the dialer, so the user still places the call.
			Intent in = new Intent(
					Intent.ACTION_DIAL, Uri.parse("tel:" +
					this.info.phone));
			// The flag starts the dialer as a new task.
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			WeShopAroundDetailView.getActivity(this.view).startActivity(in);
		}
	}
}
