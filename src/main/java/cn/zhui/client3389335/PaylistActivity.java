/*
 * Shows the pay types that an action offers and finishes with the payment's outcome. onCreate
 * turns the action's comma-separated payTypeList into PayItems and shows them in a list. Results
 * then arrive in two ways: through PayResultHandler, with the progress dialog and result set
 * through the static setters, or through onActivityResult when the bank-card plug-in answers.
 * Either way the user sees a message before the screen closes.
 */
package cn.zhui.client3389335;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import unnamed.PayItem;
import unnamed.PayItemAdapter;
import unnamed.PayResult;
import unnamed.PayResultDialogListener;
import unnamed.PayResultHandler;

/**
 * Pays what an action names (/pay/PayGet) with one of its pay types; a paid result finishes the
 * screen with the action's UIControl.
 */
public class PaylistActivity extends BaseActivity {
	public ArrayList payItems = new ArrayList();
	/**
	 * Holds the base screen's action, copied in onCreate. The action must be present, with its
	 * payTypeList, before that copy is made.
	 */
	public unnamed.ActionItem actionItem;
	private final Handler payHandler = new PayResultHandler(this);
	private ProgressDialog progressDialog;
	private PayResult payResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionItem = super.actionItem;
		// For example "1, 3" gives the names "paytype_1" and "paytype_3". Spaces are trimmed both
		// for the name lookup and for the number.
		for (String type : actionItem.payTypeList.split(",")) {
			int id = getResources().getIdentifier("paytype_" + type.trim(), "string", getPackageName());
			// getIdentifier gives 0 when no such string exists, so a type without a name is left
			// out of the list.
			if (id != 0) {
				payItems.add(new PayItem(this, getString(id), Integer.parseInt(type.trim())));
			}
		}
		ListView list = new ListView(this);
		list.setId(R.id.pay_options);
		list.setAdapter(new PayItemAdapter(this, this));
		content.addView(list, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void showContent(unnamed.ActionItem item, unnamed.InnerItem inner) {
	}

	/** The bank-card plug-in's answer ("pay_result"): says how it went, then finishes. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null && data.hasExtra("pay_result")) {
			// A result of X is looked up as the string "uppay_X". A result with no such string
			// shows uppay_fail instead.
			int id = getResources().getIdentifier("uppay_" + data.getStringExtra("pay_result"), "string",
					getPackageName());
			// Tapping OK hands over to PayResultDialogListener, which runs after the user has read
			// the message.
			new AlertDialog.Builder(this).setTitle(R.string.info_notice).setMessage(id == 0 ? R.string.uppay_fail : id)
					.setPositiveButton(R.string.action_ok, new PayResultDialogListener(this)).show();
		}
	}

	public void dismissProgress() {
		// The dialog exists only once setProgressDialog has been called, so this check makes it
		// safe to call earlier.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public static Handler getPayHandler(PaylistActivity a) {
		return a.payHandler;
	}

	public static PayResult getPayResult(PaylistActivity a) {
		return a.payResult;
	}

	public static void setPayResult(PaylistActivity a, PayResult result) {
		a.payResult = result;
	}

	public static void setProgressDialog(PaylistActivity a, ProgressDialog dialog) {
		a.progressDialog = dialog;
	}
}
