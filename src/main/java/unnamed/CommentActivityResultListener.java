/*
 * Reloads the comment list when an activity returns result code 222. Any other result is ignored,
 * whatever its request code.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3389335.view.WeShopCommentListView;

public final class CommentActivityResultListener
  implements ActivityResultListener
{
  private WeShopCommentListView commentListView;

  public CommentActivityResultListener(WeShopCommentListView listView)
  {
    this.commentListView = listView;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == 222)
      WeShopCommentListView.refreshComments(this.commentListView);
  }
}
