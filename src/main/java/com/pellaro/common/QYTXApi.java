/*
 * Static entry points that the game calls. Every call except getGameurl and saveUserToSd goes
 * straight to QYTXFusion.foreign, the channel implementation. initInterface must come first. It
 * stores the game's id and key in AppConfig, where later register requests read them, and it
 * stores the channel's id and key from the manifest meta-data CY_APPID and CY_APPKEY, which
 * channel init, login and payment use. login keeps its listener in loginListener so that the SDK's
 * own login screen can answer the game later. The lifecycle methods are meant to be called from
 * the matching callbacks of the game's activity.
 */
package com.pellaro.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evvomex.util.QytxHashmapToJson;
import com.pellaro.config.AppConfig;
import com.pellaro.fusion.QYTXFusion;
import com.pellaro.model.PaymentInfo;
import com.pellaro.utils.Seference;
import com.pellaro.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * The SDK's front for the game: each call goes on to the channel that QYTXFusion holds.
 */
public class QYTXApi {
	/** The game's login listener, which the SDK's own login screen answers too. */
	public static ApiListenerInfo loginListener;

	public static void onCreate(Activity mActivity) {
		QYTXFusion.foreign.onCreate(mActivity);
	}

	public static void initInterface(Context context, int appid, String appkey, InitListener listener) {
		AppConfig.appId = appid;
		AppConfig.appKey = appkey;
		// An absent meta-data key gives the text "null" rather than an empty value (see
		// Utils.getMetaData), and that text is passed to the channel unchanged.
		QYTXFusion.Qudao_appid = Utils.getMetaData(context, "CY_APPID");
		QYTXFusion.Qudao_appkey = Utils.getMetaData(context, "CY_APPKEY");
		QYTXFusion.foreign.initInterface(context, appid, appkey, listener);
	}

	public static void login(Activity mActivity, int appId, String appKey, ApiListenerInfo listener) {
		// Stored before the channel call because, when iscut is "1", the channel only opens
		// QytxLoginActivity, and the register screen answers later through this field.
		loginListener = listener;
		QYTXFusion.foreign.login(mActivity, appId, appKey, listener);
	}

	/** The game URL that the SDK's server gave at the last login. */
	public static String getGameurl(Context context) {
		// Returns empty text until a login has saved a URL, because Seference falls back to "" for
		// a missing key.
		return new Seference(context).getPreferenceData("gameuser", "gameurl");
	}

	public static void setUserListener(UserApiListenerInfo listener) {
		QYTXFusion.foreign.setUserListener(listener);
	}

	public static void switchAccount() {
		QYTXFusion.foreign.switchAccount();
	}

	public static void setExtData(Context mContext, String scene_Id, String roleId, String roleName, String roleLevel, String zoneId, String zoneName, String balance, String Vip, String partyName, String roleCTime, String roleLevelMTime) {
		QYTXFusion.foreign.setExtData(mContext, scene_Id, roleId, roleName, roleLevel, zoneId, zoneName, balance, Vip, partyName, roleCTime, roleLevelMTime);
	}

	public static void payment(Activity mActivity, PaymentInfo payInfo, ApiListenerInfo listener) {
		QYTXFusion.foreign.payment(mActivity, payInfo, listener);
	}

	public static void exit(Activity mActivity, ExitListener listener) {
		QYTXFusion.foreign.exit(mActivity, listener);
	}

	/** Writes the saved account as JSON to qytx_user.json in the app's external files. */
	public static void saveUserToSd(Context context) {
		Seference account = new Seference(context);
		HashMap<String, String> map = new HashMap<String, String>();
		// A key that was never saved is written as empty text.
		for (String key : new String[] { "uname", "pwd", "uid" }) {
			map.put(key, account.getPreferenceData(Seference.ACCOUNT, key));
		}
		// Overwrites the file on each call. The JSON quotes every value, e.g.
		// {"uname":"player1","pwd":"secret","uid":"5"}, and its key order follows HashMap
		// iteration.
		try (OutputStream out = new FileOutputStream(new File(context.getExternalFilesDir(null), "qytx_user.json"))) {
			out.write(QytxHashmapToJson.hashMapToJson(map).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			// A write failure is only printed, so the caller gets no sign of it.
			e.printStackTrace();
		}
	}

	public static void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {
		QYTXFusion.foreign.onActivityResult(mActivity, requestCode, resultCode, data);
	}

	public static void onDestroy(Activity mActivity) {
		QYTXFusion.foreign.onDestroy(mActivity);
	}

	public static void onPause(Activity mActivity) {
		QYTXFusion.foreign.onPause(mActivity);
	}

	public static void onRestart(Activity mActivity) {
		QYTXFusion.foreign.onRestart(mActivity);
	}

	public static void onResume(Activity mActivity) {
		QYTXFusion.foreign.onResume(mActivity);
	}

	public static void onstop(Activity mActivity) {
		QYTXFusion.foreign.onstop(mActivity);
	}

	public static void onNewIntent(Intent intent) {
		QYTXFusion.foreign.onNewIntent(intent);
	}
}
