package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3389335.view.WeShopDetailPageView;

/**
 * Fades the deleted row out over 500 ms before it is removed from the list.
 */
final class RemoveItemAnimationRunnable implements Runnable {
   final DeleteRequestRunnable parent;

   RemoveItemAnimationRunnable(DeleteRequestRunnable parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
      animation.setDuration(500L);
      animation.setAnimationListener(new RemoveAnimationListener(this));
      // getChildAt takes an index among visible children, so the first visible position is
      // subtracted; a row scrolled out of view yields null and is removed without the fade.
      View row = WeShopDetailPageView.getReplyListView(this.parent.clickListener.adapter.pageView).getChildAt(this.parent.clickListener.position - WeShopDetailPageView.getReplyListView(this.parent.clickListener.adapter.pageView).getFirstVisiblePosition());
      if(row != null) {
         row.startAnimation(animation);
      } else {
         new RemoveAnimationListener(this).onAnimationEnd(animation);
      }
   }
}
