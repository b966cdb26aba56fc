/*
 * Applies a fetched list page to the list view. It snapshots the result and the page number at
 * construction, so a later fetch does not change what this task adds. It then creates the adapter
 * on first use or refreshes the existing one.
 */
package unnamed;

import cn.zhui.client3389335.view.MListView;

public final class MListUpdateTask implements Runnable {

	private MListView listView;
	/** The page that this update adds: the answer and its number when it was posted. */
	private final CouponListResult2 result;
	private final int page;

	public MListUpdateTask(MListView listView) {
		this.listView = listView;
		this.result = MListView.getResult(listView);
		this.page = MListView.getCurrentPage(listView);
	}

	@Override
	public void run() {
		// Pages above 1 append their items; for example, page 2 adds to page 1's items, while page
		// 1 or lower replaces the list.
		if (page > 1) {
			MListView.getItems(listView).addAll(result.items);
		} else {
			MListView.setItems(listView, result.items);
		}
		if (MListView.getAdapter(listView) == null) {
			MListView.setAdapter(listView, new ItemListAdapter(listView, MListView
					.getActivity(listView), MListView.getAdapterConfig(listView), MListView
					.getItems(listView)));
			MListView.getListView(listView).setAdapter(MListView.getAdapter(listView));
		} else {
			MListView.getAdapter(listView).items = MListView.getItems(listView);
			MListView.getAdapter(listView).notifyDataSetChanged();
		}
	}
}
