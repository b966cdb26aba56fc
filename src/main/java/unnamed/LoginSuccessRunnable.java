package unnamed;

import android.app.Activity;
import android.widget.Toast;

import cn.zhui.client3389335.view.WeShopLoginView;

/**
 * Shows the server's message and closes the login activity with RESULT_OK for the screen that opened it.
 */
final class LoginSuccessRunnable implements Runnable {
   private LoginRequestRunnable parent;
   private LoginResult loginResult;

   LoginSuccessRunnable(LoginRequestRunnable parent, LoginResult loginResult) {
      this.parent = parent;
      this.loginResult = loginResult;
   }

   @Override
   public final void run() {
      Toast.makeText(WeShopLoginView.getActivity(this.parent.parent.loginView), this.loginResult.status.message, Toast.LENGTH_SHORT).show();
      WeShopLoginView.getActivity(this.parent.parent.loginView).setResult(Activity.RESULT_OK);
      WeShopLoginView.getActivity(this.parent.parent.loginView).finish();
   }
}
