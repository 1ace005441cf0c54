package com.solverex.perk.exception;

/**
 * This is a checked exception, so callers must catch or declare it. Each constructor forwards its
 * message and cause to Exception.
 */
public class HttpResponseException extends Exception {

	private static final long serialVersionUID = -3112863384642807239L;

	/**
	 * constructor
	 */
	public HttpResponseException() {
	}
	
	/**
	 * constructor
	 * 
	 * @param message exception message
	 * @param throwable exception
	 */
	public HttpResponseException(String message, Throwable throwable) {
		super(message, throwable);
	}
	
	/**
	 * constructor
	 * 
	 * @param message exception message
	 */
	public HttpResponseException(String message) {
		super(message);
	}
	
	/**
	 * constructor
	 * 
	 * @param throwable exception
	 */
	public HttpResponseException(Throwable throwable) {
		super(throwable);
	}

}
