package unnamed;

/**
 * Options menu row type 2: log out.
 */
final class OptionType2ClickListener extends LogoutHolder {
	/**
	 * All behaviour comes from LogoutHolder; this only gives the row its type.
	 */
	OptionType2ClickListener(OptionListAdapter owner) {
		super(owner);
	}
}
