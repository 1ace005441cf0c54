/*
 * Maps a notice list at data.notices. Each notice has an id, a title, a subtitle, a time and a
 * detail url, all strings. Unlike most beans here, setData lets a caller replace or clear the
 * whole payload.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsBean extends BaseBean {
	/**
	 * { "code": 200, "data": { "notices": [ { "noticeId": 1, "title": 标题, "subTitle"
	 * : 副标题, "noticedOn": xxx }, { "noticeId": 2, "title": 标题, "subTitle": 副标题,
	 * "noticedOn": xxx }, ] } }
	 */

	public static class Messages implements Serializable {
		private String noticeId;
		private String title;
		private String subTitle;
		private String noticedOn;
		private String detailUrl;

		public String getDetailUrl() {
			return detailUrl;
		}

		public String getNoticeId() {
			return noticeId;
		}

		public String getTitle() {
			return title;
		}

		public String getSubTitle() {
			return subTitle;
		}

		public String getNoticedOn() {
			return noticedOn;
		}
	}

	public static class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		private ArrayList<Messages> notices;

		/**
		 * Returns the notices field; the getter name differs from the field, which matters to
		 * anything that matches names.
		 */
		public ArrayList<Messages> getNoticeItems() {
			return notices;
		}
	}

	private Data data;

	public Data getData() {
		return data;
	}

	/**
	 * Replacing data swaps the whole notice list at once; passing null makes getData return null.
	 */
	public void setData(Data data) {
		this.data = data;
	}
}
