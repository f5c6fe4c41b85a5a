/*
 * EXIT is the code that ExitListener.onCallBack treats as a completed exit.
 */
package com.pellaro.common;

public class QYTXCode {
	public static final int EXIT = 1;
}
