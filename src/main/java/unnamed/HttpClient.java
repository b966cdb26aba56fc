package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's HTTP calls. They block, so they run on worker threads only.
 */
public final class HttpClient {
	/**
	 * URL to {expiry in ms as Long, body as String}; every access locks the map.
	 */
	private static final Map<String, Object[]> cache = new HashMap<String, Object[]>();

	/**
	 * GETs the URL and returns its JSON answer. With useCache, an answer is kept for cacheTime
	 * seconds.
	 */
	public static JsonNode request(Context context, String url, int cacheTime, boolean useCache,
			boolean passport) throws Exception {
		// The lock covers only the lookup, so the network call below never holds it.
		synchronized (cache) {
			Object[] hit = cache.get(url);
			// An expired entry is ignored, not removed; the next cached fetch overwrites it.
			if (useCache && hit != null && (Long) hit[0] > System.currentTimeMillis()) {
				return new JsonNode((String) hit[1]);
			}
		}
		String body = new String(get(url), "UTF-8");
		// Parsed before caching, so a body that is not JSON throws and is never stored.
		JsonNode node = new JsonNode(body);
		if (useCache && cacheTime > 0) {
			synchronized (cache) {
				// E.g. cacheTime 60 keeps the answer until now + 60000 ms; the long multiply
				// avoids int overflow.
				cache.put(url, new Object[] { System.currentTimeMillis() + cacheTime * 1000L, body });
			}
		}
		return node;
	}

	/** Downloads an image; null when it can't be decoded. */
	public static Bitmap loadBitmap(Context context, String url) throws Exception {
		byte[] data = get(url);
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	static byte[] get(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		try {
			// Any status other than 200 throws, with the code and URL in the message.
			if (connection.getResponseCode() != 200) {
				throw new Exception("HTTP " + connection.getResponseCode() + " " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			// Runs on success and failure alike.
			connection.disconnect();
		}
	}
}
