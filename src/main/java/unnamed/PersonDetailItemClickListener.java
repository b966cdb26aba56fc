/*
 * Answers a tap in the failed-status dialog of a person page. An index inside the status's actions
 * dispatches that action, and any later index reloads the page through PersonDetailPageView.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3389335.view.PersonDetailPageView;

/**
 * The choices of a person page's failed status: its actions in order, then Retry unless hidden.
 */
public final class PersonDetailItemClickListener implements DialogInterface.OnClickListener {
	private final PersonDetailPageView view;
	private final ActionResult result;
	private final Context context;

	public PersonDetailItemClickListener(PersonDetailPageView view, ActionResult result, Context context) {
		this.view = view;
		this.result = result;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With two actions, for example, which 0 and 1 dispatch them and which 2 reloads.
		if (which < result.actions.size()) {
			ActionDispatcher.dispatch(context, result.actions.get(which), null);
		} else {
			PersonDetailPageView.load(view, PersonDetailPageView.getActivity(view));
		}
	}
}
