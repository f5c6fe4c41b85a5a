package com.cy.common;

/** Stand-in for the channel SDK's constants (see CYApi). */
public class CYConstants {
	public static final int CYEXIT = 1;
}
