package com.solverex.perk.exception;

/**
 * URL错误自定义异常
 */
public class IllegalUrlException extends Exception {
	/**
	 * This ID is fixed so serialized instances stay compatible across builds. Every constructor
	 * passes its message and cause straight to Exception.
	 */
	private static final long serialVersionUID = -7690450132057759857L;
	

	/**
	 * constructor
	 */
	public IllegalUrlException() {
	}
	
	/**
	 * constructor
	 * 
	 * @param msg exception message
	 * @param e exception
	 */
	public IllegalUrlException(String msg, Throwable e) {
		super(msg, e);
	}
	
	/**
	 * constructor
	 * 
	 * @param msg exception message
	 */
	public IllegalUrlException(String msg) {
		super(msg);
	}

	/**
	 * constructor
	 * 
	 * @param e exception
	 */
	public IllegalUrlException(Throwable e) {
		super(e);
	}


}
