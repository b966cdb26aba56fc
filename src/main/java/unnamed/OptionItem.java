/*
 * One entry of the option list: its display text and an action type that selects its click
 * handler.
 */
package unnamed;

import cn.zhui.client3389335.OptionListActivity;

public final class OptionItem {

	String text = "";

	int actionType = 0;

	public OptionItem(OptionListActivity activity, String text, int actionType) {
		this.text = text;
		this.actionType = actionType;
	}
}
