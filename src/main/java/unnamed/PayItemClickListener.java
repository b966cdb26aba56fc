/*
 * Starts the payment for the clicked PayItem through PayAsyncTask with the activity's actionItem.
 * Type 1 runs only when NetworkChecker reports a connection and shows no dialog; type 2 first
 * shows a loading dialog stored on the activity; any other type is ignored.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client3389335.PaylistActivity;
import cn.zhui.client3389335.R;

/**
 * 支付选项点击监听器
 */
final class PayItemClickListener implements View.OnClickListener {

	private int position;
	private PayItemAdapter adapter;

	PayItemClickListener(PayItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		switch (((PayItem) adapter.items.get(position)).payType) {
		case 1:
			// Without a network the click ends silently.
			if (new NetworkChecker(this.adapter.activity).isAvailable()) {
				new PayAsyncTask(this.adapter.activity, this.adapter.activity.actionItem, this.adapter.context, ((PayItem) this.adapter.items.get(position)).payType).execute();
			}
			break;
		case 2:
			PaylistActivity.setProgressDialog(this.adapter.activity,
					ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.loading)));
			new PayAsyncTask(this.adapter.activity, this.adapter.activity.actionItem, this.adapter.context, ((PayItem) this.adapter.items.get(position)).payType).execute();
			break;
		}
	}
}
