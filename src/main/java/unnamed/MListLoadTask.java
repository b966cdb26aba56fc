/*
 * Background fetch of one page of list data, twenty items per page, stored as the list view's
 * result. A failed status posts a toast task, and an empty page changes nothing. A non-empty page
 * updates paging and posts the list update. Exceptions post an error toast.
 */
package unnamed;

import cn.zhui.client3389335.view.MListView;

public final class MListLoadTask implements Runnable {

	final MListView listView;

	public MListLoadTask(MListView listView) {
		this.listView = listView;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		try {
			MListView.setResult(listView, ApiClient.getListData(MListView.getActivity(listView), MListView.getAction(listView).actionParam,
							MListView.getCurrentPage(listView), 20));
			if (!MListView.getResult(listView).status.success) {
				MListView.getHandler(listView).post(new MListLoadSuccessTask(this));
			} else {
				if (MListView.getResult(listView).items.size() > 0) {
					if (MListView.getResult(listView).paging != null) {
						MListView.setCurrentPage(listView,
								MListView.getResult(listView).paging.currentPage);
						MListView.setPageCount(listView,
								MListView.getResult(listView).paging.pageCount);
						// The last page is detected by equality: for example, currentPage 3 of
						// pageCount 3 marks the list as on its last page.
						if (MListView.getCurrentPage(listView) == MListView.getPageCount(listView)) {
							MListView.getListView(listView).isLastPage = true;
						} else {
							MListView.getListView(listView).isLastPage = false;
						}
					}
					MListView.postUpdate(listView);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			MListView.getHandler(listView).post(new MListLoadErrorTask(
					this, e));
		}
	}

}
