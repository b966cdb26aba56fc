/*
 * Runnable that sets the activity's overlay view to GONE each time it runs, hiding it and freeing
 * its layout space.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.BaseActivity;

final public class HideViewRunnable implements Runnable{

    private BaseActivity activity;

    public HideViewRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.overlay.setVisibility(View.GONE);
    }

}
