/*
 * Applies a posted comment on the content view's thread. It hides the keyboard and empties and
 * unfocuses the reply box, resetting its background. It then puts the comment returned by the
 * server at the top of the list and refreshes the adapter.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopCommentListView;

final class CommentSubmitSuccessTask
  implements Runnable
{
  private CommentSubmitResult result;
  private CommentSubmitTask submitTask;

  CommentSubmitSuccessTask(CommentSubmitTask task, CommentSubmitResult commentResult)
  {
    this.submitTask = task;
    this.result = commentResult;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getInputMethodManager(this.submitTask.listView).hideSoftInputFromWindow(WeShopCommentListView.getReplyInput(this.submitTask.listView).getWindowToken(), 0);
    WeShopCommentListView.getReplyInput(this.submitTask.listView).setText("");
    WeShopCommentListView.getReplyInput(this.submitTask.listView).setBackgroundResource(2130837522);
    WeShopCommentListView.getReplyInput(this.submitTask.listView).clearFocus();
    // Index 0 places the new comment first, ahead of the comments already loaded.
    WeShopCommentListView.getComments(this.submitTask.listView).add(0, this.result.comment);
    WeShopCommentListView.getAdapter(this.submitTask.listView).notifyDataSetChanged();
  }
}
