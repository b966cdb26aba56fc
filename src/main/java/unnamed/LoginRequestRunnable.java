/*
 * Runs on a worker thread. It reads the phone and code fields, calls the phone-login endpoint and,
 * on success, stores the returned token in the global login state before posting the success
 * handler. A rejection or any exception is reported through a toast posted to the UI handler.
 */
package unnamed;

import android.widget.Toast;

import java.net.URLEncoder;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.MyApplication;
import cn.zhui.client3389335.R;
import cn.zhui.client3389335.view.WeShopLoginView;

final class LoginRequestRunnable implements Runnable {
   final LoginClickListener3 parent;

   LoginRequestRunnable(LoginClickListener3 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      try {
         BaseActivity activity = WeShopLoginView.getActivity(this.parent.loginView);
         String phone = WeShopLoginView.getPhoneInput(this.parent.loginView).getText().toString();
         String code = WeShopLoginView.getCodeInput(this.parent.loginView).getText().toString();
         // Both inputs are URL-encoded as UTF-8 so characters such as '+' or spaces survive in the
         // query string; the common parameters are appended last.
         String url = AppConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginByPhone." + AppConfig.pageExtension + "?phone=" + URLEncoder.encode(phone, "UTF-8") + "&code=" + URLEncoder.encode(code, "UTF-8") + AppConfig.getCommonParams(activity);
         LoginResult loginResult = new LoginResult(HttpClient.request(activity, url, 0, true, false));
         if(loginResult.status.success) {
            // Set on the worker thread before the success runnable is posted, so the state is in
            // place before that runnable finishes the login activity.
            MyApplication.loginToken = loginResult.token;
            MyApplication.isLoggedIn = true;
            WeShopLoginView.getUiHandler(this.parent.loginView).post(new LoginSuccessRunnable(this, loginResult));
         } else {
            WeShopLoginView.getUiHandler(this.parent.loginView).post(new LoginFailureRunnable(this, loginResult));
         }
      } catch (Exception e) {
         e.printStackTrace();
         WeShopLoginView.getUiHandler(this.parent.loginView).post(() -> Toast.makeText(WeShopLoginView.getActivity(this.parent.loginView), R.string.network_error, Toast.LENGTH_SHORT).show());
      }
   }
}
