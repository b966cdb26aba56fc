/*
 * Send-code button handler: checks the phone field, then starts the code request on a new thread.
 * It also starts a 60-second countdown that keeps the button disabled.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3389335.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener {
   final WeShopLoginView loginView;

   public SendCodeClickListener(WeShopLoginView loginView) {
      this.loginView = loginView;
   }

   @Override
   public void onClick(View view) {
      // An empty field and any length other than 11 characters get different long toasts, both
      // from string resources, and neither starts a request.
      if(WeShopLoginView.getPhoneInput(this.loginView).getText().length() == 0) {
         Toast.makeText(WeShopLoginView.getActivity(this.loginView), 2131165559, Toast.LENGTH_LONG).show();
      } else if(WeShopLoginView.getPhoneInput(this.loginView).getText().length() != 11) {
         Toast.makeText(WeShopLoginView.getActivity(this.loginView), 2131165560, Toast.LENGTH_LONG).show();
      } else {
         (new Thread(new SendCodeRequestRunnable(this))).start();
         (new CountdownTask(this.loginView)).execute(new Integer[]{Integer.valueOf(60)});
      }
   }
}
