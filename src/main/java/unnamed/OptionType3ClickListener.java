package unnamed;

/**
 * Options menu row type 3: check for updates.
 */
final class OptionType3ClickListener extends UpdateHolder {
	/**
	 * All behaviour comes from UpdateHolder; this only gives the row its type.
	 */
	OptionType3ClickListener(OptionListAdapter owner) {
		super(owner);
	}
}
