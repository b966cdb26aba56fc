/*
 * Click handler for one personal-center list row; it dispatches the row's action through the
 * activity that owns the adapter's list view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.MListView;

final class ActionItemClickListener implements View.OnClickListener {
	private ItemListAdapter adapter;
	private PersonalCenterItem item;

	ActionItemClickListener(ItemListAdapter adapter, PersonalCenterItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ActionDispatcher.dispatch(MListView.getActivity(adapter.listView),
				item.action, null);
	}
}
