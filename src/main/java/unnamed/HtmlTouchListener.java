/*
 * Touch listener for the draggable bottom bar of the HTML-mode activity, which works as a back
 * button as well as a drag handle. A press stores the raw start Y, sets pressed and clears moved.
 * A move beyond the dead zone shifts the bar and the bottom panel together and sets moved. An up
 * with no move sends the WebView back, or, when there is no history left, opens an exit
 * confirmation whose OK ends the app. The drag values live on the activity and are shared with
 * DragTouchListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3389335.HtmlModeActivity;

final class HtmlTouchListener
        implements View.OnTouchListener
{
    /**
     * Not private, because ExitDialogOkListener reaches the activity through this field.
     */
    final HtmlModeInitializer outer;

    HtmlTouchListener(HtmlModeInitializer paramHtmlModeInitializer)
    {
        this.outer = paramHtmlModeInitializer;
    }

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        // Only up events set this to true, so down and move events are never consumed here.
        boolean handled = false;
        switch (paramMotionEvent.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                HtmlModeActivity.setDragStartY(this.outer.owner.parent, (int)paramMotionEvent.getRawY());
                HtmlModeActivity.setPressed(this.outer.owner.parent, true);
                HtmlModeActivity.setMoved(this.outer.owner.parent, false);
                break;
            // ACTION_UP. A tap with no move since the press goes back or asks to exit; after a
            // drag the press is just cleared here.
            case MotionEvent.ACTION_UP:
                if (!HtmlModeActivity.isMoved(this.outer.owner.parent))
                {
                    // History is checked first, so the exit dialog opens only when there is no
                    // page to go back to.
                    if (this.outer.owner.parent.webView.canGoBack())
                    {
                        this.outer.owner.parent.webView.goBack();
                    }
                    else
                    {
                        // The dialog's positive button exits the whole application through
                        // ExitDialogOkListener; the negative button goes to
                        // ExitDialogCancelListener.
                        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.outer.owner.parent).setIcon(2130837672).setTitle(2131165224).setMessage(2131165375);
                        ExitDialogOkListener localExitDialogOkListener = new ExitDialogOkListener(this);
                        AlertDialog.Builder localBuilder2 = localBuilder.setPositiveButton(2131165221, localExitDialogOkListener);
                        ExitDialogCancelListener localExitDialogCancelListener = new ExitDialogCancelListener(this);
                        localBuilder2.setNegativeButton(2131165222, localExitDialogCancelListener).show();
                    }
                }
                else
                {
                    HtmlModeActivity.setPressed(this.outer.owner.parent, false);
                }
                // Consuming every up event keeps the click listener from also seeing that tap or
                // drag, so a tap goes back or asks once.
                handled = true;
                break;
            case MotionEvent.ACTION_MOVE:
            {
                // j is the finger's vertical travel since the last recorded Y. The bar and the
                // bottom panel each keep their own left and right, and only the vertical span
                // changes.
                int j = (int)paramMotionEvent.getRawY() - HtmlModeActivity.getDragStartY(this.outer.owner.parent);
                int k = paramView.getLeft();
                int l = HtmlModeActivity.getBottomPanel(this.outer.owner.parent).getLeft();
                int i1 = j + paramView.getTop();
                int i2 = paramView.getRight();
                int i3 = HtmlModeActivity.getBottomPanel(this.outer.owner.parent).getRight();
                int i4 = j + paramView.getBottom();
                // moves of 5 pixels or less are ignored
                if ((HtmlModeActivity.isMoveEnabled(this.outer.owner.parent)) && ((Math.abs(i1 - paramView.getTop()) > 5) || (Math.abs(i4 - paramView.getBottom()) > 5)))
                {
                    // Top clamp: a 60-pixel bar dragged to a top of -10 is pinned at 0..60.
                    if (i1 < 0)
                    {
                        i1 = 0;
                        i4 = paramView.getHeight() + 0;
                    }
                    // Bottom clamp: on a 1280-pixel screen, that same 60-pixel bar with a bottom
                    // of 1300 becomes 1220..1280.
                    if (i4 > HtmlModeActivity.getScreenHeight(this.outer.owner.parent))
                    {
                        i4 = HtmlModeActivity.getScreenHeight(this.outer.owner.parent);
                        i1 = i4 - paramView.getHeight();
                    }
                    paramView.layout(k, i1, i2, i4);
                    // The bottom panel follows the bar by taking the bar's vertical span.
                    HtmlModeActivity.getBottomPanel(this.outer.owner.parent).layout(l, i1, i3, i4);
                    // Resetting the start Y makes each move relative to the last one, so three
                    // 10-pixel moves add up to 30 rather than 10+20+30.
                    HtmlModeActivity.setDragStartY(this.outer.owner.parent, (int)paramMotionEvent.getRawY());
                    HtmlModeActivity.setMoved(this.outer.owner.parent, true);
                }
                break;
            }
            default:
                break;
        }
        return handled;
    }
}
