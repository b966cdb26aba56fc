package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.zhui.client3389335.BaseActivity;

/**
 * Steps a BaseActivity animation. It splits a total amount into step-sized pieces and applies them
 * one by one on the UI thread, marking the activity as animating for the task's duration.
 */
public final class ProgressAsyncTask extends AsyncTask
{
  private BaseActivity activity;
  
  public ProgressAsyncTask(BaseActivity activity2)
  {
    this.activity = activity2;
  }

  protected final Object doInBackground(Object[] params) {
    Integer[] values = (Integer[]) params;
    // params are {total, step}. The step count is the total divided by the step size, rounded up,
    // so the step must be nonzero; a total of 10 with a step of -3 gives 4 steps.
    int steps = values[0].intValue() / Math.abs(values[1].intValue());
    
    if (values[0] % Math.abs(values[1]) != 0) {
      steps++;
    }
    
    for (int i = 0; i < steps; i++) {
      publishProgress(new Integer[] { values[0], values[1], Integer.valueOf(i + 1) });
    }
    
    return null;
  }
  
  //更新进度的时候调用
  protected final void onProgressUpdate(Object[] params) {
    Integer[] values = (Integer[]) params;
    
    // For step i, previousProgress is |step|*i and currentProgress is what remains. Full steps
    // apply the step itself and the last applies only the remainder with the step's sign, so 10
    // and -3 apply -3, -3, -3, -1.
    int previousProgress = Math.abs(values[1].intValue()) * values[2];
    
    int currentProgress = values[0] - previousProgress;
    
    int newProgress;
    if (values[1].intValue() < 0) {
      newProgress = currentProgress > 0 ? values[1].intValue() : -(Math.abs(values[1].intValue()) - Math.abs(currentProgress));
    }
    else {
        newProgress =  currentProgress > 0 ? values[1].intValue() : Math.abs(values[1]) - Math.abs(currentProgress);
    }

    BaseActivity.applyStep(this.activity, newProgress);
  }
  
  protected final void onPreExecute()
  {
    BaseActivity.setAnimating(this.activity, true);
    
    // onPreExecute runs on the UI thread, so this raises that thread's priority.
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
