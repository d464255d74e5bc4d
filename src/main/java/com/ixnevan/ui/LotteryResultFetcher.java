/*
 * Background thread that fetches lottery results for one area and day over HTTP. It builds the URL
 * through CryptoHelper.rewriteUrl, with the period as area id and the timestamp divided down to
 * whole seconds (90500 ms becomes 90). It reads the whole body, parses it as JSON for the
 * activity's parseResults, and clears loading whether it succeeds or throws.
 */
package com.ixnevan.ui;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

import com.ixnevan.utils.CryptoHelper;
import com.ixnevan.utils.Logger;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONObject;

final class LotteryResultFetcher extends Thread {
	final LocationDenyActivity	activity;
	final int       period;
	final long      timestamp;

	LotteryResultFetcher(final LocationDenyActivity activity, int period, final long timestamp) {
		this.activity = activity;
		this.period = period;
		this.timestamp = timestamp;
	}

	@Override
	public final void run() {
		try {
			final String url = CryptoHelper.rewriteUrl(activity, "http://results.example/apis/xoso/getresult?id_area="+ period);
			final Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());

			// the date parameter is sent in seconds
			final String url3 = url + "&date=" +  timestamp/1000;

			Logger.logCommon("url : " + url3);
			URL urlObj = new URL(url3);
			URLConnection conn = urlObj.openConnection();
			final InputStream stream = conn.getInputStream();
			BufferedInputStream is = new BufferedInputStream(stream);
			ByteArrayBuffer bitmapBuf = new ByteArrayBuffer(50);
			int temp;
			// Reads one byte at a time until end of stream; the 50-byte initial buffer grows as
			// bytes are appended.
			while ((temp = is.read()) != -1) {
				bitmapBuf.append((byte) temp);
			}
			// The bytes are decoded with the platform default charset.
			String resStr = new String(bitmapBuf.toByteArray());
			Logger.logDebug("LocationDenyActivity", "Res: "+ resStr);

            activity.parseResults(new JSONObject(resStr));
			activity.setLoading(false);
		} catch (Exception e) {
			Logger.logError("LocationDenyActivity", e.getMessage(), e);
			activity.setLoading(false);
		}
	}
}
