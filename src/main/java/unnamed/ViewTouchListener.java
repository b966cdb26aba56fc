/*
 * Handles each touch on the shop detail view. It reports the touch to the activity through
 * onScreenTouched, then enables or disables the sliding menu's touch handling depending on the
 * gallery. The flag is set again on every event, so it follows the gallery's current state.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client3389335.view.WeShopDetailPageView;

public final class ViewTouchListener
  implements TouchEventListener
{
    private WeShopDetailPageView view;

    public ViewTouchListener(WeShopDetailPageView paramWeShopDetailPageView)
    {
        this.view = paramWeShopDetailPageView;
    }

    @Override
    public final void onTouch(MotionEvent paramMotionEvent)
    {
        WeShopDetailPageView.getActivity(this.view).onScreenTouched();
        // Sliding is only allowed while the gallery is hidden or shows its first picture
        if ((!WeShopDetailPageView.isGalleryVisible(this.view)) || (WeShopDetailPageView.getGallery(this.view).getSelectedItemPosition() == 0))
          WeShopDetailPageView.getActivity(this.view).slidingMenu.setTouchable(true);
        else
          WeShopDetailPageView.getActivity(this.view).slidingMenu.setTouchable(false);
    }
}
