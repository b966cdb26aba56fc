/*
 * Handles a choice in a list dialog built from an action result. Each index below the action count
 * dispatches that action. The index just past them restarts the content load on a new thread,
 * unless the result hides retry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3389335.view.ContentShowView;

public final class ActionChoiceListener implements DialogInterface.OnClickListener {
	private ContentShowView view;
	private ActionResult info;
	private Context context;
	private CharSequence[] items;
	public ActionChoiceListener(ContentShowView contentShowView,
			ActionResult actionResult, Context context, CharSequence[] array) {
		this.view = contentShowView;
		this.info=actionResult;
		this.context = context;
		this.items = array;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which < info.actions.size()) {
			ActionDispatcher.dispatch(context,
					info.actions.get(which), null);
		} else if (which == info.actions.size() && !info.hideRetry) {
			new Thread(view.loadContent).start();
		} else {
			CharSequence[] items = this.items;
		}
	}
}
