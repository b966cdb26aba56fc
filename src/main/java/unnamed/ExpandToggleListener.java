/*
 * Handles a detail page button in two stages. A tap while the SKU panel is collapsed shows the
 * panel and starts its height animation. A tap while it is open, if the user is logged in,
 * dispatches a BUY action carrying the chosen SKU and count.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3389335.view.WeShopDetailPageView;

public final class ExpandToggleListener implements View.OnClickListener {
   private WeShopDetailPageView detailView;

   public ExpandToggleListener(WeShopDetailPageView detailView) {
      this.detailView = detailView;
   }

   @Override
   public void onClick(View view) {
      if(WeShopDetailPageView.isPanelCollapsed(this.detailView)) {
         WeShopDetailPageView.getSkuPanel(this.detailView).setVisibility(View.VISIBLE);
         // View.setRotation exists only from API 11, so on older devices the arrow stays
         // unrotated.
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            WeShopDetailPageView.getArrowView(this.detailView).setRotation(180.0F);
         }

         (new AnimateHeightTask(this.detailView)).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getSkuPanel(this.detailView).getHeight())), Integer.valueOf(15)});
      } else if(AppUtils.checkLogin(WeShopDetailPageView.getActivity(this.detailView))) {
         // Appends the selection to the item's action parameter; SKU 7 with a count of 2 adds
         // '&SkuID=7&BuyCount=2'.
         String param = WeShopDetailPageView.getDetailItem(this.detailView).actionParam + "&SkuID=" + WeShopDetailPageView.getSelectedSkuId(this.detailView) + "&BuyCount=" + WeShopDetailPageView.getCountPicker(this.detailView).getCount();
         ActionItem actionItem = new ActionItem();
         actionItem.actionType = ActionDispatcher.BUY;
         actionItem.actionParam = param;
         ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.detailView), actionItem, null);
         return;
      }

   }
}
