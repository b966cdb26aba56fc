/*
 * Refreshes the player's time text and progress bar from the current position, and does so only
 * while the player is playing.
 */
package unnamed;

import cn.zhui.client3389335.MediaPlayerActivity;

final class ProgressUpdater
        implements Runnable
{
    private ProgressTimerTask owner;

    ProgressUpdater(ProgressTimerTask paramProgressTimerTask)
    {
        this.owner = paramProgressTimerTask;
    }

    public final void run()
    {
        if (MediaPlayerActivity.getPlayer(this.owner.owner.activity).isPlaying())
        {
            // Position is a float, so position / duration keeps its fraction. For example, 30000
            // of 120000 ms on a bar with max 1000 gives a progress of 250.
            float position = MediaPlayerActivity.getPlayer(this.owner.owner.activity).getCurrentPosition();
            int duration = MediaPlayerActivity.getPlayer(this.owner.owner.activity).getDuration();
            MediaPlayerActivity.getTimeText(this.owner.owner.activity).setText(MediaPlayerActivity.formatTime((int)position) + " / " + MediaPlayerActivity.formatTime(duration));
            MediaPlayerActivity.getProgressBar(this.owner.owner.activity).setProgress((int)(position / duration * MediaPlayerActivity.getProgressBar(this.owner.owner.activity).getMax()));
        }
    }
}
