/*
 * Holds a list of reward records under data, each record giving a title, an amount, when it
 * arrived, an order number, an earning time, a source and a handling date, all as strings. Record
 * implements Serializable, so the whole list can go through Java serialization with Data. setData
 * replaces the Data object as a whole.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RewardListBean extends BaseBean {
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
     * Serializable so that serializing Data with its items list does not fail on the records; with
     * no serialVersionUID declared, Java derives one from the fields.
     */
    public static class Record implements Serializable {

        private String title;
        private String amount;
        /**
         * Dates and times in this record are plain strings, so sorting or comparing them needs
         * parsing.
         */
        private String arrivedOn;
        private String orderNo;
        private String earningTime;
        private String from;
        private String handleDate;

        public String getAmount() {
            return amount;
        }

        public String getArrivedOn() {
            return arrivedOn;
        }

        public String getTitle() {
            return title;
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
    }
}
