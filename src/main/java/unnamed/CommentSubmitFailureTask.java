/*
 * Posted by CommentSubmitTask when the server rejects a comment. It shows the result's status
 * message through the list view and leaves the typed reply text in place.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopCommentListView;

final class CommentSubmitFailureTask
  implements Runnable
{
  private CommentSubmitResult result;
  private CommentSubmitTask submitTask;

  CommentSubmitFailureTask(CommentSubmitTask task, CommentSubmitResult commentResult)
  {
    this.submitTask = task;
    this.result = commentResult;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.showMessage(this.submitTask.listView, WeShopCommentListView.getActivity(this.submitTask.listView), this.result.status.message);
  }
}
