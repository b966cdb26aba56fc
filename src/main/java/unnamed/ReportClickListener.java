/*
 * Handles taps on a comment's approval area. Once AppUtils.checkLogin passes, it shows the view's
 * loading dialog and runs ReportRequestRunnable on a new thread, passing the holder on so the
 * count can be updated later.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopCommentListView;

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
		if (AppUtils.checkLogin(this.adapter.activity))
		{
			WeShopCommentListView.getLoadingDialog(this.adapter.view).show();
			new Thread(new ReportRequestRunnable(this)).start();
		}
	}
}
