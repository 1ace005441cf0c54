/*
 * Carries one banner image URL together with two color values, one for the nickname and one for
 * the description text, all as read-only strings.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

public class BannerBean extends BaseBean{

	private Data data;
	
	public Data getData() {
		return data;
	}

	// 基础数据对象
	public static class Data implements Serializable{
		private static final long serialVersionUID = 1L;
		private String imageUrl; 
		/**
		 * Colors are kept as strings, so parsing them into a color value happens where they are
		 * applied.
		 */
		private String nicknameColor; 
		private String descTextColor;
		
		public String getDescTextColor() {
			return descTextColor;
		}
		public String getImageUrl() {
			return imageUrl;
		}
		public String getNicknameColor() {
			return nicknameColor;
		}
		
	}

}
