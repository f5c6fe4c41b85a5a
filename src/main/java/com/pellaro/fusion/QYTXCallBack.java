/*
 * A single-step continuation that QYTXFusionRequest calls. In payment, msg carries the order id
 * created by the server.
 */
package com.pellaro.fusion;

public interface QYTXCallBack {
	void callback(String msg);
}
