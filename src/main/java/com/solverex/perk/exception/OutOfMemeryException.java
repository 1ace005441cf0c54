package com.solverex.perk.exception;

/**
 * 内存异常
 */
public class OutOfMemeryException extends Exception {
	/**
	 * This ID is fixed so serialized instances stay compatible across builds. Every constructor
	 * passes its message and cause straight to Exception.
	 */
	private static final long serialVersionUID = 2436697075012815792L;
	

	/**
	 * constructor
	 */
	public OutOfMemeryException() {
	}
	
	/**
	 * constructor
	 * 
	 * @param msg exception message
	 * @param e exception
	 */
	public OutOfMemeryException(String msg, Throwable e) {
		super(msg, e);
	}
	
	/**
	 * constructor
	 * 
	 * @param msg exception message
	 */
	public OutOfMemeryException(String msg) {
		super(msg);
	}

	/**
	 * constructor
	 * 
	 * @param e exception
	 */
	public OutOfMemeryException(Throwable e) {
		super(e);
	}


}
