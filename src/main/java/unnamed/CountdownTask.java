/*
 * Runs a per-second countdown on a background thread for the login view's send-code button. The
 * button is disabled before the task starts and relabelled with each remaining second. Once the
 * loop ends it is re-enabled with a label from a string resource.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3389335.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask {
    private WeShopLoginView pageView;

    CountdownTask(WeShopLoginView pageView) {
        this.pageView = pageView;
    }

    /**
     * Publishes the start value and every smaller value down to 0, sleeping one second after each,
     * so a start of 60 yields 61 updates over about 61 seconds.
     */
    private Void countDown(Integer... params) {
        int countdown = params[0];
        while (countdown >= 0) {
            Integer[] progress = new Integer[1];
            progress[0] = countdown;
            publishProgress(progress);
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            countdown -= 1;
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return countDown((Integer[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        WeShopLoginView.getSendCodeButton(this.pageView).setEnabled(true);
        WeShopLoginView.getSendCodeButton(this.pageView).setText(2131165630);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        // Replaces each '#' in the string resource with the remaining seconds, so an update of 42
        // shows 42 where the '#' stood.
        WeShopLoginView.getSendCodeButton(this.pageView).setText(WeShopLoginView.getActivity(this.pageView).getString(2131165609).replace("#", String.valueOf(((Integer[]) values)[0])));
    }

    @Override
    protected final void onPreExecute() {
        WeShopLoginView.getSendCodeButton(this.pageView).setEnabled(false);
    }
}
