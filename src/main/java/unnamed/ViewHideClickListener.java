/*
 * Click handler that hides the activity's overlay view with GONE, so the view also stops taking up
 * layout space.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.BaseActivity;

public final class ViewHideClickListener implements View.OnClickListener {
    private BaseActivity activity;

    public ViewHideClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.overlay.setVisibility(View.GONE);
    }
}
