package unnamed;

/**
 * Options menu row type 5: back to the home, loaded again.
 */
final class OptionType5ClickListener extends OptionType4ClickListener {
	OptionType5ClickListener(OptionListAdapter owner) {
		// Same click as row type 4, dispatched as RELOAD instead of HOME.
		super(owner, ActionDispatcher.RELOAD);
	}
}
