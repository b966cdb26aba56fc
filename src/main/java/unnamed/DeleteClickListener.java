package unnamed;

import android.view.View;

/**
 * The delete text of the user's own reply on the detail page: deletes it off the UI thread.
 */
final class DeleteClickListener implements View.OnClickListener {
	/**
	 * Package-visible so the runnable handed this listener can reach the adapter, the reply and
	 * its row.
	 */
	final ReplyListAdapter adapter;
	final CommentItem item;
	final int position;

	DeleteClickListener(ReplyListAdapter adapter, CommentItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Each tap starts another thread.
		new Thread(new DeleteRequestRunnable(this)).start();
	}
}
