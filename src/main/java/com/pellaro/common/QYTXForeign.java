/*
 * The calls that a channel must handle, grouped as init, login, account, role data, payment, exit
 * and activity lifecycle. QYTXApi sends each call to the single implementation kept in
 * QYTXFusion.foreign, which forwards it to CYApi. The lifecycle methods expect to be driven from
 * the game activity's own callbacks, in their normal order.
 */
package com.pellaro.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pellaro.model.PaymentInfo;

/**
 * What the SDK asks of a channel: QYTXApi hands each call to the one that QYTXFusion creates.
 */
public interface QYTXForeign {
	void onCreate(Activity mActivity);

	void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data);

	void initInterface(Context context, int appid, String appkey, InitListener listener);

	/**
	 * The answer can arrive after the call returns, or through QYTXApi.loginListener instead of
	 * this argument, as on the iscut path.
	 */
	void login(Activity mActivity, int appId, String appKey, ApiListenerInfo loginListener);

	void switchAccount();

	void setUserListener(UserApiListenerInfo mUserApiListenerInfo);

	void setExtData(Context mContext, String scene_Id, String roleId, String roleName, String roleLevel, String zoneId, String zoneName, String balance, String Vip, String partyName, String roleCTime, String roleLevelMTime);

	/**
	 * In the implementation shown, the listener hears only a confirmed exit.
	 */
	void exit(Activity mActivity, ExitListener appExitListener);

	void onDestroy(Activity mActivity);

	void onPause(Activity mActivity);

	void onRestart(Activity mActivity);

	void onstop(Activity mActivity);

	void onResume(Activity mActivity);

	void onNewIntent(Intent intent);

	void onStart(Activity activity);

	/**
	 * The listener receives the channel's own answer object unchanged.
	 */
	void payment(Activity mActivity, PaymentInfo payInfo, ApiListenerInfo infoListener);
}
