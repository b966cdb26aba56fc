/*
 * Starts a PayTask2 for the clicked PayOption with the activity's tids and tid, read at click
 * time, and the option's pay type. The branches differ only in what comes first: type 1 needs a
 * connection and shows no dialog, types 2 to 4 show a loading dialog stored with setLoadingDialog,
 * and type 5 first checks for the payment plugin. Types outside 1 to 5 do nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client3389335.R;
import cn.zhui.client3389335.WeShopPayActivity;

final class PayOptionClickListener implements View.OnClickListener {

	private int position;
	private PayOptionAdapter adapter;

	PayOptionClickListener(PayOptionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		switch (((PayOption) adapter.options.get(position)).payType) {
		case 1:
			// Without a connection the click ends with no message.
			if (new NetworkChecker(this.adapter.activity).isAvailable()) {
				new PayTask2(this.adapter.activity, WeShopPayActivity
						.getTids(this.adapter.activity), WeShopPayActivity
						.getTid(this.adapter.activity), this.adapter.context,
						((PayOption) this.adapter.options.get(position)).payType)
						.execute();
			}
			break;
		case 2:
			WeShopPayActivity.setLoadingDialog(this.adapter.activity,
					ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.loading)));
			new PayTask2(this.adapter.activity, WeShopPayActivity
					.getTids(this.adapter.activity), WeShopPayActivity
					.getTid(this.adapter.activity), this.adapter.context,
					((PayOption) this.adapter.options.get(position)).payType)
					.execute();
			break;
		case 3:
			// Types 3 and 4 share the same loading text.
			WeShopPayActivity.setLoadingDialog(
					this.adapter.activity,
					ProgressDialog.show(this.adapter.activity, "",
							this.adapter.activity.getString(R.string.weshoppay_loading_ump)));
			new PayTask2(this.adapter.activity, WeShopPayActivity
					.getTids(this.adapter.activity), WeShopPayActivity
					.getTid(this.adapter.activity), this.adapter.context,
					((PayOption) this.adapter.options.get(position)).payType)
					.execute();
			break;
		case 4:
			WeShopPayActivity.setLoadingDialog(
					this.adapter.activity,
					ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.weshoppay_loading_ump)));
			new PayTask2(this.adapter.activity, WeShopPayActivity
					.getTids(this.adapter.activity), WeShopPayActivity
					.getTid(this.adapter.activity), this.adapter.context,
					((PayOption) this.adapter.options.get(position)).payType)
					.execute();
			break;
		case 5:
			// The install check's result is stored on the activity and read back just below.
			WeShopPayActivity.setPluginInstalled(this.adapter.activity, WeShopPayActivity.checkPluginInstalled(
					this.adapter.activity, this.adapter.activity,
							this.adapter.activity.getString(R.string.weshoppay_choose_evdecit)));
			if (WeShopPayActivity.isPluginInstalled(this.adapter.activity)) {
				WeShopPayActivity.setLoadingDialog(this.adapter.activity, ProgressDialog
						.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.loading)));
				new PayTask2(this.adapter.activity, WeShopPayActivity
						.getTids(this.adapter.activity), WeShopPayActivity
						.getTid(this.adapter.activity), this.adapter.context,
						((PayOption) this.adapter.options.get(position)).payType)
						.execute();
			} else {
				// Without the plugin no task starts; the activity's download dialog is shown
				// instead.
				this.adapter.activity.showDownloadDialog();
			}
			break;
		}
	}
}
