/*
 * Background task that builds a WeChat webpage share message with a title, a description and an
 * optional thumbnail, then sends it through the application's shared WeChat API object. When a
 * non-empty image URL is given, the image is fetched and decoded on the worker thread, scaled to
 * 100 by 100 and stored as PNG bytes, and both bitmaps are recycled. Any exception is printed and
 * the share is dropped; the task always returns false.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.zhui.client3389335.MyApplication;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.InputStream;
import java.net.URL;

public final class WeChatShareTask extends AsyncTask
{
  private String imageUrl;
  private String webpageUrl;
  private String description;
  private String title;
  private boolean timeline;

  /**
   * Arguments in order: image URL, webpage URL, description, title, timeline flag; the description
   * comes before the title.
   */
  public WeChatShareTask(String paramString1, String paramString2, String paramString3, String paramString4, boolean paramBoolean)
  {
    this.imageUrl = paramString1;
    this.webpageUrl = paramString2;
    this.description = paramString3;
    this.title = paramString4;
    this.timeline = paramBoolean;
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    try
    {
      WXWebpageObject localWXWebpageObject = new WXWebpageObject();
      localWXWebpageObject.webpageUrl = this.webpageUrl;
      WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
      localWXMediaMessage.title = this.title;
      localWXMediaMessage.description = this.description;
      if ((this.imageUrl != null) && (!this.imageUrl.equals("")))
      {
        InputStream in = new URL(this.imageUrl).openStream();
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        in.close();
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        bitmap.recycle();
        localWXMediaMessage.thumbData = AppUtils.bitmapToPngBytes(scaledBitmap, true);
      }
      SendMessageToWX.Req req = new SendMessageToWX.Req();
      // The transaction id is "webpage" followed by the current time in milliseconds, so requests
      // made in different milliseconds get different ids.
      String str = "webpage" == null ? String.valueOf(System.currentTimeMillis()) : "webpage" + System.currentTimeMillis();
      req.transaction = str;
      req.message = localWXMediaMessage;
      int i;
      // Scene 1 posts to the WeChat timeline and scene 0 sends to a chat, chosen by the
      // constructor flag.
      if (!this.timeline)
        i = 0;
      else
        i = 1;
      req.scene = i;
      MyApplication.wxApi.sendReq(req);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return false;
  }
}
