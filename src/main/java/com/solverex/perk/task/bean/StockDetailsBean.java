/*
 * Wraps a list of records: Data.items holds Record entries that each carry a title, an order
 * number, several time strings and an amount, and getData and setData let the Data holder be
 * swapped. Record values are Strings with getters only, so dates and amounts pass through
 * unparsed.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StockDetailsBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        private ArrayList<Record> items;

        public ArrayList<Record> getItems() {
            return items;
        }
    }

    /**
     * Record fields are never assigned in this class; any one not filled stays null, so callers
     * formatting these strings must handle null.
     */
    public static class Record implements Serializable {
        private String title;
        private String orderNo;
        private String handleDate;
        private String earningTime;
        private String arrivedOn;
        private String from;
        private String amount;

        public String getAmount() {
            return amount;
        }

        public String getArrivedOn() {
            return arrivedOn;
        }

        public String getEarningTime() {
            return earningTime;
        }

        public String getFrom() {
            return from;
        }

        public String getHandleDate() {
            return handleDate;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getTitle() {
            return title;
        }
    }
}
