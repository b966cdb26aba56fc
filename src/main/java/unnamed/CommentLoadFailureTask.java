/*
 * Posted by CommentLoadTask when loading fails or throws. It only dismisses the loading dialog and
 * leaves the list as it was.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopCommentListView;

final class CommentLoadFailureTask
  implements Runnable
{
  private CommentLoadTask loadTask;

  CommentLoadFailureTask(CommentLoadTask task)
  {
    this.loadTask = task;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getLoadingDialog(loadTask.listView).dismiss();
  }
}
