package cn.zhui.client3389335;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The base of the app's chrome clients: it hands a page's file input to the openFileChooser forms
 * that its subclasses answer (any type to the one-argument form, images to the others).
 */
public class MyWebChromeClient extends WebChromeClient {
	/** The given client is a plain WebChromeClient; its defaults are this class's own. */
	public MyWebChromeClient(WebChromeClient client) {
	}

	public void openFileChooser(ValueCallback<Uri> callback) {
	}

	public void openFileChooser(ValueCallback<Uri> callback, String acceptType) {
	}

	public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
	}

	@Override
	public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> callback,
			FileChooserParams params) {
		// Turns the single-Uri answer of the older forms into the array form; a null answer
		// (nothing chosen) stays null.
		ValueCallback<Uri> single = new ValueCallback<Uri>() {
			public void onReceiveValue(Uri uri) {
				callback.onReceiveValue(uri == null ? null : new Uri[] { uri });
			}
		};
		String[] types = params.getAcceptTypes();
		if (types.length > 0 && types[0].startsWith("image")) {
			openFileChooser(single, types[0], "");
		} else {
			openFileChooser(single);
		}
		// Returning true commits the app to answering the callback, even with null, or the page
		// gets no further file choices.
		return true;
	}
}
