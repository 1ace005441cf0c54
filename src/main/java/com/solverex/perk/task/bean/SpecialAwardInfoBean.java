/*
 * Describes an award level: Data gives the current and next-level award amounts as strings, a rule
 * URL, and a checkUpCondition list of Items, each with a title, current value, next-level tip and
 * an int type. All values are read-only here.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SpecialAwardInfoBean extends BaseBean {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		private ArrayList<Items> checkUpCondition;
		private String currentAwardAmount;
		private String nextLevelAwardAmount;
		private String ruleUrl;

		public ArrayList<Items> getCheckUpCondition() {
			return checkUpCondition;
		}

		public String getCurrentAwardAmount() {
			return currentAwardAmount;
		}

		public String getNextLevelAwardAmount() {
			return nextLevelAwardAmount;
		}

		public String getRuleUrl() {
			return ruleUrl;
		}

	}

	public static class Items implements Serializable {
		private static final long serialVersionUID = 1L;
		private String title;
		private String currentValue;
		private String nextLevelTips;
		/**
		 * An int with no constants defined in this class, so its meaning lies with whoever reads
		 * it; it is 0 if never assigned.
		 */
		private int type;

		public String getCurrentValue() {
			return currentValue;
		}

		public String getNextLevelTips() {
			return nextLevelTips;
		}

		public String getTitle() {
			return title;
		}

		public int getType() {
			return type;
		}

	}
}
