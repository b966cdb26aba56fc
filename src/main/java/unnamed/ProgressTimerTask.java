/*
 * Scheduler tick that does no UI work itself; it posts a new ProgressUpdater to the activity's
 * handler, so the update runs on that handler's thread.
 */
package unnamed;

import cn.zhui.client3389335.MediaPlayerActivity;

final class ProgressTimerTask
        implements Runnable
{
    final PreparedListener owner;

    ProgressTimerTask(PreparedListener paramPreparedListener)
    {
        this.owner = paramPreparedListener;
    }

    public final void run()
    {
        MediaPlayerActivity.getHandler(this.owner.activity).post(new ProgressUpdater(this));
    }
}
