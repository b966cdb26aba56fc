/*
 * Runs on the UI thread after a rejected comment deletion and shows the server's message through
 * the detail page view's message helper.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopDetailPageView;

final class ShowMessageRunnable implements Runnable {
   private DeleteRequestRunnable parent;
   private ActionResult result;

   ShowMessageRunnable(DeleteRequestRunnable parent, ActionResult result) {
      this.parent = parent;
      this.result = result;
   }

   @Override
   public final void run() {
      WeShopDetailPageView.showMessage(this.parent.clickListener.adapter.pageView, WeShopDetailPageView.getActivity(this.parent.clickListener.adapter.pageView), this.result.message);
   }
}
