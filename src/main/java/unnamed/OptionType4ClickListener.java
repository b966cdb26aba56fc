/*
 * Dispatches an ActionItem that carries only an action type, HOME by default. Subclasses such as
 * OptionType5ClickListener pass another type through the second constructor, so one click handler
 * serves several rows.
 */
package unnamed;

import android.view.View;

/**
 * Options menu row type 4: back to the home.
 */
class OptionType4ClickListener implements View.OnClickListener {
	private final OptionListAdapter owner;
	private final int actionType;

	OptionType4ClickListener(OptionListAdapter owner) {
		this(owner, ActionDispatcher.HOME);
	}

	OptionType4ClickListener(OptionListAdapter owner, int actionType) {
		this.owner = owner;
		this.actionType = actionType;
	}

	public void onClick(View view) {
		ActionItem item = new ActionItem();
		item.actionType = actionType;
		ActionDispatcher.dispatch(owner.activity, item, null);
	}
}
