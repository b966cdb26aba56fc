/*
 * Inflates the login layout into this view and attaches a listener class, each given this view, to
 * the send-code button, the submit button and the two links. Those listeners reach the inputs, the
 * activity, the input method manager and the main-looper handler through the static getters, and
 * can show the server's message with showMessage. The constructor also gives the activity's header
 * a default title when its title is empty.
 */
package cn.zhui.client3389335.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import unnamed.EmptyDialogClickListener;
import unnamed.LoginClickListener3;
import unnamed.OpenFirstLinkClickListener;
import unnamed.OpenSecondLinkClickListener;
import unnamed.SendCodeClickListener;

/**
 * The phone login screen (action 200001): phone and SMS code, the send-code button with its
 * countdown, the login button and the two configured link pages.
 */
public class WeShopLoginView extends LinearLayout {
	private final BaseActivity activity;
	private final EditText phoneInput;
	private final EditText codeInput;
	private final TextView sendCodeButton;
	/**
	 * Bound to the main looper, so runnables the listeners post through getUiHandler run on the UI
	 * thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public WeShopLoginView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.weshop_login, this);
		phoneInput = (EditText) findViewById(R.id.login_phone);
		codeInput = (EditText) findViewById(R.id.login_code);
		sendCodeButton = (TextView) findViewById(R.id.login_send_code);
		// The button is kept in a field so listeners can change it through getSendCodeButton.
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		findViewById(R.id.login_submit).setOnClickListener(new LoginClickListener3(this));
		findViewById(R.id.login_first_link).setOnClickListener(new OpenFirstLinkClickListener(this));
		findViewById(R.id.login_second_link).setOnClickListener(new OpenSecondLinkClickListener(this));
		// A header title that is already set is kept; only an empty one is replaced with the login
		// title.
		if (activity.header.titleView.getText().length() == 0) {
			activity.header.titleView.setText(R.string.login_title);
		}
	}

	public static BaseActivity getActivity(WeShopLoginView view) {
		return view.activity;
	}

	public static EditText getPhoneInput(WeShopLoginView view) {
		return view.phoneInput;
	}

	public static EditText getCodeInput(WeShopLoginView view) {
		return view.codeInput;
	}

	public static TextView getSendCodeButton(WeShopLoginView view) {
		return view.sendCodeButton;
	}

	public static InputMethodManager getInputMethodManager(WeShopLoginView view) {
		// Looked up from the activity on each call rather than cached.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static Handler getUiHandler(WeShopLoginView view) {
		return view.handler;
	}

	/** Shows the server's message in a dialog whose button just closes it. */
	public static void showMessage(WeShopLoginView view, Context context, String message) {
		new AlertDialog.Builder(context).setTitle(R.string.app_alert).setMessage(message)
				.setPositiveButton(R.string.app_ok, new EmptyDialogClickListener(view)).show();
	}
}
