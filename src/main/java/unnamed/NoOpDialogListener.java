package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3389335.BaseActivity;

  /**
   * Dialog button handler that does nothing on click; the BaseActivity argument is not kept.
   */
  public final class NoOpDialogListener
    implements DialogInterface.OnClickListener
  {
    public NoOpDialogListener(BaseActivity baseActivity) {}

    public final void onClick(DialogInterface dialog, int which) {}
  }
