package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3389335.view.WeShopCommentListView;

/**
 * Fades the deleted comment's row out over 500 ms before it is removed.
 */
final class FadeOutRunnable2
  implements Runnable
{
	final CommentApprovalRunnable parent;

	FadeOutRunnable2(CommentApprovalRunnable paramCommentApprovalRunnable)
	{
		this.parent = paramCommentApprovalRunnable;
	}

	public final void run()
	{
		AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
		localAlphaAnimation.setDuration(500L);
		localAlphaAnimation.setAnimationListener(new FadeOutAnimationListener(this));
		// The child index is the adapter position minus the first visible position, e.g. 7-5=2;
		// a row scrolled off screen has no child and is removed without the fade.
		View row = WeShopCommentListView.getListView(this.parent.parent.adapter.view).getChildAt(this.parent.parent.position - WeShopCommentListView.getListView(this.parent.parent.adapter.view).getFirstVisiblePosition());
		if (row != null)
			row.startAnimation(localAlphaAnimation);
		else
			new FadeOutAnimationListener(this).onAnimationEnd(localAlphaAnimation);
	}
}
