/*
 * Toggles playback on the activity's media player: a playing player is paused, and in any other
 * state it is started. The button image is switched before the player call in each branch, so the
 * two drawables must stay paired with their branches.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.MediaPlayerActivity;

public final class PlayPauseClickListener implements View.OnClickListener
{
    private MediaPlayerActivity activity;

    public PlayPauseClickListener(MediaPlayerActivity paramMediaPlayerActivity)
    {
        this.activity = paramMediaPlayerActivity;
    }

    public final void onClick(View paramView)
    {
        if (MediaPlayerActivity.getPlayer(this.activity).isPlaying())
        {
            MediaPlayerActivity.getPlayPauseButton(this.activity).setImageResource(2130837974);
            MediaPlayerActivity.getPlayer(this.activity).pause();
            return;
        }
        MediaPlayerActivity.getPlayPauseButton(this.activity).setImageResource(2130837973);
        MediaPlayerActivity.getPlayer(this.activity).start();
    }
}
