/*
 * Once the media player is prepared, hides the loading view, shows the time text, sets the title,
 * starts playback and starts the progress ticks.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.zhui.client3389335.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class PreparedListener
        implements MediaPlayer.OnPreparedListener
{
    final MediaPlayerActivity activity;

    public PreparedListener(MediaPlayerActivity paramMediaPlayerActivity)
    {
        this.activity = paramMediaPlayerActivity;
    }

    public final void onPrepared(MediaPlayer paramMediaPlayer)
    {
        MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
        MediaPlayerActivity.getTimeText(this.activity).setVisibility(View.VISIBLE);
        MediaPlayerActivity.getTitleText(this.activity).setText("film");
        paramMediaPlayer.start();
        // ProgressTimerTask runs every 1000 ms after a first delay of 1000 ms. It only posts to
        // the handler, because the scheduler's thread must not touch views.
        MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new ProgressTimerTask(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
    }
}
