/*
 * setData registers this view as an activity-result listener and loads the address on a worker
 * thread with ApiClient.getReceiver and the action's parameter. The response's StatusInfo decides
 * between showing an error and parsing Receiver, which is posted to the UI handler and passed to
 * show. show stores the info and fills in the name with mobile, the address with post code, and
 * the default marker. When the form answers REQUEST with result 10001, onActivityResult shows the
 * address from its ReceiverInfo extra. The modify and delete buttons go to listeners given this
 * view, which can reach the host, the current info, the loading dialog and the handler through
 * static accessors.
 */
package cn.zhui.client3389335.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.ActivityResultListener;
import unnamed.AddressDeleteClickListener;
import unnamed.AddressModifyClickListener;
import unnamed.ApiClient;
import unnamed.JsonNode;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;

/**
 * A receiver address of the user's address book, loaded by the action's parameters; it can be
 * modified or made the default address.
 */
public class WeShopReceiverAddressDetailView extends LinearLayout implements ActivityResultListener {
	private BaseActivity hostActivity;
	private ReceiverInfo receiverInfo;
	/**
	 * Created in setData; this class itself never shows it.
	 */
	private Dialog loadingDialog;
	/**
	 * Bound to the looper of the thread that constructs the view.
	 */
	private final Handler uiHandler = new Handler();

	public WeShopReceiverAddressDetailView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.receiver_detail, this);
		findViewById(R.id.receiver_detail_modify).setOnClickListener(new AddressModifyClickListener(this));
		findViewById(R.id.receiver_detail_delete).setOnClickListener(new AddressDeleteClickListener(this));
	}

	/** Loads the address on a worker thread, then shows it. */
	public void setData(final BaseActivity activity, final ActionItem item) {
		hostActivity = activity;
		loadingDialog = LoadingDialog.create(activity);
		// Registered before the load starts, so a result from the form is handled even if the load
		// has not finished.
		activity.addActivityResultListener(this);
		new Thread(new Runnable() {
			public void run() {
				try {
					JsonNode node = ApiClient.getReceiver(activity, item.actionParam);
					final ActionResult status = new ActionResult(node.getObject("StatusInfo"));
					// On a failed status the error is shown and nothing is posted, so receiverInfo
					// stays null.
					if (!status.success) {
						ActionDispatcher.showError(activity, status.message, status);
						return;
					}
					final ReceiverInfo info = new ReceiverInfo(node.getObject("Receiver"));
					// show touches views, so it is posted to the UI handler rather than called
					// from the worker thread.
					uiHandler.post(new Runnable() {
						public void run() {
							show(info);
						}
					});
				} catch (Exception e) {
					// Any exception, including a parse error, gives the generic network_error
					// message with no result.
					ActionDispatcher.showError(activity, activity.getString(R.string.network_error), null);
				}
			}
		}).start();
	}

	void show(ReceiverInfo info) {
		// Holds the address last shown, whether it came from the load or from the form; it is null
		// until the first show.
		receiverInfo = info;
		((TextView) findViewById(R.id.receiver_detail_name)).setText(info.receiverName + "  " + info.mobileNumber);
		((TextView) findViewById(R.id.receiver_detail_address)).setText(info.fullAddress + "  " + info.postCode);
		// GONE rather than INVISIBLE, so a non-default address leaves no gap.
		findViewById(R.id.receiver_detail_default).setVisibility(info.isDefault ? View.VISIBLE : View.GONE);
	}

	/** The modified address comes back from the form. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the pair REQUEST (60234) and result 10001 is handled; any other result is ignored,
		// and for this pair the intent is expected to carry a ReceiverInfo extra.
		if (requestCode == ActionDispatcher.REQUEST && resultCode == 10001) {
			show((ReceiverInfo) data.getSerializableExtra("ReceiverInfo"));
		}
	}

	public static BaseActivity getHostActivity(WeShopReceiverAddressDetailView v) {
		return v.hostActivity;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressDetailView v) {
		return v.receiverInfo;
	}

	public static Dialog getLoadingDialog(WeShopReceiverAddressDetailView v) {
		return v.loadingDialog;
	}

	public static Handler getUiHandler(WeShopReceiverAddressDetailView v) {
		return v.uiHandler;
	}
}
