package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopCommentListView;

/**
 * Sends an approval for a comment on a worker thread, with a progress dialog shown meanwhile.
 */
final class ReportClickListener
  implements View.OnClickListener
{
	final CommentAdapter adapter;
	final CommentItem comment;
	final CommentViewHolder holder;

	ReportClickListener(CommentAdapter paramCommentAdapter, CommentItem paramCommentItem, CommentViewHolder paramCommentViewHolder)
	{
		this.adapter = paramCommentAdapter;
		this.comment = paramCommentItem;
		this.holder = paramCommentViewHolder;
	}

	public final void onClick(View paramView)
	{
		// The dialog opens before the login check, so a failed check leaves it on screen.
		WeShopCommentListView.getProgressDialog(this.adapter.view).show();
		if (AppUtils.checkLogin(this.adapter.activity))
			new Thread(new ReportRequestRunnable(this)).start();
	}
}
