/*
 * Holds shipment tracking for an after-sale case. Data gives the carrier name, the tracking number
 * and a list of Express entries, each a pair of text and time. Data can be replaced through
 * setData. Express is a non-static inner class, so it needs an enclosing ExpressBean instance to
 * be created.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

// 售后详情 物流信息 返回参数
public class ExpressBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    // 基础数据对象
    public static class Data implements Serializable {
        /**
         * Changing this explicit serialVersionUID stops Data serialized earlier from being read
         * back.
         */
        private static final long serialVersionUID = -5302034546050385509L;
        private ArrayList<Express> items;
        private String expressCompany;
        private String expressNo;

        public String getExpressCompany() {
            return expressCompany;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public ArrayList<Express> getItems() {
            return items;
        }
    }

    public class Express implements Serializable {
        private String expressInfo;
        /**
         * The time is kept as text, so items stay in list order; nothing here parses or sorts by
         * time.
         */
        private String expressTime;

        public String getExpressInfo() {
            return expressInfo;
        }

        public String getExpressTime() {
            return expressTime;
        }
    }
}
