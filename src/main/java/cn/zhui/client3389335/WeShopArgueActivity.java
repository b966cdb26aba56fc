/*
 * Reads the disputed order's query from the ActionItem extra, then builds a title, a multi-line
 * message box and a row with back and submit buttons. The listeners get the activity and reach its
 * order, message input and progress dialog through the static accessors at the end of the class.
 */
package cn.zhui.client3389335;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.BackClickListener;
import unnamed.SubmitArgueClickListener;

/**
 * Dispute an order: the user's message goes to the server; when it went through the screen answers
 * 60235 and closes.
 */
public class WeShopArgueActivity extends Activity {
	/** The order disputed: its query ("OrderID=N"). */
	public static class Order {
		/**
		 * Holds the action parameter without a leading "&", so "&OrderID=5" is stored as
		 * "OrderID=5".
		 */
		public String query;
	}

	private final Order order = new Order();
	private EditText messageInput;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// Only one leading '&' is removed, and a parameter without one is kept as it is. The extra
		// and its actionParam must be non-null.
		order.query = item.actionParam.startsWith("&") ? item.actionParam.substring(1) : item.actionParam;
		// The dialog is only created here, with the loading text, and is never shown here; the
		// submit code reaches it through getProgressDialog.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(16, 16, 16, 16);
		TextView title = new TextView(this);
		title.setText(item.title);
		title.setTextSize(18);
		layout.addView(title);
		messageInput = new EditText(this);
		messageInput.setHint(R.string.argue_hint);
		messageInput.setMinLines(4);
		messageInput.setGravity(Gravity.TOP);
		layout.addView(messageInput, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout buttons = new LinearLayout(this);
		TextView back = new TextView(this);
		back.setText(R.string.order_cancel);
		back.setOnClickListener(new BackClickListener(this));
		TextView submit = new TextView(this);
		submit.setText(R.string.argue_submit);
		submit.setOnClickListener(new SubmitArgueClickListener(this));
		// Each button gets width 0 and weight 1, so back and submit split the row evenly.
		for (TextView button : new TextView[] { back, submit }) {
			button.setGravity(Gravity.CENTER);
			button.setPadding(0, 16, 0, 16);
			buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		}
		layout.addView(buttons);
		setContentView(layout);
	}

	/**
	 * These static accessors take the activity as an argument, so code outside the class can read
	 * its private state.
	 */
	public static Dialog getProgressDialog(WeShopArgueActivity a) {
		return a.progressDialog;
	}

	public static Order getOrder(WeShopArgueActivity a) {
		return a.order;
	}

	public static EditText getMessageInput(WeShopArgueActivity a) {
		return a.messageInput;
	}
}
