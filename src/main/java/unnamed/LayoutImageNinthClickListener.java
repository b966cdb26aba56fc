/*
 * Click listener that starts the given intent with the SourceID of the ninth ImageItem, at index
 * 8. The shared Intent's extra is overwritten on each click. The list must hold at least nine
 * items, or get(8) throws.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.component.LayoutImageView;

import java.util.List;

public final class LayoutImageNinthClickListener
  implements View.OnClickListener
{
  private Intent intent;
  private List items;
  private BaseActivity activity;

  public LayoutImageNinthClickListener(LayoutImageView layoutImageView, Intent intent, List items, BaseActivity activity)
  {
    this.intent = intent;
    this.items = items;
    this.activity = activity;
  }

  public final void onClick(View view)
  {
	  this.intent.putExtra("SourceID", ((ImageItem)this.items.get(8)).sourceId);
	  this.activity.startActivity(this.intent);
  }
}
