/*
 * Avatar click handler on a reply row; it opens the commenter's personal page by dispatching a
 * PERSON action whose parameter is '&hpUid=' followed by the user id.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopDetailPageView;

final class ProfileClickListener implements View.OnClickListener {
   private ReplyListAdapter adapter;
   private CommentItem item;

   ProfileClickListener(ReplyListAdapter adapter, CommentItem item) {
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      // User ids of 0 or below are skipped, so tapping such an avatar does nothing.
      if(this.item.userId > 0L) {
         ActionItem actionItem = new ActionItem();
         actionItem.actionType = ActionDispatcher.PERSON;
         actionItem.actionParam = "&hpUid=" + this.item.userId;
         ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.adapter.pageView), actionItem, null);
      }

   }
}
