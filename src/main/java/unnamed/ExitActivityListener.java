/*
 * Dialog button handler that closes the whole app from the HTML-mode menu.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3389335.MyApplication;

final class ExitActivityListener implements DialogInterface.OnClickListener {
    private MenuClickListener owner;
    
    ExitActivityListener(MenuClickListener menuClickListener) {
      owner = menuClickListener;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
      // Sets RESULT_OK on the HtmlModeActivity, reached through the menu listener's initializer,
      // before all tracked activities are closed and the process ends.
      owner.initializer.owner.parent.setResult(Activity.RESULT_OK);
      MyApplication.activityManager.exitAll();
      System.exit(0);
    }
}
