/*
 * Handles the OK button of the exit dialog that HtmlTouchListener builds. It sets RESULT_OK on the
 * HTML-mode activity, shuts the application down, and then ends the process with System.exit(0),
 * which never returns.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3389335.MyApplication;

final class ExitDialogOkListener
        implements DialogInterface.OnClickListener
{
    private HtmlTouchListener parent;

    ExitDialogOkListener(HtmlTouchListener paramHtmlTouchListener)
    {
        this.parent = paramHtmlTouchListener;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        this.parent.outer.owner.parent.setResult(Activity.RESULT_OK);
        MyApplication.instance.shutdown();
        System.exit(0);
    }
}
