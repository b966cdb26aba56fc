package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.zhui.client3389335.BaseActivity;

public final class ProgressAsyncTask extends AsyncTask
{
  private BaseActivity activity;
  
  public ProgressAsyncTask(BaseActivity activity2)
  {
    this.activity = activity2;
  }

  protected final Object doInBackground(Object[] progressArrojtesObj) {
    Integer[] progressArrojtes = (Integer[]) progressArrojtesObj;
    int tongjis = progressArrojtes[0].intValue() / Math.abs(progressArrojtes[1].intValue());
    
    if (progressArrojtes[0] % Math.abs(progressArrojtes[1]) != 0) {
      tongjis++;
    }
    
    for (int i = 0; i < tongjis; i++) {
      publishProgress(new Integer[] { progressArrojtes[0], progressArrojtes[1], Integer.valueOf(i + 1) });
    }
    
    return null;
  }
  
  //更新进度的时候调用
  protected final void onProgressUpdate(Object[] progressArrojtesObj) {
    Integer[] progressArrojtes = (Integer[]) progressArrojtesObj;
    
    int previousProgress = Math.abs(progressArrojtes[1].intValue()) * progressArrojtes[2];
    
    int currentProgress = progressArrojtes[0] - previousProgress;
    
    int newProgress;
    if (progressArrojtes[1].intValue() < 0) {
      newProgress = currentProgress > 0 ? progressArrojtes[1].intValue() : -(Math.abs(progressArrojtes[1].intValue()) - Math.abs(currentProgress));
    }
    else {
        newProgress =  currentProgress > 0 ? progressArrojtes[1].intValue() : Math.abs(progressArrojtes[1]) - Math.abs(currentProgress);
    }

    BaseActivity.applyStep(this.activity, newProgress);
  }
  
  protected final void onPreExecute()
  {
    BaseActivity.setAnimating(this.activity, true);
    
    Process.setThreadPriority(-19);
    
    super.onPreExecute();
  }

  protected final void onPostExecute(Object nullObject)
  {
    nullObject = (Void) nullObject;
    
    BaseActivity.setAnimating(this.activity, false);
     
    super.onPostExecute(nullObject);
  }
}
