/*
 * Turns the server's reply into a RegisterResult; text that is not a JSON object, such as an HTML
 * page, throws JSONException.
 */
package com.pellaro.http;

import com.pellaro.model.RegisterResult;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
	public static RegisterResult parseLoginResult(String response) throws JSONException {
		return new RegisterResult(new JSONObject(response));
	}
}
