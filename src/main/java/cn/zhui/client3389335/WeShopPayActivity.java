/*
 * Lists the pay types named in the comma-separated PayTypeList extra, with a cancel button below,
 * inside the base screen's content area. Listeners and handlers passed this activity then drive
 * the rest through the static accessors: the plug-in check and download with its progress dialog,
 * the install, and the pay result. When a payment comes back, through onActivityResult with
 * request code 0 or through onResume after setPayStarted(true), askPaid offers a server check that
 * carries ResultCode.
 */
package cn.zhui.client3389335;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.ArrayList;

import unnamed.DismissListener;
import unnamed.NoOpDialogListener;
import unnamed.PayCancelClickListener;
import unnamed.PayCheckClickListener;
import unnamed.PayDownloadStarter;
import unnamed.PayOption;
import unnamed.PayOptionAdapter;
import unnamed.PayProgressHandler;
import unnamed.PayResult;
import unnamed.PayResultHandler2;

/**
 * Pays an order (extras TID, toUID, PayTypeList, ResultCode): the pay types as a list, and a button
 * that cancels. After a payment outside the app it asks the server whether the order is paid.
 */
public class WeShopPayActivity extends BaseActivity {
	public int fileSize;
	public int downloadedSize;
	/**
	 * Set to the app's cache directory in onCreate.
	 */
	public String downloadDir;
	/**
	 * Filled in onCreate, in PayTypeList order, before the adapter is created over this activity.
	 */
	public ArrayList payOptions = new ArrayList();
	/**
	 * Created on the activity's creating thread, so it posts to that thread's looper.
	 */
	private final Handler handler = new Handler();
	private final Handler payHandler = new PayResultHandler2(this);
	private Handler progressHandler;
	private ProgressDialog loadingDialog;
	private ProgressDialog downloadDialog;
	private PayResult payResult;
	private boolean pluginInstalled;
	/**
	 * Set through setPayStarted and consumed by the next onResume.
	 */
	private boolean payStarted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		header.titleView.setText(R.string.weshoppay_title);
		progressHandler = new PayProgressHandler(this, getMainLooper());
		downloadDir = getCacheDir().getPath();
		// The extra must be present. For example, "1, 4" looks up paytype_1 and paytype_4 after
		// trimming each part.
		for (String type : getIntent().getStringExtra("PayTypeList").split(",")) {
			int id = getResources().getIdentifier("paytype_" + type.trim(), "string", getPackageName());
			// getIdentifier returns 0 when no such string exists, so unknown types are dropped
			// before parseInt runs.
			if (id != 0) {
				payOptions.add(new PayOption(this, getString(id), Integer.parseInt(type.trim())));
			}
		}
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		ListView list = new ListView(this);
		list.setId(R.id.pay_options);
		list.setAdapter(new PayOptionAdapter(this, this));
		// Height 0 with weight 1 lets the list take the space left over by the cancel button.
		page.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		Button cancel = new Button(this);
		cancel.setId(R.id.pay_cancel);
		cancel.setText(R.string.weshoppay_cancel);
		cancel.setOnClickListener(new PayCancelClickListener(this));
		page.addView(cancel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		content.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** Back from a web payment: asks whether the order is paid. */
	@Override
	protected void onResume() {
		super.onResume();
		if (payStarted) {
			// The flag is cleared first, so later resumes, such as one after the dialog closes, do
			// not ask again.
			payStarted = false;
			askPaid();
		}
	}

	/** Back from UMS's pay screen: asks whether the order is paid. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 triggers the check; any other result is passed to the base class
		// alone.
		if (requestCode == 0) {
			askPaid();
		}
	}

	private void askPaid() {
		new AlertDialog.Builder(this).setTitle(R.string.info_notice).setMessage(R.string.weshoppay_message_paid)
				.setPositiveButton(R.string.weshoppay_paid, new PayCheckClickListener(this, getResultCode(this)))
				.setNegativeButton(R.string.action_cancel, new NoOpDialogListener(this)).show();
	}

	/** Offers to download UMS's pay plug-in. */
	public void showDownloadDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.info_notice).setMessage(R.string.weshoppay_message_need_plugin)
				.setPositiveButton(R.string.action_ok, new PayDownloadStarter(this))
				.setNegativeButton(R.string.action_cancel, new DismissListener(this)).show();
	}

	public void dismissLoading() {
		// The loading dialog exists only after setLoadingDialog has stored one.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	public static long getTid(WeShopPayActivity a) {
		// Returns 0 when the extra is absent, and the other getters behave the same way.
		return a.getIntent().getLongExtra("TID", 0);
	}

	/** The orders paid together; empty for the one order TID. */
	public static String getTids(WeShopPayActivity a) {
		String tids = a.getIntent().getStringExtra("TIDs");
		return tids == null ? "" : tids;
	}

	public static long getToUid(WeShopPayActivity a) {
		return a.getIntent().getLongExtra("toUID", 0);
	}

	public static int getResultCode(WeShopPayActivity a) {
		return a.getIntent().getIntExtra("ResultCode", 0);
	}

	public static Handler getHandler(WeShopPayActivity a) {
		return a.handler;
	}

	/** Where the secure-pay plug-in sends its result. */
	public static Handler getPayHandler(WeShopPayActivity a) {
		return a.payHandler;
	}

	public static ProgressDialog getDownloadDialog(WeShopPayActivity a) {
		return a.downloadDialog;
	}

	public static void setDownloadDialog(WeShopPayActivity a, ProgressDialog dialog) {
		a.downloadDialog = dialog;
	}

	/** Tells the download dialog how the download goes: 0 started, 1 progress, 2 done, -1 failed. */
	public static void sendHandlerMessage(WeShopPayActivity a, int what) {
		// what is the state code: 0 started, 1 progress, 2 done, -1 failed. Only a failure carries
		// data, an "error" string in the message bundle.
		Message message = a.progressHandler.obtainMessage(what);
		if (what == -1) {
			message.getData().putString("error", a.getString(R.string.weshoppay_message_download_failed));
		}
		a.progressHandler.sendMessage(message);
	}

	/** Opens the downloaded plug-in's installer. */
	public static void installApk(WeShopPayActivity a, String path) {
		// A dialog must already be stored through setDownloadDialog before this is called.
		a.downloadDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// This MIME type makes the system open the package installer for the file.
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		a.startActivity(intent);
	}

	public static void setLoadingDialog(WeShopPayActivity a, ProgressDialog dialog) {
		a.loadingDialog = dialog;
	}

	/** Whether the app of that package (UMS's pay plug-in) is installed. */
	public static boolean checkPluginInstalled(WeShopPayActivity a, Context context, String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException when no app has that package name, and
			// that case becomes false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void setPluginInstalled(WeShopPayActivity a, boolean installed) {
		a.pluginInstalled = installed;
	}

	public static boolean isPluginInstalled(WeShopPayActivity a) {
		return a.pluginInstalled;
	}

	public static PayResult getPayResult(WeShopPayActivity a) {
		return a.payResult;
	}

	public static void setPayResult(WeShopPayActivity a, PayResult result) {
		a.payResult = result;
	}

	public static void setPayStarted(WeShopPayActivity a, boolean started) {
		a.payStarted = started;
	}
}
