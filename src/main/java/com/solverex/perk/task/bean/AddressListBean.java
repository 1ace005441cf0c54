/*
 * Models an address list reply: the outer bean holds a Data whose addressList carries Address
 * entries. Address passes province, city and district through CommonUtils.isBlank and returns an
 * empty string when that check reports the value blank; every other string comes back exactly as
 * stored. isSelected is the only field with a setter, so callers can toggle selection on an entry
 * without changing anything else.
 */
package com.solverex.perk.task.bean;

import com.solverex.perk.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressListBean extends BaseBean{

	private Data data;
	
	public Data getData() {
		return data;
	}

	// 地址数据对象
	public static class Data implements Serializable{
		private static final long serialVersionUID = 1L;
		/**
		 * Nothing in this class assigns the list, so check it for null before iterating.
		 */
		private ArrayList<Address> addressList;

		public ArrayList<Address> getAddressList() {
			return addressList;
		}
	}
	// 地址对象
	public static class Address implements Serializable{
		private String addressId;
		private String province;
		private int provinceId;
		private String city;
		private int cityId;
		private String district;
		private int districtId;
		private String detailAddress;
		private String zipCode;
		private String mobile;
		private String name;
		/**
		 * isDefault and isSelected are separate flags: the first is read-only here, the second is
		 * changed through setSelected.
		 */
		private boolean isDefault;
		private boolean isSelected;
		
		public String getAddressId() {
			return addressId;
		}
		public String getProvince() {
			// If isBlank reports the stored province blank, the getter returns "" instead; any
			// other value is returned unchanged, and city and district follow the same rule.
			return CommonUtils.isBlank(province) ? "" : province;
		}
		public int getProvinceId() {
			return provinceId;
		}
		public String getCity() {
			return CommonUtils.isBlank(city) ? "" : city;
		}
		public int getCityId() {
			return cityId;
		}
		public String getDistrict() {
			return CommonUtils.isBlank(district) ? "" : district;
		}
		public int getDistrictId() {
			return districtId;
		}
		public String getDetailAddress() {
			return detailAddress;
		}
		public String getZipCode() {
			return zipCode;
		}
		public String getMobile() {
			return mobile;
		}
		public String getName() {
			return name;
		}
		public boolean isDefault() {
			return isDefault;
		}
		public boolean isSelected() {
			return isSelected;
		}
		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}
		
	}
	
}
