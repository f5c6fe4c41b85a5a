package com.cy.common;

import com.cy.model.CyPaymentInfo;

/** Stand-in for the channel SDK's user listener (see CYApi). */
public abstract class CyUserApiListenerInfo {
	public abstract void onCallPayCenter(CyPaymentInfo paymentInfo);

	public abstract void onCallLogincConter();

	public abstract void onLogout();
}
