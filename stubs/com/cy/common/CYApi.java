package com.cy.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cy.model.CyPaymentInfo;
import com.cy.model.LoginInfo;
import com.pellaro.common.InitListener;

import java.util.Arrays;
import java.util.UUID;

/**
 * Stand-in for the channel SDK, a sign-in and billing service that is not rebuilt here. Init
 * succeeds, each login is a fresh user, exit is granted, and a payment is logged and left unpaid.
 * Every call is logged under the tag "CYApi".
 */
public class CYApi {
	private static final String TAG = "CYApi";
	public static boolean isdebug;
	public static boolean iseffect;
	public static int sdkEnvironment;
	private static CyUserApiListenerInfo userListener;

	public static void Init(Context context, String appid, String appkey, InitListener listener) {
		Log.i(TAG, "Init " + appid);
		listener.Success("Success");
	}

	public static void login(Activity activity, String appid, String appkey, CyApiListenerInfo listener) {
		String uid = "cy" + UUID.randomUUID().toString().substring(0, 8);
		listener.onSuccess(new LoginInfo(0, uid, UUID.randomUUID().toString(), UUID.randomUUID().toString()));
	}

	public static void setUserListener(CyUserApiListenerInfo listener) {
		userListener = listener;
	}

	public static void switchAccount() {
		userListener.onLogout();
	}

	public static void setExtData(Context context, String... values) {
		Log.i(TAG, "setExtData " + Arrays.toString(values));
	}

	public static void exit(Activity activity, CyApiListenerInfo listener) {
		listener.onSuccess(CYConstants.CYEXIT);
	}

	public static void payment(Activity activity, CyPaymentInfo order, CyApiListenerInfo listener) {
		Log.i(TAG, "payment " + order);
		listener.onSuccess(order.getBillno() + " unpaid");
	}

	public static void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode);
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onRestart(Activity activity) {
		Log.i(TAG, "onRestart");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onstop(Activity activity) {
		Log.i(TAG, "onstop");
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public static void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent");
	}
}
