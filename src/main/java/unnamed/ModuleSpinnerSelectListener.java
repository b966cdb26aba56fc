/*
 * Spinner listener that records a flag in the page's item-state list at the holder's position:
 * true when the first entry is chosen, false for any other. A cleared selection changes nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3389335.component.ModulePageLayout;

final class ModuleSpinnerSelectListener
  implements AdapterView.OnItemSelectedListener
{
  private ModuleSettingHolder holder;

  ModuleSpinnerSelectListener(ModuleSettingHolder holder, ModulePageLayout page)
  {
    this.holder = holder;
  }

  public final void onItemSelected(AdapterView parent, View view, int position, long id)
  {
    if (position == 0) {
    	ModulePageLayout.getItemStates(this.holder.page).set(this.holder.position, true);
    } else {
    	ModulePageLayout.getItemStates(this.holder.page).set(this.holder.position, false);
    }
  }

  public final void onNothingSelected(AdapterView parent)
  {
  }
}
