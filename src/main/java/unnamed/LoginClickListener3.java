/*
 * Login button handler: hides the keyboard opened for the code field, then runs the phone-and-code
 * login request on a new thread so the network call stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopLoginView;

public final class LoginClickListener3 implements View.OnClickListener {
   final WeShopLoginView loginView;

   public LoginClickListener3(WeShopLoginView loginView) {
      this.loginView = loginView;
   }

   @Override
   public void onClick(View view) {
      WeShopLoginView.getInputMethodManager(this.loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(this.loginView).getWindowToken(), 0);
      (new Thread(new LoginRequestRunnable(this))).start();
   }
}
