/*
 * Maps data.fans, a list of people, each with a nickname, an avatar string, an int level and a
 * creation time string. The sample shows an empty fans array, so callers should expect a list with
 * no items as well as a null one.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyfansListBean extends BaseBean {

	/**
	 * { "code": 200, "data": { "fans": [] } }
	 */

	public static class Fans implements Serializable {
		private String nickName;
		private String avatar;
		/**
		 * A primitive int, so it reads 0 when the source had no level.
		 */
		private int level;
		private String createdOn;

		public String getNickName() {
			return nickName;
		}

		public String getAvatar() {
			return avatar;
		}

		public int getLevel() {
			return level;
		}

		public String getCreatedOn() {
			return createdOn;
		}
	}

	public static class Data implements Serializable{

		private static final long serialVersionUID = 1L;

		private ArrayList<Fans> fans;

		public ArrayList<Fans> getFans() {
			return fans;
		}
	}


	private Data data;

	public Data getData() {
		return data;
	}
}
