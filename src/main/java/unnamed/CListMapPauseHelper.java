/*
 * Pauses the map view held statically by CListMapView; the constructor argument is not kept.
 */
package unnamed;

import cn.zhui.client3389335.view.CListMapView;

public class CListMapPauseHelper {
  public CListMapPauseHelper(CListMapView view) {
  }

  public void pause() {
    CListMapView.getMapView().onPause();
  }
}
