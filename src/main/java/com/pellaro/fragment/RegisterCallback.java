/*
 * Handles the server reply to a registration request. A successful parse copies the session fields
 * into SessionStore, saves the user and the account, reports the login to the fragment and posts
 * message 4 to the fragment's handler. Every failure path posts message 20 with a text for the
 * user instead. onResponse casts the raw reply to a String and hands it to handleResponse.
 */
package com.pellaro.fragment;

import com.pellaro.http.JsonParser;
import com.pellaro.http.ResponseCallback;
import com.pellaro.model.RegisterResult;
import com.pellaro.session.SessionStore;
import com.pellaro.utils.UserStorage;

import org.json.JSONException;

/**
 * 类描述：注册回调函数
 */
class RegisterCallback extends ResponseCallback {

	/**
	 * Kept from the form, because the account is saved from these values rather than from the
	 * server reply.
	 */
	private final String username;
	private final String password;
	final QYTXUserRegisterFragment fragment;
	RegisterCallback(QYTXUserRegisterFragment fragment, String username, String password){
		this.fragment = fragment;
		this.username = username;
		this.password = password;
	}
	public void handleResponse(String response) {
		if (response != null) {
			RegisterResult result;
			try {
				result = JsonParser.parseLoginResult(response);
				if(result.isSuccess()){
					// Session fields are filled before notifyLoginResult and the handler message,
					// so both see the new session; loginType is only read from SessionStore here,
					// never set.
					SessionStore.gameToken = result.getGameToken();
					SessionStore.sessionId = result.getSessionId();
					SessionStore.uid = result.getUid();
					SessionStore.userName = username;
					SessionStore.userUrl = result.getUserUrl();
					SessionStore.bbsUrl = result.getBbsUrl();
					SessionStore.orderUrl = result.getOrderUrl();
					SessionStore.recommendUrl = result.getRecommendUrl();
					SessionStore.serviceUrl = result.getServiceUrl();
					SessionStore.giftUrl = result.getGiftUrl();
					SessionStore.extInfo = result.getExtInfo();
					UserStorage.saveUser(fragment.context, result);
					fragment.notifyLoginResult("success", result.getMessage(), username,result.getUid(), result.getSessionId(), result.getGameToken(), SessionStore.loginType, result.getTime(), result.getExtra());
					fragment.accountDb.saveAccount(username, password, result.getUid());
					SessionStore.saveAccount(username, password, result.getUid());
					// Message 4 carries the whole result, so RegisterHandler can show its notice
					// and valid URL.
					fragment.sendMessage(4, result, fragment.handler);
				}else{
					fragment.sendMessage(20, result.getMessage(), fragment.handler);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// A malformed reply shows a fixed registration-failure text, not a server message.
				fragment.sendMessage(20, "注册失败", fragment.handler);
			}

		} else {
			// A null reply is reported as a network failure, the same text onFailure uses.
			fragment.sendMessage(20, "网络连接失败，请检查您的网络连接!", fragment.handler);
		}
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		fragment.sendMessage(20, "网络连接失败，请检查您的网络连接!" + errorNo, fragment.handler);
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

}
