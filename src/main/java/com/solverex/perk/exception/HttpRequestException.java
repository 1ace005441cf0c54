package com.solverex.perk.exception;

/**
 * This is a checked exception, so callers must catch or declare it. Each constructor forwards its
 * message and cause to Exception.
 */
public class HttpRequestException extends Exception {

	private static final long serialVersionUID = 1364844421724951340L;

	/**
	 * constructor
	 */
	public HttpRequestException() {
	}
	
	/**
	 * constructor
	 * 
	 * @param message exception message
	 * @param throwable exception
	 */
	public HttpRequestException(String message, Throwable throwable) {
		super(message, throwable);
	}
	
	/**
	 * constructor
	 * 
	 * @param message exception message
	 */
	public HttpRequestException(String message) {
		super(message);
	}
	
	/**
	 * constructor
	 * 
	 * @param throwable exception
	 */
	public HttpRequestException(Throwable throwable) {
		super(throwable);
	}

}
