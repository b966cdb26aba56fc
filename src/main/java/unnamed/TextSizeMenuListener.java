/*
 * Menu item that opens a single-choice dialog of small, medium and large text sizes, preselecting
 * the one that matches the stored txtSize style. A TextSizeChoiceListener handles the choice, and
 * the dialog is kept on the view.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3389335.R;
import cn.zhui.client3389335.view.ContentShowView;

public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {

	final ContentShowView view;

	public TextSizeMenuListener(ContentShowView contentShowView) {
		this.view = contentShowView;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		SharedPreferences settings = view.context
				.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		int ts = settings.getInt("txtSize",
				android.R.style.TextAppearance_Small);
		// The stored value is a text appearance style id. Small, or a missing key, maps to index
		// 0, Medium maps to 1, and any other value maps to 2.
		int cs = 0;
		if (ts == android.R.style.TextAppearance_Small) {
			cs = 0;
		} else if (ts == android.R.style.TextAppearance_Medium) {
			cs = 1;
		} else {
			cs = 2;
		}
		view.dialog = new AlertDialog.Builder(view.context)
				.setIcon(R.drawable.ic_dialog_alert)
				.setTitle(R.string.input_txtsize)
				.setSingleChoiceItems(
						new String[] {
								view.context.getString(R.string.txtsize_small),
								view.context.getString(R.string.txtsize_medium),
								view.context.getString(R.string.txtsize_large) },
						cs, new TextSizeChoiceListener(this))

				.show();
		return false;
	}
}
