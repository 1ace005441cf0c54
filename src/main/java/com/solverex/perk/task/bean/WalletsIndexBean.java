/*
 * Describes a wallet summary: Data holds balance and preIncome as floats, a tip string and a
 * DefaultAccount with account id, name, number, platform and a selection flag. Only isSelect has a
 * setter, so a caller can mark the account chosen while other values stay as received.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

public class WalletsIndexBean extends BaseBean {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Floats, so getBalance and getPreIncome return 0.0 when never set.
		 */
		private float balance;
		private String tip;
		private float preIncome;
		private DefaultAccount defaultAccount;

		public float getBalance() {
			return balance;
		}

		public DefaultAccount getDefaultAccount() {
			return defaultAccount;
		}

		public float getPreIncome() {
			return preIncome;
		}

		public String getTip() {
			return tip;
		}

		public static class DefaultAccount implements Serializable {
			private String accountId;
			private String accountName;
			private String accountNo;
			private String platform;
			private boolean isSelect;

			public String getAccountId() {
				return accountId;
			}

			public String getAccountName() {
				return accountName;
			}

			public String getAccountNo() {
				return accountNo;
			}

			public String getPlatform() {
				return platform;
			}

			public boolean isSelect() {
				return isSelect;
			}

			public void setSelect(boolean isSelect) {
				this.isSelect = isSelect;
			}
		}
	}
}
