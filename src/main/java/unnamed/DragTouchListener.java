/*
 * Touch listener for a handle that is dragged together with the top panel. A press records the raw
 * start Y, clears the moved flag and sets pressed. A move beyond the dead zone shifts the handle
 * and the top panel vertically by the finger's travel and sets moved. An up with no drag collapses
 * the top and bottom panels into the collapsed tab. The start Y, moved and pressed values live on
 * the HtmlModeActivity reached through outer.owner.parent, and HtmlTouchListener reads and writes
 * the same ones.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3389335.HtmlModeActivity;

final class DragTouchListener
        implements View.OnTouchListener
{
    private HtmlModeInitializer outer;

    DragTouchListener(HtmlModeInitializer paramHtmlModeInitializer)
    {
        this.outer = paramHtmlModeInitializer;
    }

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        switch (paramMotionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw Y is in screen coordinates, so it stays comparable while layout() moves the
                // view itself.
                HtmlModeActivity.setDragStartY(this.outer.owner.parent, (int)paramMotionEvent.getRawY());
                HtmlModeActivity.setMoved(this.outer.owner.parent, false);
                HtmlModeActivity.setPressed(this.outer.owner.parent, true);
                break;
            case MotionEvent.ACTION_UP:
                // Collapses only when the tab is not already visible, so repeated
                // taps do not reapply it.
                if ((!HtmlModeActivity.isMoved(this.outer.owner.parent)) && (HtmlModeActivity.getCollapsedTab(this.outer.owner.parent).getVisibility() != View.VISIBLE)) {
                    HtmlModeActivity.getCollapsedTab(this.outer.owner.parent).setVisibility(View.VISIBLE);
                    HtmlModeActivity.getTopPanel(this.outer.owner.parent).setVisibility(View.GONE);
                    HtmlModeActivity.getBottomPanel(this.outer.owner.parent).setVisibility(View.GONE);
                }
                // The press is cleared on every up event so the next press starts fresh.
                HtmlModeActivity.setPressed(this.outer.owner.parent, false);
                break;
            case MotionEvent.ACTION_MOVE:
            {
                // Same clamped vertical drag as the bottom bar; a drag sets the moved flag, so its
                // up event does not collapse the panels.
                int i = (int)paramMotionEvent.getRawY() - HtmlModeActivity.getDragStartY(this.outer.owner.parent);
                // Left and right edges are kept as they are; only the top and bottom move by the
                // travel i. For example, a start Y of 300 and a raw Y of 320 give i = 20, so a
                // handle spanning 100..150 goes to 120..170.
                int j = HtmlModeActivity.getTopPanel(this.outer.owner.parent).getLeft();
                int k = paramView.getLeft();
                int l = i + paramView.getTop();
                int i1 = HtmlModeActivity.getTopPanel(this.outer.owner.parent).getRight();
                int i2 = paramView.getRight();
                int i3 = i + paramView.getBottom();
                // moves of 5 pixels or less are ignored
                if ((HtmlModeActivity.isMoveEnabled(this.outer.owner.parent)) && ((Math.abs(l - paramView.getTop()) > 5) || (Math.abs(i3 - paramView.getBottom()) > 5)))
                {
                    // Top clamp: the handle is pinned at 0 and keeps its height, e.g. a top of -8
                    // with height 50 becomes 0..50.
                    if (l < 0)
                    {
                        l = 0;
                        i3 = paramView.getHeight() + 0;
                    }
                    // Bottom clamp against the screen height: with height 50 and a screen of 800,
                    // a bottom of 810 becomes 750..800.
                    if (i3 > HtmlModeActivity.getScreenHeight(this.outer.owner.parent))
                    {
                        i3 = HtmlModeActivity.getScreenHeight(this.outer.owner.parent);
                        l = i3 - paramView.getHeight();
                    }
                    paramView.layout(k, l, i2, i3);
                    // The top panel takes the handle's vertical span but keeps its own left and
                    // right.
                    HtmlModeActivity.getTopPanel(this.outer.owner.parent).layout(j, l, i1, i3);
                    // Resetting the start Y makes the next move add only its new travel, not the
                    // total since the press.
                    HtmlModeActivity.setDragStartY(this.outer.owner.parent, (int)paramMotionEvent.getRawY());
                    HtmlModeActivity.setMoved(this.outer.owner.parent, true);
                }
                break;
            }
            default:
                break;
        }
        // The event is never consumed here, so the view's own touch handling still runs.
        return false;
    }
}
