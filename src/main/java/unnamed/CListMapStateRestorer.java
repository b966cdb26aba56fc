/*
 * Restores the shared map view from CListMapView from a saved Bundle; the constructor argument is
 * not stored.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3389335.view.CListMapView;

public class CListMapStateRestorer {
  public CListMapStateRestorer(CListMapView view) {
  }

  public void restoreState(Bundle bundle) {
    CListMapView.getMapView().onRestoreInstanceState(bundle);
  }
}
