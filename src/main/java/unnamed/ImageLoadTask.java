/*
 * Loads one image in the background for ImageLoader and shows it once done. The execute arguments
 * are context, URL, URL parameter, width, height and load type. The load type chooses a MediaStore
 * thumbnail, a local file, or an HTTP download that is cached in a private file named from the
 * URL's MD5 and then decoded whole or sampled down. Back on the UI thread, the result goes into
 * the loader's shared cache and starts the loads queued in the loader's pendingTasks. The bitmap
 * then goes to the bound view and to any views the loader reports as waiting.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.provider.MediaStore;

import android.widget.ImageView;

import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.RejectedExecutionException;

/**
 * Loads one image off the UI thread and hands it to an ImageView held weakly, so a discarded
 * view can still be collected while the load runs.
 */
final class ImageLoadTask extends AsyncTask
{
  /**
   * Set by loadBitmap after any buildUrl rewrite; onPostExecute reads it as the cache key and in
   * error logs.
   */
  String   imageUrl;
  /**
   * Holds the load type after loadBitmap's rewrite; onPostExecute skips caching for type 4.
   */
  private int      loadType;
  private ImageLoader loader;
  private final WeakReference viewRef;

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return loadBitmap(paramArrayOfObject);
  }

  protected final void onPostExecute(Object paramObject)
  {
    Bitmap bitmap = (Bitmap)paramObject;

    if (isCancelled())
      bitmap = null;

    PendingImageTask localPendingImageTask;

    if (bitmap != null) {
      // Access to the cache is synchronized on the cache object, which every task of this loader
      // writes to.
      if (this.loadType != 4)
        synchronized (this.loader.cache) {
          this.loader.cache.put(imageUrl, bitmap);
        }
      // start the queued tasks that are not running yet
      for (int i = 0; ; i++) {
        if (i >= this.loader.pendingTasks.size())
          break;
        localPendingImageTask = this.loader.pendingTasks.get(i);
        try {
          // Tasks that are already running or finished stay in the list and are skipped. Any
          // exception while starting a task ends the scan and leaves the remaining entries queued.
          if ((localPendingImageTask.task.getStatus() != AsyncTask.Status.RUNNING) && (localPendingImageTask.task.getStatus() != AsyncTask.Status.FINISHED)) {
            localPendingImageTask.task.execute(new Object[] { localPendingImageTask.context, localPendingImageTask.url, localPendingImageTask.urlParam, Integer.valueOf(localPendingImageTask.width), Integer.valueOf(localPendingImageTask.height), Integer.valueOf(localPendingImageTask.loadType) });
            // The next entry moves into index i, so the scan stays there.
            this.loader.pendingTasks.remove(i--);
            continue;
          }
        }
        catch (RejectedExecutionException localRejectedExecutionException)
        {
          localRejectedExecutionException.printStackTrace();
          break;
        }
        catch (IllegalStateException localIllegalStateException)
        {
          localIllegalStateException.printStackTrace();
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          break;
        }
      }
    } else {
      ApiClient.log("ImageDownload ERROR", "bitmap = null");
      ApiClient.log("ImageDownload ERROR", "bitmapURL =" + imageUrl);
      try {
        // Falls back to a bundled drawable so the view still shows an image; if that also runs out
        // of memory, the bitmap stays null.
        bitmap = ((BitmapDrawable)this.loader.context.getResources().getDrawable(2130837661)).getBitmap();
      }
      catch (OutOfMemoryError localOutOfMemoryError)
      {
      }
    }

    ImageView localImageView;
    Object localImageLoadTask;
    if (this.viewRef != null) {
      localImageView = (ImageView)this.viewRef.get();
      localImageLoadTask = ImageLoader.getBoundTask(localImageView);
      // Sets the image only if this task is still the one bound to the view, so a view that has
      // since been given another load keeps that load's image.
      if (this == localImageLoadTask) {
        localImageView.setImageBitmap(bitmap);
      }
    }
    // Views that asked for the same URL while this load ran take its bitmap too.
    for (ImageView view : this.loader.finished(this))
      view.setImageBitmap(bitmap);
  }

  public ImageLoadTask(ImageLoader paramImageLoader, ImageView paramImageView)
  {
    this.loader = paramImageLoader;
    this.viewRef = new WeakReference(paramImageView);
  }

  /**
   * Argument 5 is read without a length check, so callers must pass all six values in this order:
   * context, URL, URL parameter, width, height, load type.
   */
  private Bitmap loadBitmap(Object[] paramArrayOfObject)
  {
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    localOptions.inDither = false;
    localOptions.inPreferredConfig = Bitmap.Config.RGB_565;

    Context localContext = (Context)paramArrayOfObject[0];
    this.imageUrl = ((String)paramArrayOfObject[1]);
    String str = (String)paramArrayOfObject[2];
    // width and height are passed in but not used
    if (paramArrayOfObject.length > 2)
      ((Integer)paramArrayOfObject[3]).intValue();
    if (paramArrayOfObject.length > 3)
      ((Integer)paramArrayOfObject[4]).intValue();
    this.loadType = (Integer)paramArrayOfObject[5];
    // Types below 4 whose URL lacks the image host marker become type 2. They skip buildUrl and
    // are decoded without sampling, so type 1 or 3 on any other host behaves as type 2.
    if (this.imageUrl.indexOf("img.appsite.example") < 0 && this.loadType < 4) {
      this.loadType = 2;
    }
    // An empty URL returns null; onPostExecute treats that as a failure and shows the fallback
    // drawable.
    if (this.imageUrl.equals(""))
      return null;

    if (this.loadType == 1) {
      this.imageUrl = ApiClient.buildUrl(localContext, this.imageUrl, str);
    }

    Bitmap localBitmap = null;
    String UrlMD5FileName;
    try
    {
      switch (this.loadType)
      {
      case 4:
      case 5:
        // For types 4 and 5 the URL string holds a MediaStore image id, read as a long; a
        // non-numeric value throws, is caught below, and gives null.
        return MediaStore.Images.Thumbnails.getThumbnail(localContext.getContentResolver(), Long.parseLong(imageUrl), MediaStore.Images.Thumbnails.MINI_KIND, localOptions);
      case 6:
        return BitmapFactory.decodeFile(imageUrl);
      default:
        // The file name depends only on the URL, so loading the same URL again overwrites the same
        // private file.
        UrlMD5FileName = "APP_ICONCACHE_" + AppUtils.md5(this.imageUrl);
        if (localContext == null) {
          ApiClient.log("ImageDownload ERROR", "UrlMD5FileName = " + UrlMD5FileName);
          ApiClient.log("ImageDownload ERROR", "context = null");
        }
        FileOutputStream localFileOutputStream = localContext.openFileOutput(UrlMD5FileName, Context.MODE_PRIVATE);
        int retryCount = 0;
        int isDownloadSuccess = 0;
        try {
          HttpDownloader.download(localContext, this.imageUrl, localFileOutputStream);
        } catch (Exception localException1) {
          // retry the download up to three times, each into a fresh file, since the download
          // closes its stream
          while (retryCount < 3)
          {
            try {
              ApiClient.log("ImageDownload ERROR", "retry");
              ApiClient.log("ImageDownload ERROR", "retry imageUrl = " + this.imageUrl);
              localFileOutputStream = localContext.openFileOutput(UrlMD5FileName, Context.MODE_PRIVATE);
              HttpDownloader.download(localContext, this.imageUrl, localFileOutputStream);
              isDownloadSuccess = 1;
              break;
            } catch (Exception localException2) {
              retryCount++;
            }
          }
          if (isDownloadSuccess == 0) {
            localContext.deleteFile(UrlMD5FileName);
            localFileOutputStream.close();
          }
        }

        // Type 2 decodes the downloaded file whole at RGB_565; the other download types fall
        // through to the sampled decode.
        switch (this.loadType)
        {
        case 2:
          return BitmapFactory.decodeFile(localContext.getFileStreamPath(UrlMD5FileName).getAbsolutePath(), localOptions);
        default:
        }

        // read only the bounds first to compute the sample size
        localOptions.inJustDecodeBounds = true;
        localBitmap = BitmapFactory.decodeFile(localContext.getFileStreamPath(UrlMD5FileName).getAbsolutePath(), localOptions);
      }
    }
    catch (OutOfMemoryError localOutOfMemoryError1)
    {
      return null;
    }
    catch (Exception localException3)
    {
      ApiClient.log("ImageDownload ERROR", "imageUrl = " + this.imageUrl);
      localException3.printStackTrace();
      return null;
    }

    try
    {
      try {
        int w = localOptions.outWidth;
        int h = localOptions.outHeight;
        // The sample size is the larger of width / 200 and height / 200, using integer division.
        // An 800 by 600 image gives ratios 4 and 3, so inSampleSize 4 yields about 200 by 150. An
        // image under 200 on both sides gives 0, which the decoder treats as 1.
        int widthRatio = w / 200;
        int heightRatio = h / 200;
        localOptions.inSampleSize = (widthRatio > heightRatio ? widthRatio : heightRatio);
        localOptions.inJustDecodeBounds = false;
      }
      catch (OutOfMemoryError localOutOfMemoryError2)
      {
        return localBitmap;
      }
      try
      {
        return BitmapFactory.decodeFile(localContext.getFileStreamPath(UrlMD5FileName).getAbsolutePath(), localOptions);
      }
      catch (OutOfMemoryError localOutOfMemoryError3)
      {
      }
    }
    catch (Exception localException4)
    {
      ApiClient.log("ImageDownload ERROR", "imageUrl = " + this.imageUrl);
      localException4.printStackTrace();
    }
    // The bounds-only decode returns no bitmap, so reaching this line returns null.
    return localBitmap;
  }
}
