/*
 * Dialog button handler that starts PayCheckTask on a new thread, passing the clicked dialog and
 * keeping the result code for PayFinishRunnable to forward.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3389335.WeShopPayActivity;

public final class PayCheckClickListener implements android.content.DialogInterface.OnClickListener {
    final WeShopPayActivity activity;
    final int resultCode;

    public PayCheckClickListener(WeShopPayActivity weshoppayactivity, int i) {
        super();
        activity = weshoppayactivity;
        resultCode = i;
    }

    /**
     * The check makes a network request, so it runs off the UI thread.
     */
    public final void onClick(DialogInterface dialoginterface, int i) {
        (new Thread(new PayCheckTask(this, dialoginterface))).start();
    }
}
