package com.solverex.perk.exception;

/**
 * 参数错误自定义异常
 */
public class IllegalArgsException extends Exception {
	/**
	 * This ID is fixed so serialized instances stay compatible across builds. Every constructor
	 * passes its message and cause straight to Exception.
	 */
	private static final long serialVersionUID = -9017556730133766462L;
	

	/**
	 * constructor
	 */
	public IllegalArgsException() {
	}
	
	/**
	 * constructor
	 * 
	 * @param msg exception message
	 * @param e exception
	 */
	public IllegalArgsException(String msg, Throwable e) {
		super(msg, e);
	}
	
	/**
	 * constructor
	 * 
	 * @param msg exception message
	 */
	public IllegalArgsException(String msg) {
		super(msg);
	}

	/**
	 * constructor
	 * 
	 * @param e exception
	 */
	public IllegalArgsException(Throwable e) {
		super(e);
	}


}
