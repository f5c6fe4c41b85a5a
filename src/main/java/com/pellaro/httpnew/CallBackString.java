/*
 * Lets a callback receive the server's answer as a String. The Object overload casts the answer
 * and passes it on, so QySDK's call with a String reaches onResponse(String).
 */
package com.pellaro.httpnew;

import com.pellaro.http.ResponseCallback;

public abstract class CallBackString extends ResponseCallback {
	public abstract void onResponse(String response);

	@Override
	public void onResponse(Object response) {
		onResponse((String) response);
	}
}
