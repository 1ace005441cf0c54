package com.solverex.perk.exception;

/**
 * SD卡异常
 */
public class SDCardNotFoundException extends Exception {
	/**
	 * This ID is fixed so serialized instances stay compatible across builds. Every constructor
	 * passes its message and cause straight to Exception.
	 */
	private static final long serialVersionUID = -214555480695052352L;
	
	/**
	 * constructor
	 */
	public SDCardNotFoundException() {
	}
	
	/**
	 * constructor
	 * 
	 * @param msg exception message
	 * @param e exception
	 */
	public SDCardNotFoundException(String msg, Throwable e) {
		super(msg, e);
	}
	
	/**
	 * constructor
	 * 
	 * @param msg exception message
	 */
	public SDCardNotFoundException(String msg) {
		super(msg);
	}

	/**
	 * constructor
	 * 
	 * @param e exception
	 */
	public SDCardNotFoundException(Throwable e) {
		super(e);
	}


}
