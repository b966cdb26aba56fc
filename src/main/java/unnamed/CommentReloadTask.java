/*
 * Runnable that reloads the comment list view through refreshComments when it is posted or run.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopCommentListView;

public final class CommentReloadTask
  implements Runnable
{
  private WeShopCommentListView commentListView;

  public CommentReloadTask(WeShopCommentListView listView)
  {
    this.commentListView = listView;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.refreshComments(this.commentListView);
  }
}
