/*
 * Fades the HTML-mode activity's hint view from opacity 1 to 0 over 1000 ms, then sets it GONE. It
 * touches views directly, so it must run on the UI thread.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3389335.HtmlModeActivity;

public final class FadeOutRunnable
        implements Runnable
{
    private HtmlModeActivity activity;

    public FadeOutRunnable(HtmlModeActivity paramHtmlModeActivity)
    {
        this.activity = paramHtmlModeActivity;
    }

    public final void run() {
        AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        localAlphaAnimation.setDuration(1000L);
        HtmlModeActivity.getHintView(this.activity).startAnimation(localAlphaAnimation);
        HtmlModeActivity.getHintView(this.activity).setVisibility(View.GONE);
    }
}
