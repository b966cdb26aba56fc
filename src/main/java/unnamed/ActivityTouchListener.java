/*
 * Touch listener that reports every touch on the bound view to a BaseActivity.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3389335.BaseActivity;

public final class ActivityTouchListener
  implements View.OnTouchListener
{
  private BaseActivity activity;
  
  public ActivityTouchListener(BaseActivity baseActivity)
  {
    this.activity = baseActivity;
  }


  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    this.activity.handleTouch();
    // Returning false leaves the touch unconsumed, so the view still runs its own touch and click
    // handling after handleTouch.
    return false;
  }
}
