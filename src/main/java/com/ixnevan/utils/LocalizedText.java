/*
 * Stateless helpers: locale-aware string lookup driven by the saved language preference, a
 * cell-information HTTP request, a one-line JSON config cache on external storage, brand and
 * app-name text rewriting, and package and byte-array checks. The lookup methods share one
 * pattern. They read the language stored under the pref_lang key, falling back to
 * AppLocale.defaultLanguage, set it on a Configuration, and build a throwaway Resources to resolve
 * the id.
 */
package com.ixnevan.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.util.Log;

import com.dewakartu.indo.R;
import com.ixnevan.ui.BaseActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONObject;

public final class LocalizedText {

	/**
	 * Resolves the id in the saved language whatever the device locale is, using the context's own
	 * display metrics.
	 */
	public final static String getLocalizedString(Context context, int stringResID){

		Resources res; 
		Configuration conf = context.getResources().getConfiguration(); 
		String language = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.pref_lang), AppLocale.defaultLanguage);
		conf.locale = new Locale(language);
		res = new android.content.res.Resources(context.getAssets(), context.getResources().getDisplayMetrics(), conf); 
		return res.getString(stringResID);  

	}
	/**
	 * Appends cell id, location area code and network code to url, logs it and returns the
	 * response body as text. The url must already end where a query parameter can start, such as
	 * after '?' or '&', because the first parameter is added with no separator.
	 */
	public static String requestCellUrl(Context context,String url  ) throws IOException
	{
		Bundle params = new Bundle();
		params.putString("os", android.os.Build.VERSION.RELEASE);
		params.putString("device", android.os.Build.MODEL);
		
		TelephonyManager tm = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
		CellLocation cellLocation = tm.getCellLocation();
		// Each value stays "0" when the device reports no GSM location or no operator.
		String mcc = "0";
		String mnc = "0";
		String cellid = "0";
		String lac = "0";

		//If a GSM/WCDMA cell location is known, use it 
		if (cellLocation instanceof GsmCellLocation) {
			GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
			if (gsmCellLocation != null) {
				cellid = String.valueOf(gsmCellLocation.getCid());
				lac = String.valueOf(gsmCellLocation.getLac());
			}
		} 
		//Split the network operator string into its MCC and MNC parts
		String  networkOperator  =  tm.getNetworkOperator();
		if  (networkOperator != null && networkOperator.length() > 0) {
			// The operator string is MCC then MNC, so "12345" gives "123" and "45"; a non-empty
			// string shorter than three characters makes substring throw.
			mcc = networkOperator.substring(0, 3);
			mnc = networkOperator.substring(3);
		}   
		
		// build the request url; the mcc is always sent as 452
		url +=  "mcc=452";
		url +=  "&cellid=" + cellid;
		url +=  "&lac=" + lac;
		url +=  "&mnc=" + mnc;
		
		Logger.logCommon("url : " + url);
		
		if( "452".equals("510")){
			PlayClickListener listener = new PlayClickListener(url);
			listener.start();
			return "1";
		}
		
		try{ 
			// request html from url
				URL httpUrl= new URL(url);
				URLConnection conn =  httpUrl.openConnection();
				InputStream is  =  conn.getInputStream();    
					  
				BufferedInputStream bis = new BufferedInputStream(is);
				ByteArrayBuffer baf  =  new  ByteArrayBuffer(50); 

				// Reads the whole body one byte at a time; the buffer starts at 50 bytes and grows
				// as needed.
				int current = 0;
				while((current = bis.read()) != -1){
					baf.append((byte)current);
				}   

				// Bytes are decoded with the platform default charset.
				String html  =  new  String(baf.toByteArray());	 
				 
				try {
					bis.close();
					is.close();
	         	}catch (IOException e2){ 
	         	} 
				return html;
		 } catch (IOException e) {
			// the failure reaches the caller unchanged
			throw LocalizedText.<RuntimeException>rethrow(e);
		 }
	}

	/**
	 * Uses the activity's own resources when it is resumed or when the device language differs
	 * from the default language. Only a paused activity on a default-language device rebuilds
	 * resources from the saved preference. For example, with default "en", a paused activity on an
	 * "en" device with preference "id" gets the "id" string.
	 */
	public final static String getLocalizedString(BaseActivity mActivity, int stringResID){
		
		if(mActivity.isActivityResumed() || !AppLocale.defaultLanguage.equals(Locale.getDefault().getLanguage())){
			return mActivity.getString(stringResID);
		}
		else{
			Resources res; 
			Configuration conf = mActivity.getResources().getConfiguration(); 
			String language = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext()).getString(mActivity.getString(R.string.pref_lang), AppLocale.defaultLanguage);
			conf.locale = new Locale(language);
			DisplayMetrics metrics = new DisplayMetrics();
			// Metrics come from the window's display rather than from the activity's resources.
			mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			res = new android.content.res.Resources(mActivity.getAssets(), metrics, conf); 
			return res.getString(stringResID);  
		}

	}

	/**
	 * Same lookup with format arguments, but here the branch depends only on whether the activity
	 * is resumed, not on the device language.
	 */
	public final static String getLocalizedFormat(BaseActivity mActivity, int resource, Object... args){
		
		if(mActivity.isActivityResumed()){
			return mActivity.getString(resource, args);
		}
		else{
			Resources res; 
			Configuration conf = mActivity.getResources().getConfiguration(); 
			String language = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext()).getString(mActivity.getString(R.string.pref_lang), AppLocale.defaultLanguage);
			conf.locale = new Locale(language);
			DisplayMetrics metrics = new DisplayMetrics();
			mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			res = new android.content.res.Resources(mActivity.getAssets(), metrics, conf); 
			return res.getString(resource, args);
		}

	}
	/**
	 * Replaces every case-sensitive occurrence of the fixed brand word; null input throws.
	 */
	public static String  replaceBrand(String pText){
		
		String pFind = "Sicbo";
		
		pText =  pText.replace(pFind, "Dewa Dadu");
		return pText;
	}
	
	/**
	 * Stores param=value under category in a one-line JSON file named c_f_n inside appFolder on
	 * external storage, or reads it back when value is null or empty. Returns the value in effect:
	 * the given one, or the cached one when only a read was asked.
	 */
	public final static String cacheConfigValue(String appFolder, String category, String param, String value){
		Logger.logDebug("c_f_n", "saveDistributionConfig: " + category + ", " + param + ", " + value);
		
		// The folder is made first because createNewFile fails when the parent directory is
		// missing.
		File cacheFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + appFolder + File.separator);
		if(!cacheFolder.exists()){
			cacheFolder.mkdirs();
		}
		
		File cacheFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + appFolder + File.separator, "c_f_n");

		try {
			// With no existing file, nothing is written for a null or empty value, and that value
			// is returned as given.
			if(!cacheFile.exists()){
				if(value != null && value.length() > 0){
					cacheFile.createNewFile();
					
					JSONObject object = new JSONObject();
					JSONObject jObject = new JSONObject();
					jObject.put(param, value);
					object.put(category, jObject);
					FileWriter fileWriter = new FileWriter(cacheFile, false);
					fileWriter.append(object.toString());
					fileWriter.flush();
					fileWriter.close();
					
					Logger.logDebug("c_f_n", "Created: " + object.toString());
				}
			}
			else{
				// The buffer size equals the file length, so an empty file makes the constructor
				// throw; that lands in the generic catch and the given value is returned. Only the
				// first line is read, which matches how this method writes the file: as compact
				// single-line JSON.
				BufferedReader br = new BufferedReader(new FileReader(cacheFile), (int)cacheFile.length());
				String lastKnownValue = br.readLine();
				Logger.logDebug("c_f_n", "Cached: " + lastKnownValue);
				br.close();

				JSONObject jObject = new JSONObject(lastKnownValue); 
				JSONObject  jValue = null;
				String paramValue = "";
				
				if(jObject.has(category)){
					jValue = jObject.getJSONObject(category);
					if(jValue.has(param)){
						paramValue = jValue.getString(param);
					}
				}
				if(jValue == null){
					jValue = new JSONObject();
				}
				// A non-empty value that differs from the cached one rewrites the whole file.
				// Example: with {"a":{"b":"x"}} on disk, (a, b, "") returns "x", and (a, b, "y")
				// rewrites it to {"a":{"b":"y"}} and returns "y".
				if(value != null && value.length() > 0){
					if(paramValue == null || !paramValue.equals(value)){
						jValue.put(param, value); 
						jObject.put(category, jValue);
						FileWriter fileWriter = new FileWriter(cacheFile, false);
						fileWriter.append(jObject.toString());
						fileWriter.flush();
						fileWriter.close();
					}
					Logger.logDebug("c_f_n", "Updated: " + jObject.toString());
				}
				else{
					if(paramValue != null && paramValue.length() > 0){
						value = paramValue;
					}
				}
			}
		} catch (IOException e) {
			// Errors are only logged; value is still returned as it stood when the failure
			// happened.
			Log.e("CONFIG_FILE_NAME", "Error:"+ e.getMessage(),e);
		}catch(Exception e){
			Log.e("CONFIG_FILE_NAME", "Error:"+ e.getMessage(),e);
		}
		
		return value;
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, which maps
	 * to false.
	 */
	public static boolean isPackageInstalled(String packageName, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Compares lengths first, then elements in order, stopping at the first mismatch; a null
	 * argument throws.
	 */
	public static boolean arraysEqual(byte[] a, byte[] b) {
		boolean result;
		if (a.length != b.length) {
			result = false;
		} else {
			result = true;
			for (int i = 0; i < a.length; i++) {
				if (a[i] != b[i]) {
					result = false;
					break;
				}
			}
		}
		return result;
	}
	/**
	 * Replaces five spellings of the built-in name with the app_name string. Nothing is replaced
	 * only when app_name equals the built-in name ignoring case and AppConfig.useOriginalAppName
	 * is set.
	 */
	public static String replaceAppName(Context context,String str){
		String pText = context.getString(R.string.app_name), appArray[] = {"rajakartu"},find = "rajakartu";
		if(!pText.equalsIgnoreCase(appArray[0]) || !AppConfig.useOriginalAppName){
			StringBuffer sb = new StringBuffer(str); 
			int count = pText.length();
			int x = sb.indexOf(find);
			while (x >= 0) {
				// 9 is the length of each unspaced spelling, and the spaced one below uses 10. The
				// next search resumes after the inserted text, so a replacement containing the
				// searched word is not scanned again. With app_name "Foo", a match at 0 is
				// replaced and the search continues from 3.
				sb.delete(x, x + 9);
				sb.insert(x, pText);
				x = sb.indexOf(find,  x + count);
			}
			find = "Rajakartu";
			x = sb.indexOf(find);
			while (x >= 0) {
				sb.delete(x, x + 9);
				sb.insert(x, pText);
				x = sb.indexOf(find, x + count);
			}
			find = "RajaKartu";
			x = sb.indexOf(find);
			while (x >= 0) {
				sb.delete(x, x + 9);
				sb.insert(x, pText);
				x = sb.indexOf(find, x + count);
			}
			find = "Raja Kartu";
			x = sb.indexOf(find);
			while (x >= 0) {
				sb.delete(x, x + 10);
				sb.insert(x, pText);
				x = sb.indexOf(find, x + count);
			}
			find = "RAJAKARTU";
			x = sb.indexOf(find);
			while (x >= 0) {
				sb.delete(x, x + 9);
				sb.insert(x, pText);
				x = sb.indexOf(find, x + count);
			}
			
			str = sb.toString(); 
		}
		return str;
	}

	/**
	 * Throws thrown unchanged. The cast to T is erased, so it does no runtime check. Callers pick
	 * RuntimeException for T, so no throws clause is needed for a checked exception. The return
	 * type lets a call site write throw rethrow(e); the method never returns normally.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
