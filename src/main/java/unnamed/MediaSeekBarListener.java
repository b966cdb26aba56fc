package unnamed;

import android.widget.SeekBar;

import cn.zhui.client3389335.MediaPlayerActivity;

/**
 * Seeks the media player when the user drags the seek bar.
 */
public final class MediaSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  private MediaPlayerActivity activity;
  
  public MediaSeekBarListener(MediaPlayerActivity mediaPlayerActivity)
  {
    this.activity = mediaPlayerActivity;
  }


  public final void onStopTrackingTouch(SeekBar seekBar) {}


  public final void onStartTrackingTouch(SeekBar seekBar) {}


  public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser)
  {
	// Only user drags cause a seek; progress set from code is ignored here.
	if(fromUser)
	{
	  // Maps progress to time in proportion: progress 25 of max 100 on a 240000 ms track seeks to
	  // 60000 ms. The 1.0 keeps the division from truncating to zero.
	  MediaPlayerActivity.getPlayer(this.activity).seekTo((int)(value * 1.0 / seekBar.getMax() * MediaPlayerActivity.getPlayer(this.activity).getDuration()));
	  seekBar.setProgress(value);
	}
  }
}
