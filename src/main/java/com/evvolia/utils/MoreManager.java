/*
 * Downloads the maker's list of games on a background thread and writes a filtered copy to the
 * app's files directory. The request names the wanted image type. Entries without the package
 * field, or with this app's own package, are dropped, and at most maxCount are kept in the
 * server's order. Any failure is only logged, whether in connecting, reading, parsing or writing,
 * and a failure before the write leaves an existing file untouched.
 */
package com.evvolia.utils;

import android.app.Activity;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class MoreManager {

	public static final String LIST_FILE = "moregames.json";
	private static final String LIST_URL = "http://more-server.example:33365/MoreGames/List.aspx?img=";

	// Asks the more-games server in the background for the maker's games and saves up to maxCount of the others for the more-games screen.
	public void init(Activity activity, final String packageField, final String imageType, final int maxCount) {
		// Taken before the thread starts, so the worker needs only these values and the final
		// parameters.
		final String myPackage = activity.getPackageName();
		final File listFile = new File(activity.getFilesDir(), LIST_FILE);

		// ConsentTest looks for a thread with this name to wait until the download ends.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection urlConn = null;
				try {
					urlConn = (HttpURLConnection) new URL(LIST_URL + URLEncoder.encode(imageType, "UTF-8")).openConnection();
					// Five-second limits on connecting and on each read, so an unreachable server
					// ends the thread with a logged exception instead of leaving it waiting.
					urlConn.setConnectTimeout(5000);
					urlConn.setReadTimeout(5000);

					ByteArrayOutputStream body = new ByteArrayOutputStream();
					try (InputStream in = urlConn.getInputStream()) {
						byte[] buf = new byte[4096];
						for (int n; (n = in.read(buf)) > 0;)
							body.write(buf, 0, n);
					}

					JSONArray games = new JSONArray(body.toString("UTF-8"));
					JSONArray kept = new JSONArray();
					// Stops as soon as maxCount entries are kept; for example, maxCount 1 keeps
					// only the first game of another package, and 0 writes an empty array.
					for (int i = 0; i < games.length() && kept.length() < maxCount; i++) {
						JSONObject game = games.getJSONObject(i);
						// A missing field reads as empty and is then dropped by the check below.
						String pkg = game.optString(packageField);
						if (!pkg.isEmpty() && !pkg.equals(myPackage))
							kept.put(game);
					}

					try (FileOutputStream out = new FileOutputStream(listFile)) {
						out.write(kept.toString().getBytes("UTF-8"));
					}
				} catch (Exception e) {
					Log.w("MoreManager", "more games list not loaded: " + e);
				} finally {
					if (urlConn != null)
						urlConn.disconnect();
				}
			}
		}, "MoreManager").start();
	}
}
