/*
 * Static helpers over an Android Context and java.io.File: reading this app's ApplicationInfo,
 * turning a raw query string into a name-to-value map, deleting a file tree depth-first, and
 * checking a permission. Only parseQueryParams uses another member, the private
 * getQueryParamNames, which walks the encoded query to find each distinct name once.
 */
package com.elbelor.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.elbelor.sdk.ErrorReporter;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AndroidUtils {
	public static ApplicationInfo getApplicationInfo(Context context) {
		ApplicationInfo applicationInfo = null;
		PackageManager pm = context.getPackageManager();
		String packageName = context.getPackageName();
		
		// A NameNotFoundException is reported and swallowed, so callers get null and must check
		// for it.
		try {
			applicationInfo = pm.getApplicationInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			ErrorReporter.report(e);
		}
		
		return applicationInfo;
	}
	
	public static HashMap<String, String> parseQueryParams(String queryString) {
		// A placeholder scheme, host and '?' make the bare query parseable; for "a=1&b=2&a=3" the
		// map gets a=1 and b=2, since getQueryParameter returns the first value of a repeated
		// name.
		Uri uri = Uri.parse("http://localhost/?" + queryString);
		HashMap<String, String> params = new HashMap<>();
		for (String key : getQueryParamNames(uri)) {
			params.put(key, uri.getQueryParameter(key));
		}
		
		return params;
	}
	
	private static Set<String> getQueryParamNames(Uri uri) {
		Set<String> paramNames;
		
		if (uri == null) {
			paramNames = Collections.emptySet();
		} else {
			String query = uri.getEncodedQuery();
			if (query == null) {
				paramNames = Collections.emptySet();
			} else {
				paramNames = new LinkedHashSet<>();
				int start = 0;
				do {
					int next = query.indexOf('&', start);
					int end = (next == -1) ? query.length() : next;

					int separator = query.indexOf('=', start);
					// An '=' past the next '&' belongs to a later parameter, so the name ends at
					// the '&'; for "b&c=1" the first name is "b".
					if (separator > end || separator == -1) {
						separator = end;
					}
					
					String name = query.substring(start, separator);
					paramNames.add(Uri.decode(name));
					
					// Move start past the '&' to the next parameter.
					start = end + 1;
				} while (start < query.length());
				paramNames = Collections.unmodifiableSet(paramNames);
			}
		}
		
		return paramNames;
	}
	
	public static void deleteRecursively(File fileOrDir) {
		if (fileOrDir.isDirectory()) {
			for (File subFile : fileOrDir.listFiles()) {
				deleteRecursively(subFile);
			}
		}
		
		// Children are deleted first because File.delete removes a directory only when it is
		// empty.
		fileOrDir.delete();
	}
	
	public static boolean hasPermission(Context context, String permission) {
		int result = context.checkCallingOrSelfPermission(permission);

		return result == PackageManager.PERMISSION_GRANTED;
	}
}
