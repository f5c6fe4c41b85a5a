/*
 * Reads and writes text values in private SharedPreferences files, where the file name selects a
 * group such as ACCOUNT or "user". A missing value reads back as empty text.
 */
package com.pellaro.utils;

import android.content.Context;

/**
 * The SDK's values kept in SharedPreferences, one preferences file a group.
 */
public class Seference {
	public static final String ACCOUNT = "account";
	private final Context context;

	public Seference(Context context) {
		this.context = context;
	}

	/**
	 * Writes the three values as three separate edits in the ACCOUNT file.
	 */
	public void saveAccount(String uname, String pwd, String uid) {
		savePreferenceData(ACCOUNT, "uname", uname);
		savePreferenceData(ACCOUNT, "pwd", pwd);
		savePreferenceData(ACCOUNT, "uid", uid);
	}

	public void savePreferenceData(String file, String key, String value) {
		// apply updates the in-memory value at once and writes it to disk later, so an immediate
		// read sees the new value.
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public String getPreferenceData(String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}
}
