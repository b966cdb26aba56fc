/*
 * Click listener that closes the MediaPlayerActivity it was built with.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.MediaPlayerActivity;

public final class FinishClickListener
  implements View.OnClickListener
{
  private MediaPlayerActivity activity;
  
  public FinishClickListener(MediaPlayerActivity mediaPlayerActivity)
  {
    this.activity = mediaPlayerActivity;
  }
  
  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
