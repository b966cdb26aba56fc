package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Keeps the text size chosen (small, medium, large) as a TextAppearance style in the reader's
 * settings, closes the dialog and reloads the content from page 1.
 */
final class TextSizeChoiceListener implements DialogInterface.OnClickListener {
	/**
	 * Indexed by the chosen row: 0 small, 1 medium, 2 large; the dialog must offer exactly these
	 * three rows.
	 */
	private static final int[] STYLES = { android.R.style.TextAppearance_Small,
			android.R.style.TextAppearance_Medium, android.R.style.TextAppearance_Large };
	private final TextSizeMenuListener owner;

	TextSizeChoiceListener(TextSizeMenuListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The style's resource id is stored, not the row index.
		owner.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).edit().putInt("txtSize", STYLES[which]).commit();
		owner.view.dialog.dismiss();
		// Set before the reload starts, so the load begins from page 1.
		owner.view.CurrentPage = 1;
		new Thread(owner.view.loadContent).start();
	}
}
