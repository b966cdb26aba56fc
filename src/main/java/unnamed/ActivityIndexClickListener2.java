/*
 * Click listener that makes a BaseActivity select the item at a fixed index.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.BaseActivity;

public final class ActivityIndexClickListener2
  implements View.OnClickListener
{
  private BaseActivity activity;

  /**
   * Index set at construction, so every click selects this same item and passes true with it.
   */
  private int index;
  
  public ActivityIndexClickListener2(BaseActivity activityP, int indexP)
  {
    this.activity = activityP;
    this.index = indexP;
  }


  public final void onClick(View view)
  {
    activity.selectItem(this.index, true);
  }
  
}
