/*
 * Runs on the UI thread to show the message of a failed send-code result through the login view's
 * message helper.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopLoginView;

final class SendCodeResultRunnable implements Runnable {
   private SendCodeRequestRunnable parent;
   private ActionResult result;

   SendCodeResultRunnable(SendCodeRequestRunnable parent, ActionResult result) {
      this.parent = parent;
      this.result = result;
   }

   @Override
   public final void run() {
      WeShopLoginView.showMessage(this.parent.parent.loginView, WeShopLoginView.getActivity(this.parent.parent.loginView), this.result.message);
   }
}
