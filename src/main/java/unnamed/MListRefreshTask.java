/*
 * Runnable that starts a new list data load for the given list view through the static loadData.
 */
package unnamed;

import cn.zhui.client3389335.view.MListView;

public final class MListRefreshTask implements Runnable {

	
	public MListRefreshTask(MListView listView) {
		this.listView = listView;
	}

	private MListView listView;

	@Override
	public void run() {
		MListView.loadData(listView);
	}
	
}
