/*
 * Static helpers shared across the app: dp and pixel conversion, price and thousands formatting,
 * resource id lookup by name, a login gate, MD5 hex hashing and bitmap conversions. None of these
 * methods keeps state of its own. checkLogin reads the application-wide login flag, and the
 * resource lookups resolve names against the caller's package.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.MyApplication;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

public final class AppUtils {
  static
  {
    String[] adDomains = { ".taobao.com", ".tmall.com", ".alipay.com", ".etao.com" };
  }

  /**
   * Adds 0.5 before truncating, so a non-negative result rounds to the nearest pixel: at density
   * 1.5, 11 dp gives 16.5 + 0.5 = 17.
   */
  public static int dpToPx(Context paramContext, float paramFloat)
  {
    return (int)(paramContext.getResources().getDisplayMetrics().density * paramFloat + 0.5F);
  }

  public static int dpToPx(Context paramContext, int paramInt)
  {
    return (int)(paramContext.getResources().getDisplayMetrics().density * paramInt + 0.5F);
  }

  /**
   * Always gives two decimals, rounded, with the default locale's decimal separator: 3.456 gives
   * "3.46".
   */
  public static String formatPrice(double paramDouble)
  {
    return String.format("%.2f", new Object[] { Double.valueOf(paramDouble) });
  }

  /**
   * Puts a comma before every group of three characters, counting from the right. For "1234567", i
   * is first 4 and then 1, which builds ",567" and then ",234,567". That leaves beginIndex at 1,
   * so "1" is put in front to give "1,234,567". A string of three characters or fewer comes back
   * unchanged, and an empty string gives an empty string.
   */
  public static String formatThousands(String paramString)
  {
	  int beginIndex = paramString.length();
	  String str = "";
	  for (int i = paramString.length() - 3; i > 0; i -= 3) {
		  str = "," + paramString.substring(i, i + 3) + str;
	      beginIndex -= 3;
	  }

	  if (beginIndex > 0) {
	     str = paramString.substring(0, beginIndex) + str;
	  }

    return str;
  }

  /**
   * Looks up a resource id by name and type in the app's own package, as getLayoutId and getViewId
   * also do; getIdentifier returns 0 when no such resource exists.
   */
  public static int getDrawableId(Context paramContext, String paramString)
  {
    return paramContext.getResources().getIdentifier(paramString, "drawable", paramContext.getPackageName());
  }

  public static int getLayoutId(Context paramContext, String paramString)
  {
    return paramContext.getResources().getIdentifier(paramString, "layout", paramContext.getPackageName());
  }

  /**
   * Divides the raw pixel width by density and truncates: 1080 px at density 3.0 gives 360.
   */
  public static int getScreenWidthDp(Activity paramActivity)
  {
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    paramActivity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
    return (int)(localDisplayMetrics.widthPixels / localDisplayMetrics.density);
  }

  public static int getViewId(Context paramContext, String paramString)
  {
    return paramContext.getResources().getIdentifier(paramString, "id", paramContext.getPackageName());
  }

  /**
   * Returns true at once when logged in. Otherwise it starts BaseActivity for a result, carrying a
   * LOGIN action item under the REQUEST code, and returns false to tell the caller the action did
   * not go ahead. The context must be an Activity, because it is cast to call
   * startActivityForResult.
   */
  public static boolean checkLogin(Context context)
  {
    if (!MyApplication.isLoggedIn)
    {
      Intent localIntent = new Intent(context, BaseActivity.class);
      ActionItem localActionItem = new ActionItem();
      localActionItem.actionType = ActionDispatcher.LOGIN;
      localIntent.putExtra("ActionItem", localActionItem);
      ((Activity)context).startActivityForResult(localIntent, ActionDispatcher.REQUEST);
      return false;
    }
    return true;
  }

  /**
   * Encodes as PNG, which is lossless, so the quality of 100 does not change the output. When the
   * flag is true the source bitmap is recycled after encoding and must not be used again. A
   * failure while closing the in-memory stream is only printed.
   */
  public static byte[] bitmapToPngBytes(Bitmap paramBitmap, boolean paramBoolean)
  {
	  ByteArrayOutputStream output = new ByteArrayOutputStream();
	  paramBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
	  if (paramBoolean) {
	      paramBitmap.recycle();
	  }
	  byte[] arrayOfByte = output.toByteArray();
	  try
	  {
	     output.close();
	  }
	  catch (Exception localException)
	  {
	     localException.printStackTrace();
	  }
	  
    return arrayOfByte;
  }

  /**
   * Scales paramInt1 by paramInt2 / 320 in integer arithmetic, with paramInt2 capped at 320: (100,
   * 240) gives 75 and (100, 480) gives 100.
   */
  public static int scaleSize(int paramInt1, int paramInt2, boolean paramBoolean)
  {
	  if (paramInt2 > 320) {
		     paramInt2 = 320;
		  }
		  return (paramInt1 * paramInt2 / 320);
  }

  /**
   * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes, two digits per byte with the
   * high nibble first: the byte 0xA3 becomes "a3". Any exception is printed and an empty string is
   * returned.
   */
  public static String md5(String source)
  {
    String md5String = "";
    try
    {
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      md5.update(source.getBytes("UTF-8"));
      byte[] digestsMd5 = md5.digest();
      StringBuffer stringBuffer = new StringBuffer();
      for (int i = 0; i < digestsMd5.length; i++)
      {
        stringBuffer.append(Character.forDigit((digestsMd5[i] & 0xF0) >> 4, 16));
        stringBuffer.append(Character.forDigit(digestsMd5[i] & 0xF, 16));
      }
      md5String = stringBuffer.toString();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return md5String;
  }

  /**
   * Draws the source through a zero-saturation colour matrix with paint alpha 120 of 255, so the
   * new copy is grey and partly transparent; the source bitmap is left unchanged.
   */
  public static Bitmap toGrayscale(Bitmap bitmapRGB)
  {
    int width = bitmapRGB.getWidth();
    int height = bitmapRGB.getHeight();

    Bitmap grayscaleBitmap = null;
    try {
      grayscaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }catch(OutOfMemoryError error){
      grayscaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
    Canvas paintCanvas = new Canvas(grayscaleBitmap);
    Paint paint = new Paint();
    ColorMatrix colorMatix = new ColorMatrix();
    colorMatix.setSaturation(0);

    ColorMatrixColorFilter colorMatixFilter = new ColorMatrixColorFilter(colorMatix);
    paint.setColorFilter(colorMatixFilter);
    paint.setAlpha(120);
    paintCanvas.drawBitmap(bitmapRGB, 0, 0, paint);
    return grayscaleBitmap;
  }

  /**
   * Renders the drawable at its intrinsic size. It uses RGB_565 only when the drawable reports
   * itself opaque and ARGB_8888 otherwise, to keep transparency. If memory runs out while drawing,
   * any bitmap already created is recycled.
   */
  public static Bitmap drawableToBitmap(Drawable drawable){
    Bitmap bitmap = null;
    try{
      bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      drawable.draw(canvas);
    }catch(OutOfMemoryError error){
      if (bitmap !=null && !bitmap.isRecycled()) {
        bitmap.recycle();
      }
    }
    return bitmap;
  }

  public static Drawable bitmapToDrawable(Bitmap bitmap){
    return new BitmapDrawable(bitmap);
  }
}
