package unnamed;

import android.widget.Toast;

/**
 * No newer version, or the server refused: shows the server's message.
 */
final class UpdateFailedRunnable implements Runnable {
	private final UpdateCheckRunnable check;
	private final UpdateResult result;

	UpdateFailedRunnable(UpdateCheckRunnable check, UpdateResult result) {
		this.check = check;
		this.result = result;
	}

	public void run() {
		// Both "no newer version" and a refusal show the server's own message.
		Toast.makeText(check.holder.owner.activity, result.status.message, Toast.LENGTH_SHORT).show();
	}
}
