package com.solverex.perk.exception;

/**
 * 缺少数据字典异常
 */
public class DataDicNotFoundException extends Exception {
	/**
	 * This ID is fixed so serialized instances stay compatible across builds. Every constructor
	 * passes its message and cause straight to Exception.
	 */
	private static final long serialVersionUID = -9143830886160609702L;
	

	/**
	 * constructor
	 */
	public DataDicNotFoundException() {
	}
	
	/**
	 * constructor
	 * 
	 * @param msg exception message
	 * @param e exception
	 */
	public DataDicNotFoundException(String msg, Throwable e) {
		super(msg, e);
	}
	
	/**
	 * constructor
	 * 
	 * @param msg exception message
	 */
	public DataDicNotFoundException(String msg) {
		super(msg);
	}

	/**
	 * constructor
	 * 
	 * @param e exception
	 */
	public DataDicNotFoundException(Throwable e) {
		super(e);
	}


}
