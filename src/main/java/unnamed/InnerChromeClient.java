/*
 * Chrome client for the inner web view that answers page requests for file upload, script alerts
 * and geolocation with Android intents and dialogs. Each file-chooser variant stores the page's
 * upload callback on the web view and then starts a content picker with request code 1. The
 * activity that receives that result must therefore pass the chosen Uri to the stored callback.
 * Alerts and location prompts use the web view's activity as the dialog context.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3389335.MyApplication;
import cn.zhui.client3389335.MyWebChromeClient;
import cn.zhui.client3389335.R;
import cn.zhui.client3389335.view.InnerWebView;

public final class InnerChromeClient extends MyWebChromeClient {

	public InnerChromeClient(InnerWebView innerWebView, WebChromeClient client) {
		super(client);
		webView = innerWebView;
	}

	private InnerWebView webView;

	/**
	 * This variant takes an accept type and a capture hint, but neither is read; the picker is
	 * always limited to images.
	 */
	@TargetApi(7)
	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg,
			String acceptType, String capture) {
		webView.mUploadMessage = uploadMsg;

		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		webView.context.startActivityForResult(
				Intent.createChooser(i,
						webView.context.getString(R.string.choiceimage)), 1);

	}

	@TargetApi(7)
	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) 	
	{
		webView.mUploadMessage = uploadMsg;

		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		webView.context.startActivityForResult(
				Intent.createChooser(i,
						webView.context.getString(R.string.choiceimage)), 1);
	}

	/**
	 * This variant offers any file type. It starts a picker only when no upload callback is
	 * pending, so a request made while one is open is not answered.
	 */
	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {

		if (webView.mUploadMessage == null) {
			webView.mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			webView.context.startActivityForResult(
					Intent.createChooser(i,
							webView.context.getString(2131165274)), 1);
		}

	}

	/**
	 * Shows the script message in a cancelable dialog and cancels the JsResult at once, so the
	 * page's script resumes without waiting for the user. Returning true tells the web view the
	 * alert was handled here.
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		AlertDialog.Builder b = new AlertDialog.Builder(webView.context).setTitle(
				R.string.app_alert).setMessage(message);

		b.setNegativeButton(R.string.app_ok, new AlertDismissListener(this));

		b.setCancelable(true);
		b.create();
		b.show();

		result.cancel();

		return true;

	}

	/**
	 * OK grants location access for this origin, and both Cancel and backing out deny it. The
	 * third argument, false, means the choice is not retained for later requests.
	 */
	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
		new AlertDialog.Builder(webView.context)
				.setTitle(R.string.app_alert)
				.setMessage(origin)
				.setPositiveButton(R.string.app_ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, true, false);
							}
						})
				.setNegativeButton(R.string.app_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, false, false);
							}
						})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						callback.invoke(origin, false, false);
					}
				})
				.setCancelable(true)
				.show();
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

}
