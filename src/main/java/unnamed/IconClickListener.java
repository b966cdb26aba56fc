/*
 * Tap handler on the loaded icon. When the task holds any action items, it runs the first one
 * through ActionDispatcher, removes the activity's pending hide runnable and hides the hint view
 * at once. With an empty list the tap does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.HtmlModeActivity;

final class IconClickListener
        implements View.OnClickListener
{
    private IconLoaderTask task;

    IconClickListener(IconLoaderTask paramIconLoaderTask)
    {
        this.task = paramIconLoaderTask;
    }

    public final void onClick(View paramView)
    {
        if (this.task.items.size() > 0)
        {
            ActionDispatcher.dispatch(this.task.activity, (ActionItem)this.task.items.get(0), null);
            this.task.activity.handler.removeCallbacks(HtmlModeActivity.getHideRunnable(this.task.activity));
            HtmlModeActivity.getHintView(this.task.activity).setVisibility(View.GONE);
        }
    }
}
