/*
 * Exit callbacks: onCallBack turns code EXIT (1) into ExitSuccess("exit") and any other code into
 * fail("exit fail").
 */
package com.pellaro.common;

public abstract class ExitListener {
	public abstract void fail(String Masage);

	public abstract void ExitSuccess(String Masage);

	public void onCallBack(int code) {
		if (code == QYTXCode.EXIT) {
			ExitSuccess("exit");
		} else {
			fail("exit fail");
		}
	}
}
