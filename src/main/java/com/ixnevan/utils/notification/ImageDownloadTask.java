/*
 * Downloads one image off the main thread and hands the result to a single observer.
 * doInBackground fetches the first URL with an HTTP GET and returns the body bytes, or null on any
 * failure. onPostExecute runs on the UI thread, decodes the bytes, and notifies through a
 * ChangeAlwaysObservable, so the observer is called exactly once with a Bitmap or null.
 */
package com.ixnevan.utils.notification;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.ixnevan.utils.Logger;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class ImageDownloadTask extends AsyncTask<String, Void, byte[]> {
	
	Observable observable = new ChangeAlwaysObservable(this);
	
	public ImageDownloadTask(Observer observer) {
		observable.addObserver(observer);
	}
	
	@Override
	protected final byte[] doInBackground(String... imageURL) {
		return downloadImage(imageURL);
	}
	
	@Override
	protected final void onPostExecute(byte[] image) {
		if (image == null) {
			observable.notifyObservers(null);
		} else {
			// decodeByteArray returns null for bytes it cannot decode, so the observer can still
			// receive null and fall back to text.
			Bitmap bmpImage = BitmapFactory.decodeByteArray(image, 0, image.length);
			observable.notifyObservers(bmpImage);
		}
	}
	
	private static byte[] downloadImage(String... imageURL) {
		byte[] result = null;
		
		try {
			// Only the first URL is used; an empty array throws here, the exception is caught
			// below, and null is returned.
			String linkImage = imageURL[0];
			Logger.logDebug("IMAGE", "Download: " + linkImage);
			
			HttpGet httpGet = new HttpGet(linkImage.toString());
			
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(httpGet);
			
			StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            // Any status other than 200 is turned into an IOException, so the caller gets null
            // rather than an error page's bytes.
            if (statusCode == HttpStatus.SC_OK) {
        		result = EntityUtils.toByteArray(response.getEntity());
            } else {
            	throw new IOException("Download failed, HTTP response code "
                        + statusCode + " - " + statusLine.getReasonPhrase());
            }
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
