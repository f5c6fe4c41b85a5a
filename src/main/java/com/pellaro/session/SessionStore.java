/*
 * Keeps the logged-in account and its links in static fields for the whole process. Nothing here
 * is written to disk, so the values are lost when the process ends, unlike what Seference saves.
 */
package com.pellaro.session;

/**
 * The logged-in account and its links, for this run of the game.
 */
public class SessionStore {
	public static String gameToken;
	public static String sessionId;
	public static String uid;
	public static String userName;
	public static String password;
	public static String userUrl;
	public static String bbsUrl;
	public static String orderUrl;
	public static String recommendUrl;
	public static String serviceUrl;
	public static String giftUrl;
	public static String extInfo;
	public static String loginType;

	/**
	 * Replaces all three account values together.
	 */
	public static void saveAccount(String name, String pwd, String id) {
		userName = name;
		password = pwd;
		uid = id;
	}
}
