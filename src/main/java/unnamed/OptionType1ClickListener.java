package unnamed;

import android.view.View;

/**
 * Options menu row type 1: the local settings.
 */
final class OptionType1ClickListener implements View.OnClickListener {
	private final OptionListAdapter owner;

	OptionType1ClickListener(OptionListAdapter owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		// Delegates to the settings listener, so both open settings the same way.
		new OpenSettingsClickListener(owner).onClick(view);
	}
}
