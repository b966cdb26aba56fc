package unnamed;

import cn.zhui.client3389335.view.MListView;

public final class MListUpdateTask implements Runnable {

	private MListView listView;

	public MListUpdateTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		// Page 1 replaces the list and later pages append to it, so after pages 1 and 2 both sets
		// are shown.
		if (MListView.getCurrentPage(listView) > 1) {
			MListView.getItems(listView).addAll(MListView.getResult(listView).items);
		} else {
			MListView.setItems(listView, MListView.getResult(listView).items);
		}
		// The adapter is made only once. setItems on page 1 swaps the list reference, so later
		// runs must hand the adapter the current list.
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
