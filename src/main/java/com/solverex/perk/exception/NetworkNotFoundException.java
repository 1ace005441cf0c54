package com.solverex.perk.exception;

/**
 * 网络异常
 */
public class NetworkNotFoundException extends Exception {
	/**
	 * This ID is fixed so serialized instances stay compatible across builds. Every constructor
	 * passes its message and cause straight to Exception.
	 */
	private static final long serialVersionUID = 3950892238891940033L;
	

	/**
	 * construct
	 */
	public NetworkNotFoundException() {
	}
	
	/**
	 * construct
	 * 
	 * @param msg exception message
	 * @param e exception
	 */
	public NetworkNotFoundException(String msg, Throwable e) {
		super(msg, e);
	}
	
	/**
	 * construct
	 * 
	 * @param msg exception message
	 */
	public NetworkNotFoundException(String msg) {
		super(msg);
	}

	/**
	 * construct
	 * 
	 * @param e exception
	 */
	public NetworkNotFoundException(Throwable e) {
		super(e);
	}


}
