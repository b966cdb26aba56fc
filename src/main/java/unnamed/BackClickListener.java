/*
 * Closes the WeShopArgueActivity it was built with by calling finish on it whenever the view this
 * listener is attached to is tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.WeShopArgueActivity;

public final class BackClickListener implements View.OnClickListener {
    private WeShopArgueActivity activity;

    public BackClickListener(WeShopArgueActivity weshopargueactivity) {
        super();
        activity = weshopargueactivity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
