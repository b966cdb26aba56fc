/*
 * Reply handler on a comment row. It styles and focuses the reply field, pre-fills it with
 * '@name:' and opens the keyboard. It also records which comment the next reply targets.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3389335.view.WeShopDetailPageView;

final class ReplyClickListener2 implements View.OnClickListener {
   private ReplyListAdapter adapter;
   private CommentItem item;
   private int position;

   ReplyClickListener2(ReplyListAdapter adapter, CommentItem item, int position) {
      this.adapter = adapter;
      this.item = item;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      WeShopDetailPageView.getReplyInput(this.adapter.pageView).setBackgroundResource(2130837580);
      WeShopDetailPageView.getReplyInput(this.adapter.pageView).requestFocus();
      WeShopDetailPageView.setReplyPrefix(this.adapter.pageView, "@" + this.item.userName + ":");
      WeShopDetailPageView.getReplyInput(this.adapter.pageView).setText(WeShopDetailPageView.getReplyPrefix(this.adapter.pageView));
      // Places the cursor after the prefix, whose length is the name length plus 2 for '@' and
      // ':'; 'Ann' gives '@Ann:' and offset 5.
      WeShopDetailPageView.getReplyInput(this.adapter.pageView).setSelection(2 + this.item.userName.length());
      ((InputMethodManager)WeShopDetailPageView.getReplyInput(this.adapter.pageView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(WeShopDetailPageView.getReplyInput(this.adapter.pageView), 0);
      // Reads the item again from the adapter at the stored position rather than using the
      // captured one; both ids are kept on the page view for later use.
      WeShopDetailPageView.setReplyTarget(this.adapter.pageView, ((CommentItem)this.adapter.items.get(this.position)).replyToId);
      WeShopDetailPageView.setReplyId(this.adapter.pageView, ((CommentItem)this.adapter.items.get(this.position)).commentId);
   }
}
