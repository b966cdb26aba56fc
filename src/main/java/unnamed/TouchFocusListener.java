/*
 * Touch listener for the HTML-mode content. When auto-hide is on and the panels are collapsed into
 * the tab, any touch event restores the top and bottom panels and hides the tab. Down and up
 * events also request focus for the touched view if it lacks focus. It returns false, so the view
 * still handles the touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3389335.HtmlModeActivity;

final class TouchFocusListener
        implements View.OnTouchListener
{
    private HtmlModeInitializer outer;

    TouchFocusListener(HtmlModeInitializer paramHtmlModeInitializer)
    {
        this.outer = paramHtmlModeInitializer;
    }

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        if ((this.outer.owner.parent.config.autoHide) && (HtmlModeActivity.getCollapsedTab(this.outer.owner.parent).getVisibility() == View.VISIBLE)) {
            HtmlModeActivity.getCollapsedTab(this.outer.owner.parent).setVisibility(View.GONE);
            HtmlModeActivity.getTopPanel(this.outer.owner.parent).setVisibility(View.VISIBLE);
            HtmlModeActivity.getBottomPanel(this.outer.owner.parent).setVisibility(View.VISIBLE);
        }
        switch (paramMotionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!paramView.hasFocus()) {
                    paramView.requestFocus();
                }
                break;
        }
        return false;
    }
}
