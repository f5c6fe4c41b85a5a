/*
 * Reads the server's JSON answer without throwing: a missing "data" object becomes an empty one,
 * and every getter returns empty text for an absent key. Only the JSON parsing in JsonParser can
 * fail.
 */
package com.pellaro.model;

import org.json.JSONObject;

/**
 * The server's answer to a register or login: "result", "msg" and the account in "data".
 */
public class RegisterResult {
	private final JSONObject answer;
	private final JSONObject data;

	public RegisterResult(JSONObject answer) {
		this.answer = answer;
		JSONObject data = answer.optJSONObject("data");
		// The empty fallback lets each data getter return "" instead of throwing when the server
		// sends no account data.
		this.data = data == null ? new JSONObject() : data;
	}

	public boolean isSuccess() {
		// True only for a boolean true or the text "true" in any letter case; a missing or other
		// value gives false.
		return answer.optBoolean("result");
	}

	public String getMessage() {
		// The server's text for the user; empty when absent.
		return answer.optString("msg");
	}

	public String getGameToken() {
		return data.optString("gametoken");
	}

	public String getSessionId() {
		return data.optString("sessid");
	}

	public String getUid() {
		// Read with optString, so a numeric uid such as 5 comes back as "5".
		return data.optString("uid");
	}

	public String getTime() {
		return data.optString("time");
	}

	public String getUserUrl() {
		return data.optString("userurl");
	}

	public String getBbsUrl() {
		return data.optString("bbs");
	}

	public String getOrderUrl() {
		return data.optString("orderurl");
	}

	public String getRecommendUrl() {
		return data.optString("tuijian");
	}

	public String getServiceUrl() {
		return data.optString("service");
	}

	public String getGiftUrl() {
		return data.optString("gift");
	}

	public String getExtInfo() {
		return data.optString("ext");
	}

	public String getExtra() {
		return data.optString("extra");
	}

	public String getNotice() {
		return data.optString("notice");
	}

	public String getValidUrl() {
		return data.optString("valid");
	}
}
