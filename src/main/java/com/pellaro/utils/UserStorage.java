/*
 * Saves a login's uid, game token and session id in the "user" preferences file; values absent
 * from the answer are stored as empty text.
 */
package com.pellaro.utils;

import android.content.Context;

import com.pellaro.model.RegisterResult;

public class UserStorage {
	public static void saveUser(Context context, RegisterResult result) {
		Seference store = new Seference(context);
		store.savePreferenceData("user", "uid", result.getUid());
		store.savePreferenceData("user", "gametoken", result.getGameToken());
		store.savePreferenceData("user", "sessid", result.getSessionId());
	}
}
