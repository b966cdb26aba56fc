package unnamed;

import android.view.View;

/**
 * The delete text of the user's own comment: deletes it on the server off the UI thread.
 */
final class CommentDeleteClickListener implements View.OnClickListener {
	/**
	 * Package-visible so the runnable handed this listener can reach the adapter, the comment and
	 * its row.
	 */
	final CommentAdapter adapter;
	final CommentItem comment;
	final int position;

	CommentDeleteClickListener(CommentAdapter adapter, CommentItem comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Each tap starts another thread.
		new Thread(new CommentApprovalRunnable(this)).start();
	}
}
