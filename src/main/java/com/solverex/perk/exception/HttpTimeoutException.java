package com.solverex.perk.exception;

/**
 * 超时自定义异常
 */
public class HttpTimeoutException extends Exception {
	/**
	 * This ID is fixed so serialized instances stay compatible across builds. Every constructor
	 * passes its message and cause straight to Exception.
	 */
	private static final long serialVersionUID = 2234391926164009203L;
	

	/**
	 * constructor
	 */
	public HttpTimeoutException() {
	}
	
	/**
	 * constructor
	 * 
	 * @param msg exception message
	 * @param e exception
	 */
	public HttpTimeoutException(String msg, Throwable e) {
		super(msg, e);
	}
	
	/**
	 * constructor
	 * 
	 * @param msg exception message
	 */
	public HttpTimeoutException(String msg) {
		super(msg);
	}

	/**
	 * constructor
	 * 
	 * @param e exception
	 */
	public HttpTimeoutException(Throwable e) {
		super(e);
	}


}
