/*
 * Stops the shake detector that CShakeView returns for the wrapped view.
 */
package unnamed;

import cn.zhui.client3389335.view.CShakeView;

public class CShakeStopper {
  public final CShakeView view;

  public CShakeStopper(CShakeView cShakeView) {
    this.view = cShakeView;
  }

  public void stopShake() {
    CShakeView.getShakeDetector(this.view).stop();
  }
}
