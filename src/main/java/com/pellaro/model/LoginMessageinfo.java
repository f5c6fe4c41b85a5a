/*
 * The login answer in the form the game receives it. The channel path fills in flag, msg,
 * gametoken, sessid and uid and leaves result and time null. The register path fills in result and
 * time and leaves flag at 0.
 */
package com.pellaro.model;

/**
 * A login's answer as the game gets it.
 */
public class LoginMessageinfo {
	/**
	 * 1 means a successful channel login, 0 a failed one, and -1 a logout, as QYTXFusion sets it.
	 */
	private int flag;
	private String result;
	private String msg;
	private String gametoken;
	private String time;
	private String uid;
	private String sessid;

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getGametoken() {
		return gametoken;
	}

	public void setGametoken(String gametoken) {
		this.gametoken = gametoken;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getSessid() {
		return sessid;
	}

	public void setSessid(String sessid) {
		this.sessid = sessid;
	}
}
