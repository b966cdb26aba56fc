/*
 * Finishes a successful comment load on the content view's thread. It dismisses the loading
 * dialog, sets the filter icon to match the all-or-own mode, and refreshes the adapter so the
 * refilled list shows.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopCommentListView;

final class CommentLoadSuccessTask
  implements Runnable
{
  private CommentLoadTask loadTask;

  CommentLoadSuccessTask(CommentLoadTask task)
  {
    this.loadTask = task;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getLoadingDialog(loadTask.listView).dismiss();
    if (WeShopCommentListView.isShowAll(this.loadTask.listView))
      WeShopCommentListView.getFilterIcon(this.loadTask.listView).setImageDrawable(WeShopCommentListView.getActivity(this.loadTask.listView).getResources().getDrawable(2130837684));
    else
      WeShopCommentListView.getFilterIcon(this.loadTask.listView).setImageDrawable(WeShopCommentListView.getActivity(this.loadTask.listView).getResources().getDrawable(2130837683));
    WeShopCommentListView.getAdapter(this.loadTask.listView).notifyDataSetChanged();
  }
}
