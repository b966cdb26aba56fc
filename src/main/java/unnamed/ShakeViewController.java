/*
 * Starts a shake round on a CShakeView and plays the shake sound, reading the view's state through
 * CShakeView's static accessors. Nothing happens while a shake is already running.
 */
package unnamed;

import android.media.AudioManager;
import android.view.View;

import cn.zhui.client3389335.view.CShakeView;

public class ShakeViewController
{
  public final CShakeView shakeView;

  public ShakeViewController(CShakeView view)
  {
    this.shakeView = view;
  }

  public void playShakeEffect()
  {
    if (!CShakeView.isShaking(this.shakeView))
    {
      // When no result is showing, a fresh shake starts. Otherwise the result view for type 11,
      // 12, 18 or 19 animates out before restartShake; other types go straight to restartShake.
      if (CShakeView.getResultLayout(this.shakeView).getVisibility() == View.GONE)
      {
        this.shakeView.startShake();
      }
      else
      {
        switch (CShakeView.getResultType(this.shakeView))
        {
        case 11:
          CShakeView.getType11View(this.shakeView).startAnimation(CShakeView.getOutAnimation(this.shakeView));
          break;
        case 12:
          CShakeView.getType12View(this.shakeView).startAnimation(CShakeView.getOutAnimation(this.shakeView));
          break;
        case 18:
          CShakeView.getType18View(this.shakeView).startAnimation(CShakeView.getOutAnimation(this.shakeView));
          break;
        case 19:
          CShakeView.getType19View(this.shakeView).startAnimation(CShakeView.getOutAnimation(this.shakeView));
          break;
        default:
          break;
        }
        this.shakeView.restartShake();
      }
      // The hint is made invisible rather than gone, so it keeps its space in the layout.
      CShakeView.getHintView(this.shakeView).setVisibility(View.INVISIBLE);
      SoundPlayer localSoundPlayer = CShakeView.getSoundPlayer(this.shakeView);
      // Plays the sound stored under key 1 at the music stream's current volume as a share of its
      // maximum: level 6 of 15 gives 0.4 on both channels, with priority 1, no loop and normal
      // rate.
      float volume = (float)localSoundPlayer.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / localSoundPlayer.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
      localSoundPlayer.soundPool.play(localSoundPlayer.soundIds.get(Integer.valueOf(1)).intValue(), volume, volume, 1, 0, 1.0F);
    }
  }
}
