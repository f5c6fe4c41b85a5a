package com.pellaro.http;

/**
 * Answer of a request to the SDK's server, handed over on the main thread.
 */
public abstract class ResponseCallback {
	public abstract void onResponse(Object response);

	/**
	 * errorNo is the HTTP status, or -1 when the request threw an IOException.
	 */
	public abstract void onFailure(int errorNo, String strMsg);
}
