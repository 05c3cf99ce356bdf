/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package com.dalnovex.common.transmission.exception;

/**
 * 参数校验异常
 */
public class ValidateException extends Exception {

	private static final long serialVersionUID = 1L;

	public ValidateException(String message) {
		super(message);
	}
}
