package com.cy.model;

/** Stand-in for the channel SDK's login answer (see com.cy.common.CYApi). */
public class LoginInfo {
	private final int flag;
	private final String uid;
	private final String gameToken;
	private final String sessid;

	public LoginInfo(int flag, String uid, String gameToken, String sessid) {
		this.flag = flag;
		this.uid = uid;
		this.gameToken = gameToken;
		this.sessid = sessid;
	}

	public int getFlag() {
		return flag;
	}

	public String getUid() {
		return uid;
	}

	public String getGameToken() {
		return gameToken;
	}

	public String getSessid() {
		return sessid;
	}
}
