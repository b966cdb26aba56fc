/*
 * Runs when the fade-out of a deleted reply ends. It removes the comment from the adapter's list
 * and refreshes the list. When no comments remain, it swaps the comment container for the empty
 * view and sets that view's text from a string resource.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.zhui.client3389335.view.WeShopDetailPageView;

final class RemoveAnimationListener implements Animation.AnimationListener {
   private RemoveItemAnimationRunnable animationTask;

   RemoveAnimationListener(RemoveItemAnimationRunnable animationTask) {
      this.animationTask = animationTask;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      // Removal waits for the animation's end so the row stays on screen while it fades;
      // List.remove with an object drops the first equal element.
      this.animationTask.parent.clickListener.adapter.items.remove(this.animationTask.parent.clickListener.item);
      WeShopDetailPageView.getReplyAdapter(this.animationTask.parent.clickListener.adapter.pageView).notifyDataSetChanged();
      if(this.animationTask.parent.clickListener.adapter.items.size() <= 0) {
         WeShopDetailPageView.getCommentContainer(this.animationTask.parent.clickListener.adapter.pageView).setVisibility(View.GONE);
         WeShopDetailPageView.getEmptyView(this.animationTask.parent.clickListener.adapter.pageView).setVisibility(View.VISIBLE);
         WeShopDetailPageView.getEmptyTextView(this.animationTask.parent.clickListener.adapter.pageView).setText(2131165561);
      }
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }
}
