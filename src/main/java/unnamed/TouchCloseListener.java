/*
 * Touch listener that closes the activity's popup through dismissPopup on every touch event it
 * receives.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client3389335.BaseActivity;

final public class TouchCloseListener implements TouchEventListener{

    private BaseActivity activity;

    public TouchCloseListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTouch(MotionEvent event) {
        this.activity.dismissPopup();
    }

}
