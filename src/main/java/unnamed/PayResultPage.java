package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;

/**
 * The pay result screen (action 200003): paid or not paid, from the extra buyok, and a button that
 * goes on to the home screen.
 */
final class PayResultPage {
	/**
	 * Builds the page in code as a vertical column centred on the screen.
	 */
	static View create(BaseActivity activity) {
		LinearLayout page = new LinearLayout(activity);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setGravity(Gravity.CENTER);
		TextView text = new TextView(activity);
		text.setId(R.id.pay_result);
		text.setTextSize(20);
		// Without the buyok extra the page shows unpaid.
		text.setText(activity.getIntent().getBooleanExtra("buyok", false) ? R.string.payresult_paid
				: R.string.payresult_unpaid);
		page.addView(text);
		Button home = new Button(activity);
		home.setId(R.id.pay_result_home);
		home.setText(R.string.payresult_home);
		// The button dispatches a bare action of type HOME; no other field of that action is set.
		home.setOnClickListener(v -> {
			ActionItem item = new ActionItem();
			item.actionType = ActionDispatcher.HOME;
			ActionDispatcher.dispatch(activity, item, null);
		});
		page.addView(home);
		return page;
	}
}
