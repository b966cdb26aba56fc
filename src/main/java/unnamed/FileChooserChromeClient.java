/*
 * Chrome client for the HTML-mode WebView that handles file inputs and JavaScript alerts. Each
 * openFileChooser variant stores the WebView's callback on the activity and launches a system
 * chooser for a GET_CONTENT intent with request code 1. The activity's result handling can then
 * hand the picked file to that stored callback. JavaScript alerts appear as a native dialog
 * instead of the WebView's own.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3389335.HtmlModeActivity;
import cn.zhui.client3389335.MyWebChromeClient;

final class FileChooserChromeClient extends MyWebChromeClient
{
    private HtmlModeInitializer outer;

    FileChooserChromeClient(HtmlModeInitializer paramHtmlModeInitializer, WebChromeClient paramWebChromeClient)
    {
        super(paramWebChromeClient);
        this.outer = paramHtmlModeInitializer;
    }

    public final void openFileChooser(ValueCallback paramValueCallback)
    {
        // Only this one-argument variant refuses to start while a callback is still stored; the
        // other two replace any stored callback.
        if (HtmlModeActivity.getFileCallback(this.outer.owner.parent) != null)
            return;
        HtmlModeActivity.setFileCallback(this.outer.owner.parent, paramValueCallback);
        Intent localIntent = new Intent(Intent.ACTION_GET_CONTENT);
        localIntent.addCategory("android.intent.category.OPENABLE");
        // This variant accepts any file type; the other two ask only for images.
        localIntent.setType("*/*");
        this.outer.owner.parent.startActivityForResult(Intent.createChooser(localIntent, this.outer.owner.parent.getString(2131165274)), 1);
    }

    /**
     * The string argument is never read, so images are requested whatever the page asked for.
     */
    public final void openFileChooser(ValueCallback paramValueCallback, String paramString)
    {
        HtmlModeActivity.setFileCallback(this.outer.owner.parent, paramValueCallback);
        Intent localIntent = new Intent(Intent.ACTION_GET_CONTENT);
        localIntent.addCategory("android.intent.category.OPENABLE");
        localIntent.setType("image/*");
        this.outer.owner.parent.startActivityForResult(Intent.createChooser(localIntent, this.outer.owner.parent.getString(2131165411)), 1);
    }

    /**
     * Neither string argument is read; this variant behaves like the two-argument one.
     */
    public final void openFileChooser(ValueCallback paramValueCallback, String paramString1, String paramString2)
    {
        HtmlModeActivity.setFileCallback(this.outer.owner.parent, paramValueCallback);
        Intent localIntent = new Intent(Intent.ACTION_GET_CONTENT);
        localIntent.addCategory("android.intent.category.OPENABLE");
        localIntent.setType("image/*");
        this.outer.owner.parent.startActivityForResult(Intent.createChooser(localIntent, this.outer.owner.parent.getString(2131165411)), 1);
    }

    /**
     * Shows the alert message in a dialog with a single negative button. It then cancels the
     * JsResult at once and returns true, so the page script continues without waiting for the
     * dialog to be closed.
     */
    public final boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
    {
        AlertDialog.Builder localBuilder1 = new AlertDialog.Builder(this.outer.owner.parent).setTitle(2131165224).setMessage(paramString2);
        AlertDismissListener localAlertDismissListener = new AlertDismissListener(this);
        AlertDialog.Builder localBuilder2 = localBuilder1.setNegativeButton(2131165225, localAlertDismissListener);
        // Because the dialog cannot be cancelled, only its button closes it.
        localBuilder2.setCancelable(false);
        localBuilder2.create();
        localBuilder2.show();
        paramJsResult.cancel();
        return true;
    }
}
