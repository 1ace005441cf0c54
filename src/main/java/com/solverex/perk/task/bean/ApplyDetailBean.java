/*
 * Carries the detail of an application: a title, an image, a status description, the application
 * time and a status string. status is a String, not an enum, so comparisons must use the exact
 * values listed on the field, such as apply or reviewing.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

// 开通微微株查看详情
public class ApplyDetailBean extends BaseBean {
	private Data data;

	public Data getData() {
		return data;
	}
	public static class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		private String title;// 申请title
		private String image;// 申请图片
		private String desc;// 申请状态描述
		/**
		 * appliedOn is kept as text, so any date parsing happens outside this bean.
		 */
		private String appliedOn;// 申请时间
		private String status;// 状态 apply=待申请 reviewing=审核中 rejectUpgrade=拒绝升级 rejectDegrade=拒绝降级 distributor=微微株

		public String getAppliedOn() {
			return appliedOn;
		}

		public String getDesc() {
			return desc;
		}

		public String getImage() {
			return image;
		}

		public String getStatus() {
			return status;
		}

		public String getTitle() {
			return title;
		}

	}
}
