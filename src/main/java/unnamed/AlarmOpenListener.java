/*
 * Dialog button handler that leaves the alarm alert for the main activity. It carries the alarm's
 * identifiers and new content across as intent extras, then closes the alert.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3389335.AlarmAlert;
import cn.zhui.client3389335.main;

final public class AlarmOpenListener implements DialogInterface.OnClickListener{

    private AlarmAlert alert;
    private AlarmInfo alarmInfo;

    public AlarmOpenListener(AlarmAlert alert, AlarmInfo alarmInfo) {
        this.alert = alert;
        this.alarmInfo = alarmInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.alert, main.class);
        // The new task flag lets the main activity be started in a new task when needed, since the
        // alert may not sit in the app's usual task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("SCID", this.alarmInfo.scid);
        bundle.putInt("SoftID", this.alarmInfo.softId);
        bundle.putLong("NewLastID", this.alarmInfo.newLastId);
        bundle.putString("NewContent", this.alarmInfo.newContent);
        bundle.putInt("ZhuiType", this.alarmInfo.zhuiType);
        bundle.putInt("ZhuiID", this.alarmInfo.zhuiId);
        intent.putExtras(bundle);
        this.alert.startActivity(intent);
        // The alert is finished only after the main activity has been requested, so the user is
        // not left with no screen in between.
        this.alert.finish();
    }

}
