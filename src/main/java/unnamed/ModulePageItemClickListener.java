/*
 * Handles a pick from the result dialog's list. An index below the action count dispatches that
 * action, and the index just after them reruns the page loader on a new thread unless retry is
 * hidden. For example, with 3 actions, indexes 0 to 2 dispatch and 3 retries.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3389335.view.ModulePageView;

/**
 * 功能列表项点击监听
 *
 */
public final class ModulePageItemClickListener implements DialogInterface.OnClickListener {
	private ModulePageView view;
	private ActionResult result;
	private Context context;
	private CharSequence[] items;
	
	public ModulePageItemClickListener(ModulePageView view, ActionResult r, Context c, CharSequence[] i) {
		this.view = view;
		this.result = r;
		this.context = c;
		this.items = i;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		// 分发功能行为
		if (arg1 < result.actions.size()) {
			ActionDispatcher.dispatch(this.context, result.actions.get(arg1), null);
		} else if (arg1 == result.actions.size() && !result.hideRetry) {
			// 列表末尾的重试项
			new Thread(ModulePageView.getLoader(this.view)).start();
		} else {
			CharSequence[] items = this.items;
		}
	}
}
