/*
 * Click listener that starts the given intent with the SourceID of the first ImageItem in the
 * list. The same Intent object is reused, and each click overwrites its extra. The list needs at
 * least one item, or get(0) throws.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.component.LayoutImageView;

import java.util.List;

public final class LayoutImageFirstClickListener
  implements View.OnClickListener
{
  private Intent intent;
  private List items;
  private BaseActivity activity;

  public LayoutImageFirstClickListener(LayoutImageView layoutImageView, Intent intent, List items, BaseActivity activity)
  {
    this.intent = intent;
    this.items = items;
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.intent.putExtra("SourceID", ((ImageItem)this.items.get(0)).sourceId);
    this.activity.startActivity(this.intent);
  }
}
