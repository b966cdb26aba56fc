/*
 * Dialog button handler that closes the alarm alert by finishing its activity, whichever button
 * was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3389335.AlarmAlert;

final public class AlarmDismissListener implements DialogInterface.OnClickListener{

    private AlarmAlert alert;

    public AlarmDismissListener(AlarmAlert alert) {
        this.alert = alert;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.alert.finish();
    }

}
