package com.solverex.perk.exception;

/**
 * 图片下载异常
 */
public class ImageDownloadException extends Exception {

	/**
	 * This ID is fixed so serialized instances stay compatible across builds. It is a checked
	 * exception, so callers must catch or declare it.
	 */
	private static final long serialVersionUID = -3063638267833281892L;

	/**
	 * constructor
	 */
	public ImageDownloadException() {
	}
	
	/**
	 * constructor
	 * 
	 * @param message exception message
	 * @param throwable exception
	 */
	public ImageDownloadException(String message, Throwable throwable) {
		super(message, throwable);
	}
	
	/**
	 * constructor
	 * 
	 * @param message exception message
	 */
	public ImageDownloadException(String message) {
		super(message);
	}
	
	/**
	 * constructor
	 * 
	 * @param throwable
	 *            exception
	 */
	public ImageDownloadException(Throwable throwable) {
		super(throwable);
	}

}
