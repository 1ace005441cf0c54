/*
 * Holds a response whose data field groups a list of category records, a list of spread entries
 * and one ranking-entry string. Every field is private and has only a getter, so the values are
 * written from outside these classes. Data is also Parcelable, but writeToParcel and the Parcel
 * constructor exchange just one string, so a Data rebuilt from a parcel has null category and
 * spread lists.
 */
package com.solverex.perk.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HomeCategoriesBean extends BaseBean {

	public static class Categories implements java.io.Serializable {
		private String categoryId;
		private String categoryName;
		private String categoryImage;
		private int categoryType;

		public String getCategoryId() {
			return categoryId;
		}

		public String getCategoryName() {
			return categoryName;
		}

		public String getCategoryImage() {
			return categoryImage;
		}

		public int getCategoryType() {
			return categoryType;
		}
	}

	public static class SpreadEntry {
		private int type;
		private String image;
		private String price;

		public int getType() {
			return type;
		}

		public String getImage() {
			return image;
		}

		public String getPrice() {
			return price;
		}
	}

	public static class Data implements Parcelable {
		private static final long serialVersionUID = 1L;

		private ArrayList<Categories> categories;
		private ArrayList<SpreadEntry> spreadEntry;
		private String packageRankingEntry;

		// only packageRankingEntry is carried through the parcel
		public Data(Parcel in) {
			// Reads back the single string that writeToParcel writes; any field later added to the
			// parcel must be read here at the same position, or every later read shifts.
			packageRankingEntry = in.readString();
		}

		public ArrayList<Categories> getCategories() {
			return categories;
		}

		public ArrayList<SpreadEntry> getSpreadEntry() {
			return spreadEntry;
		}

		public String getPackageRankingEntry() {
			return packageRankingEntry;
		}

		@Override
		public int describeContents() {
			// Zero means the parcel carries no special objects such as file descriptors.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(packageRankingEntry);
		}

		/**
		 * Android uses this creator to rebuild Data from a parcel; newArray returns an array of
		 * the requested size filled with nulls.
		 */
		public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
			public Data createFromParcel(Parcel in) {
				return new Data(in);
			}

			public Data[] newArray(int size) {
				return new Data[size];
			}
		};
	}

	private Data data;

	public Data getData() {
		return data;
	}
}
