package unnamed;

import android.widget.Spinner;

import cn.zhui.client3389335.component.ModulePageLayout;

/**
 * A settings row of a module page: its page and its position among the page's item states; the
 * row's spinner records the choice there.
 */
public final class ModuleSettingHolder {
	final ModulePageLayout page;
	final int position;

	public ModuleSettingHolder(ModulePageLayout page, int position, Spinner spinner) {
		this.page = page;
		this.position = position;
		// The listener is set here, so building the holder starts recording the spinner's choices
		// at position.
		spinner.setOnItemSelectedListener(new ModuleSpinnerSelectListener(this, page));
	}
}
