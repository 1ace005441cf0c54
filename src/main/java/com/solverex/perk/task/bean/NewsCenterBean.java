/*
 * Maps a message-center list at data.noticeItems. Each entry has an int type, an int notice count,
 * a time, a title, content and an unread flag. setData allows a caller to replace the payload
 * after it is filled.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 消息中心
 */

public class NewsCenterBean extends BaseBean {

	public static class  Messages implements Serializable{
		private int type;
        /**
         * Reads 0 when unset, which a caller cannot tell apart from a real count of zero.
         */
        private int noticeCount;
		private String noticedOn;
		private String title;
		private String content;
		/**
		 * Reads false when unset, so an entry without the value shows as read.
		 */
		private boolean isUnRead;

		public int getType() {
			return type;
		}

		public int getNoticeCount() {
			return noticeCount;
		}

		public String getNoticedOn() {
			return noticedOn;
		}

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public boolean isUnRead() {
			return isUnRead;
		}
	}
 
	public static class Data implements Serializable{

		private static final long serialVersionUID = 1L;

		private ArrayList<Messages> noticeItems;

		public ArrayList<Messages> getNoticeItems() {
			return noticeItems;
		}
	}
		
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}
}
