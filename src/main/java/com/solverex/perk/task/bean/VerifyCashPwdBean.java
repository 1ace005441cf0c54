/*
 * Returns a verification result: Data reports whether the check succeeded plus a verification
 * string, both read-only here, with isSuccess false if never set.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

public class VerifyCashPwdBean extends BaseBean {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		private boolean isSuccess;
		private String verification;

		public String getVerification() {
			return verification;
		}

		public boolean isSuccess() {
			return isSuccess;
		}
	}
}
