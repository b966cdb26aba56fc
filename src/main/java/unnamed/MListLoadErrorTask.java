/*
 * Handler task that shows a failed list load's exception message as a short toast in the list's
 * activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3389335.view.MListView;

final class MListLoadErrorTask implements Runnable {

	private Exception error;
	private MListLoadTask task;

	MListLoadErrorTask(MListLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public void run() {
		Toast.makeText(MListView.getActivity(task.listView),
				error.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
