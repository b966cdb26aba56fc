/*
 * Runnable that calls refreshComments on the comment list view, for code that posts or schedules a
 * reload.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopCommentListView;

public final class CommentRefreshTask
  implements Runnable
{
  private WeShopCommentListView commentListView;

  public CommentRefreshTask(WeShopCommentListView listView)
  {
    this.commentListView = listView;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.refreshComments(this.commentListView);
  }
}
