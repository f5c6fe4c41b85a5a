package com.cy.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the channel SDK's order (see com.cy.common.CYApi): its fields, in the order set. */
public class CyPaymentInfo {
	private final Map<String, String> fields = new LinkedHashMap<String, String>();

	public String getBillno() {
		return fields.get("billno");
	}

	public void setAmount(String amount) {
		fields.put("amount", amount);
	}

	public void setAppid(String appid) {
		fields.put("appid", appid);
	}

	public void setAppKey(String appKey) {
		fields.put("appKey", appKey);
	}

	public void setBillno(String billno) {
		fields.put("billno", billno);
	}

	public void setExtrainfo(String extrainfo) {
		fields.put("extrainfo", extrainfo);
	}

	public void setIstest(String istest) {
		fields.put("istest", istest);
	}

	public void setRoleid(String roleid) {
		fields.put("roleid", roleid);
	}

	public void setRolelevel(String rolelevel) {
		fields.put("rolelevel", rolelevel);
	}

	public void setRolename(String rolename) {
		fields.put("rolename", rolename);
	}

	public void setServerid(String serverid) {
		fields.put("serverid", serverid);
	}

	public void setSubject(String subject) {
		fields.put("subject", subject);
	}

	public void setUid(String uid) {
		fields.put("uid", uid);
	}

	@Override
	public String toString() {
		return fields.toString();
	}
}
