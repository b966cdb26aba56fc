package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3389335.MyApplication;

  final class ExitDialogListener implements DialogInterface.OnClickListener
  {
    private BackClickListener owner;
    
    ExitDialogListener(BackClickListener backClickListener)
    {
      owner = backClickListener;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
      owner.initializer.owner.activity.setResult(-1);
      MyApplication.activityManager.exitAll();
      System.exit(0);
    }
  }
