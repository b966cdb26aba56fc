/*
 * Background job that asks the server to delete one comment and posts the outcome to the detail
 * page's UI handler. The outcome is a message on failure, a fade-out removal of the row on
 * success, or the exception's message if the call throws.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopDetailPageView;

final class DeleteRequestRunnable implements Runnable {
   final DeleteClickListener clickListener;

   DeleteRequestRunnable(DeleteClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void run() {
      try {
         ActionResult result = ApiClient.deleteComment(WeShopDetailPageView.getActivity(this.clickListener.adapter.pageView), this.clickListener.item.commentId);
         if(!result.success) {
            WeShopDetailPageView.getUiHandler(this.clickListener.adapter.pageView).post(new ShowMessageRunnable(this, result));
            return;
         }

         // Reached only on success; the removal runnable fades the row first and only then drops
         // the item from the adapter's list.
         WeShopDetailPageView.getUiHandler(this.clickListener.adapter.pageView).post(new RemoveItemAnimationRunnable(this));
      } catch (Exception e) {
         e.printStackTrace();
         WeShopDetailPageView.getUiHandler(this.clickListener.adapter.pageView).post(() -> WeShopDetailPageView.showMessage(this.clickListener.adapter.pageView, WeShopDetailPageView.getActivity(this.clickListener.adapter.pageView), e.getMessage()));
         return;
      }

   }
}
