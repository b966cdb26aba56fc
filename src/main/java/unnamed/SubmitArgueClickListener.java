/*
 * Shows the argue activity's progress dialog, then runs SubmitArgueTask on a new thread, so the
 * network submission stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.WeShopArgueActivity;

public final class SubmitArgueClickListener implements View.OnClickListener {
    final WeShopArgueActivity activity;

    public SubmitArgueClickListener(WeShopArgueActivity weshopargueactivity) {
        super();
        activity = weshopargueactivity;
    }

    public final void onClick(View view) {
        WeShopArgueActivity.getProgressDialog(activity).show();
        (new Thread(new SubmitArgueTask(this))).start();
    }
}
