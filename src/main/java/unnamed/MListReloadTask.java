/*
 * Runnable that reloads the list through the same static loadData call as the refresh task.
 */
package unnamed;

import cn.zhui.client3389335.view.MListView;

public final class MListReloadTask implements Runnable {

	public MListReloadTask(MListView listView) {
		this.listView = listView;
	}

	private MListView listView;

	@Override
	public void run() {
		MListView.loadData(listView);
	}
}
