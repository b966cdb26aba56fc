package unnamed;

import android.view.View;

/**
 * The options menu's update row: checks the server for a newer version.
 */
class UpdateHolder implements View.OnClickListener {
	final OptionListAdapter owner;

	UpdateHolder(OptionListAdapter owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		// Each tap starts its own check, so quick taps run checks side by side.
		new Thread(new UpdateCheckRunnable(this)).start();
	}
}
