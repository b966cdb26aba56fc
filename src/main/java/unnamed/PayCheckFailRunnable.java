package unnamed;

import android.widget.Toast;

import cn.zhui.client3389335.R;

/**
 * The server says the order is not paid: closes the question and says so.
 */
final class PayCheckFailRunnable implements Runnable {
	private final PayCheckTask task;

	PayCheckFailRunnable(PayCheckTask task) {
		this.task = task;
	}

	public void run() {
		// The dialog is closed first so that it does not stay over the toast.
		task.dialog.dismiss();
		Toast.makeText(task.parent.activity, R.string.weshoppay_message_unpaid, Toast.LENGTH_SHORT).show();
	}
}
