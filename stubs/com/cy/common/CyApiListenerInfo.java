package com.cy.common;

/** Stand-in for the channel SDK's answer listener (see CYApi). */
public abstract class CyApiListenerInfo {
	public abstract void onSuccess(Object object);
}
