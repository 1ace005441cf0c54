package com.solverex.perk.exception;

/**
 * 图片文件不存在异常
 */
public class ImageFileNotFoundException extends Exception {

	/**
	 * This ID is fixed so serialized instances stay compatible across builds. It is a checked
	 * exception, so callers must catch or declare it, too.
	 */
	private static final long serialVersionUID = 5230344671343779968L;

	/**
	 * constructor
	 */
	public ImageFileNotFoundException() {
	}
	
	/**
	 * constructor
	 * 
	 * @param message exception message
	 * @param throwable exception
	 */
	public ImageFileNotFoundException(String message, Throwable throwable) {
		super(message, throwable);
	}
	
	/**
	 * constructor
	 * 
	 * @param message exception message
	 */
	public ImageFileNotFoundException(String message) {
		super(message);
	}
	
	/**
	 * constructor
	 * 
	 * @param throwable
	 *            exception
	 */
	public ImageFileNotFoundException(Throwable throwable) {
		super(throwable);
	}

}
