/*
 * Posted to the UI thread after a rejected login; shows the server's status message as a short
 * toast on the login view's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3389335.view.WeShopLoginView;

final class LoginFailureRunnable implements Runnable {
   private LoginRequestRunnable parent;
   private LoginResult loginResult;

   LoginFailureRunnable(LoginRequestRunnable parent, LoginResult loginResult) {
      this.parent = parent;
      this.loginResult = loginResult;
   }

   @Override
   public final void run() {
      Toast.makeText(WeShopLoginView.getActivity(this.parent.parent.loginView), this.loginResult.status.message, Toast.LENGTH_SHORT).show();
   }
}
