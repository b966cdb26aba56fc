/*
 * Posted by the list load when the returned status is not successful; it toasts that status
 * message in the list's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3389335.view.MListView;

final class MListLoadSuccessTask implements Runnable {
	private MListLoadTask task;

	MListLoadSuccessTask(MListLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toast.makeText(MListView.getActivity(task.listView),
				MListView.getResult(task.listView).status.message, Toast.LENGTH_SHORT)
				.show();
	}
}
