/*
 * Background task that loads the activity's icon from a URL and caches a scaled PNG copy in
 * app-private storage under a name derived from the URL's MD5. doInBackground reads the cache file
 * when it exists; otherwise it downloads, scales and writes the image. onPostExecute sets the
 * bitmap, adds a click action in icon mode 0 and marks the icon loaded. Whether or not a bitmap
 * arrived, it then counts down the activity's icon latch, so anything waiting on the latch is
 * released.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3389335.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoaderTask extends AsyncTask
{
    final HtmlModeActivity activity;
    private Context context;
    private ImageView imageView;
    /**
     * Action items; only the first one is used, by IconClickListener.
     */
    ArrayList items;

    protected final Object doInBackground(Object[] paramArrayOfObject)
    {
        // Only the first string, the icon URL, is read.
        return loadIcon((String[])paramArrayOfObject);
    }

    protected final void onPostExecute(Object paramObject) {
        Bitmap localBitmap = (Bitmap)paramObject;
        if (localBitmap != null)
        {
            this.imageView.setImageBitmap(localBitmap);
            // In any other icon mode the icon is shown without a click action.
            if (this.activity.config.iconMode == 0)
                this.imageView.setOnClickListener(new IconClickListener(this));
            HtmlModeActivity.setIconLoaded(this.activity, true);
        }
        HtmlModeActivity.getIconLatch().countDown();
    }

    public IconLoaderTask(HtmlModeActivity paramHtmlModeActivity, Context paramContext, ImageView paramImageView, ArrayList paramArrayList) {
        this.activity = paramHtmlModeActivity;
        this.context = paramContext;
        this.imageView = paramImageView;
        this.items = paramArrayList;
    }

    private Bitmap loadIcon(String... paramArrayOfString) {
        Bitmap localBitmap1 = null;
        try
        {
            String str1 = paramArrayOfString[0];
            // The cache name depends only on the URL, so the same URL reuses one file across runs.
            String str2 = "ZHUI_ICONCACHE_" + AppUtils.md5(str1) + ".png";
            if (this.activity.getFileStreamPath(str2).exists())
            {
                localBitmap1 = BitmapFactory.decodeFile(this.activity.getFileStreamPath(str2).getAbsolutePath());
            }
            else
            {
                Bitmap localBitmap2 = HttpClient.loadBitmap(this.context, str1);
                int i = localBitmap2.getHeight();
                int j = localBitmap2.getWidth();
                // scale to 60% of the screen width, keeping the aspect ratio
                int k = this.activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
                // For example, a 200x100 image on a 720-pixel-wide screen gives k = 720*60/100 =
                // 432 and a height of 100*432/200 = 216.
                localBitmap1 = Bitmap.createScaledBitmap(localBitmap2, k, i * k / j, true);
                // The downloaded original is recycled once the scaled copy exists; the scaled
                // bitmap is the one that is cached and returned.
                localBitmap2.recycle();
                // An existing file of that name is overwritten.
                FileOutputStream localFileOutputStream = this.activity.openFileOutput(str2, Context.MODE_PRIVATE);
                localBitmap1.compress(Bitmap.CompressFormat.PNG, 90, localFileOutputStream);
                localFileOutputStream.close();
            }
        }
        catch (Exception localException)
        {
            // A failure before scaling returns null, for example a zero-width image, which makes i
            // * k / j divide by zero. A failure while writing the cache still returns the scaled
            // bitmap.
            localException.printStackTrace();
        }
        return localBitmap1;
    }
}
