/*
 * Reads the network state and manifest meta-data.
 */
package com.pellaro.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, and so false, as does a network that exists but is not
		// connected.
		return info != null && info.isConnected();
	}

	/** The agent (channel number) that the manifest gives. */
	public static String getAgent(Context context) {
		return getMetaData(context, "QY_AGENT");
	}

	/** A meta-data value of the manifest's application, as text. */
	public static String getMetaData(Context context, String name) {
		try {
			// An absent key gives the text "null"; a number is turned into its decimal text.
			return String.valueOf(context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.get(name));
		} catch (PackageManager.NameNotFoundException e) {
			// Reached only when the app's own package cannot be found, and gives empty text.
			return "";
		}
	}
}
