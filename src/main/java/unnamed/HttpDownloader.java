package unnamed;

import android.content.Context;

import java.io.OutputStream;

/**
 * Downloads a file into a stream, which it closes.
 */
public final class HttpDownloader {
	public static void download(Context context, String url, OutputStream out) throws Exception {
		try {
			out.write(HttpClient.get(url));
		} finally {
			// Closed even when the download throws, so the caller hands the stream over.
			out.close();
		}
	}
}
