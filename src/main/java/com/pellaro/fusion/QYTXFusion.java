package com.pellaro.fusion;

import com.pellaro.common.QYTXForeign;

/**
 * The channel's settings and the channel behind QYTXApi. It holds no anonymous or inner class:
 * javac would name one QYTXFusion$1, the name of the channel class itself.
 */
public class QYTXFusion {
	public static int QYSDK = 0;
	public static String Qudao_appid;
	public static String Qudao_appkey;
	public static String Qudao_uid;
	public static String is = "0";
	public static String payCallback;

	public static final QYTXForeign foreign = new QYTXFusion$1();
}
