/*
 * Init result callbacks, passed on by QYTXApi.initInterface to the server request and to the
 * channel's init.
 */
package com.pellaro.common;

public interface InitListener {
	void fail(String Masage);

	void Success(String Masage);
}
