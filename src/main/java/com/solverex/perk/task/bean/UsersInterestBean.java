/*
 * Wraps a user's level progress: Data holds nickname, avatar, current level, next-level condition,
 * a breedMembers list, a breed condition, a rule link and fengliZhi, and setData lets the holder
 * be replaced.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UsersInterestBean extends BaseBean {
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public static class Data implements Serializable {
		/**
		 * An explicit non-default serialVersionUID; changing it makes previously serialized Data
		 * streams fail to deserialize with InvalidClassException.
		 */
		private static final long serialVersionUID = -460114450617214480L;

		private String nickname;
		private String avatar;
		private int currentLevel;
		private int nextLevelCondition;
		private ArrayList<String> breedMembers;
		private int breedCondition;
		private String ruleUrl;
		private int fengliZhi;

		public String getAvatar() {
			return avatar;
		}

		public int getBreedCondition() {
			return breedCondition;
		}

		public ArrayList<String> getBreedMembers() {
			return breedMembers;
		}

		public int getCurrentLevel() {
			return currentLevel;
		}

		public int getFengliZhi() {
			return fengliZhi;
		}

		public int getNextLevelCondition() {
			return nextLevelCondition;
		}

		public String getNickname() {
			return nickname;
		}

		public String getRuleUrl() {
			return ruleUrl;
		}

	}
}
