package com.pellaro.common;

/**
 * The game's listener for login and payment answers.
 */
public class ApiListenerInfo {
	/**
	 * Both success and failure of a login arrive here; the LoginMessageinfo tells them apart.
	 */
	public void onSuccess(Object obj) {
	}
}
