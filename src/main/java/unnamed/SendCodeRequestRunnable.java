/*
 * Worker-thread request for a login code sent to the entered phone number. It builds the send-code
 * URL and reads the StatusInfo object of the response. It posts a message to the UI handler only
 * on failure.
 */
package unnamed;

import java.net.URLEncoder;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import cn.zhui.client3389335.view.WeShopLoginView;

final class SendCodeRequestRunnable implements Runnable {
   final SendCodeClickListener parent;

   SendCodeRequestRunnable(SendCodeClickListener parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      try {
         BaseActivity activity = WeShopLoginView.getActivity(this.parent.loginView);
         String phone = WeShopLoginView.getPhoneInput(this.parent.loginView).getText().toString();
         String url = AppConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginSendPhoneCode." + AppConfig.pageExtension + "?phone=" + URLEncoder.encode(phone, "UTF-8") + AppConfig.getCommonParams(activity);
         ActionResult result = new ActionResult(HttpClient.request(activity, url, 0, true, false).getObject("StatusInfo"));
         // Success posts nothing; the countdown already started by the click handler is the only
         // feedback.
         if(!result.success) {
            WeShopLoginView.getUiHandler(this.parent.loginView).post(new SendCodeResultRunnable(this, result));
         }
      } catch (Exception e) {
         e.printStackTrace();
         // Builds a result from null just to carry the network-error string into the same message
         // runnable used for server failures.
         ActionResult failed = new ActionResult(null);
         failed.message = WeShopLoginView.getActivity(this.parent.loginView).getString(R.string.network_error);
         WeShopLoginView.getUiHandler(this.parent.loginView).post(new SendCodeResultRunnable(this, failed));
      }
   }
}
