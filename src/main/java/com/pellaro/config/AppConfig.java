package com.pellaro.config;

/**
 * What the game gave at init and what the SDK's server answered.
 */
public class AppConfig {
	/**
	 * appId and appKey are set by QYTXApi.initInterface and read by QySDK.startRegister, so init
	 * must come first.
	 */
	public static int appId;
	public static String appKey;
	public static String Token;
	public static String Sessid;
	public static String FPWD;
	public static String gametoken;
	public static String uid;
	public static String userName;
	public static String USERURL;
	public static String ORDERURL;
	public static String TUIJIANURL;
	public static String SERVICEURL;
}
