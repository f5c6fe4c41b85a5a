/*
 * A message to show to the user, such as the register screen's empty-field error.
 */
package com.pellaro.model;

public class ErrorInfo {
	private final String message;

	public ErrorInfo(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
