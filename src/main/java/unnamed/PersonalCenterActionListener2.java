/*
 * Behaves the same as PersonalCenterActionListener: on click it dispatches the item's action with
 * the outer context, then sets the center view's refresh flag to true.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopPersonalCenterView;

final class PersonalCenterActionListener2 implements View.OnClickListener {

	private PersonalCenterContext outer;
	private PersonalCenterItem item;

	PersonalCenterActionListener2(PersonalCenterContext outer,
			PersonalCenterItem item) {
		this.outer = outer;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(this.outer.context, this.item.action, null);
		WeShopPersonalCenterView.setNeedsRefresh(this.outer.centerView, true);
	}
}
