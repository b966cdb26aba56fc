/*
 * When a row's fade ends, removes the deleted comment from the comment list view's shared list and
 * notifies the adapter, so the row disappears only after the animation. The start and repeat
 * callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3389335.view.WeShopCommentListView;

final class FadeOutAnimationListener
  implements Animation.AnimationListener
{
	private FadeOutRunnable2 parent;

	FadeOutAnimationListener(FadeOutRunnable2 paramFadeOutRunnable2)
	{
		this.parent = paramFadeOutRunnable2;
	}

	public final void onAnimationEnd(Animation paramAnimation)
	{
		WeShopCommentListView.getComments(this.parent.parent.parent.adapter.view).remove(this.parent.parent.parent.comment);
		WeShopCommentListView.getAdapter(this.parent.parent.parent.adapter.view).notifyDataSetChanged();
	}

	public final void onAnimationRepeat(Animation paramAnimation)
	{
	}

	public final void onAnimationStart(Animation paramAnimation)
	{
	}
}
