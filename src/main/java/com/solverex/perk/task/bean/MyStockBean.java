/*
 * Maps a data object with two decimal strings, stockPrice and stock, as in the sample below, left
 * unparsed.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

public class MyStockBean extends BaseBean {

	/**
	 "data": {
		 "stockPrice": "106.00",
		 "stock": "96.00"
	 }
	 */

	public static class Data implements Serializable {

		private static final long serialVersionUID = 1L;

		private String stockPrice;

		private String stock;


		public String getStockPrice() {
			return stockPrice;
		}

		public String getStock() {
			return stock;
		}
	}

	private Data data;

	public Data getData() {
		return data;
	}
}
