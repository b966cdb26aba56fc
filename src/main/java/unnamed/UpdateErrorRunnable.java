package unnamed;

import android.widget.Toast;

import cn.zhui.client3389335.R;

/**
 * The update check failed (network or answer): says so.
 */
final class UpdateErrorRunnable implements Runnable {
	private final UpdateCheckRunnable check;

	UpdateErrorRunnable(UpdateCheckRunnable check, Exception error) {
		this.check = check;
	}

	public void run() {
		// The same text for every failure; the error's detail is not shown.
		Toast.makeText(check.holder.owner.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
	}
}
