package com.solverex.perk.exception;

/**
 * This is a checked exception, so callers must catch or declare it. Each constructor forwards its
 * message and cause to Exception.
 */
public class JsonParseException extends Exception {

	private static final long serialVersionUID = -2605379079837974612L;

	/**
	 * constructor
	 */
	public JsonParseException() {
	}
	
	/**
	 * constructor
	 * 
	 * @param message exception message
	 * @param throwable exception
	 */
	public JsonParseException(String message, Throwable throwable) {
		super(message, throwable);
	}
	
	/**
	 * constructor
	 * 
	 * @param message exception message
	 */
	public JsonParseException(String message) {
		super(message);
	}
	
	/**
	 * constructor
	 * 
	 * @param throwable exception
	 */
	public JsonParseException(Throwable throwable) {
		super(throwable);
	}

}
