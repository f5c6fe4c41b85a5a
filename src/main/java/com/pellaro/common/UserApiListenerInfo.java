package com.pellaro.common;

/**
 * The game's listener for the channel's logout.
 */
public class UserApiListenerInfo {
	public void onLogout(Object obj) {
	}

	/**
	 * The channel calls this, and it forwards, so overriding onLogout is enough.
	 */
	public void OutLogin(Object obj) {
		onLogout(obj);
	}
}
