/*
 * Holds a list of Distributor entries awaiting review, each with an id, a name, a numeric review
 * status and a mobile number; the outer bean and Data only pass the list through.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

// 微微株-待审核列表
public class AuditListBean extends BaseBean{

	private Data data;
	
	public Data getData() {
		return data;
	}

	// 基础数据对象
	public static class Data implements Serializable{
		private static final long serialVersionUID = 1L;
		private ArrayList<Distributor> distributors;


		public ArrayList<Distributor> getDistributors() {
			return distributors;
		}
		
	}
	// 微微株
	public static class Distributor implements Serializable{
		private String aid;
		private String name; // 微微株名称
		/**
		 * Stored as an int, so a status that is never assigned reads as 0; the meaning of each
		 * code is not defined here.
		 */
		private int status; // 审核状态
		private String mobile;

		public String getAid() {
			return aid;
		}

		public String getMobile() {
			return mobile;
		}

		public String getName() {
			return name;
		}

		public int getStatus() {
			return status;
		}
		
	}
}
