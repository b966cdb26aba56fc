/*
 * LinearLayout that inflates a fixed layout resource into itself and exposes the grid view found
 * in it for the caller to fill; the page argument is not kept.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3389335.component.ModulePageLayout;
import cn.zhui.client3389335.component.MyGridView;

public final class ModuleGridLayout extends LinearLayout
{
  public MyGridView gridView;

  public ModuleGridLayout(ModulePageLayout page, Context context)
  {
    super(context);
    inflate(context, 2130903114, this);
    this.gridView = ((MyGridView)findViewById(2131362095));
  }
}
