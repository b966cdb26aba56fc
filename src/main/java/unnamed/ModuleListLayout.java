/*
 * LinearLayout that inflates a fixed layout resource into itself and exposes the list view found
 * in it for the caller to fill; the page argument is not kept.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3389335.component.ModulePageLayout;
import cn.zhui.client3389335.component.MyListView;

public final class ModuleListLayout extends LinearLayout
{
  public MyListView listView;

  public ModuleListLayout(ModulePageLayout page, Context context)
  {
    super(context);
    inflate(context, 2130903116, this);
    this.listView = ((MyListView)findViewById(2131362097));
  }
}
