/*
 * Reply of income details, holding a total amount as a string and incomeInfo, string pairs kept in
 * a LinkedHashMap so they iterate in the order they were put.
 */
package com.solverex.perk.task.bean;

import java.util.LinkedHashMap;

public class IncomeDetailsBean extends BaseBean {

    public static class Data {
        private String amount;
        private LinkedHashMap<String, String> incomeInfo;

        public String getAmount() {
            return amount;
        }

        public LinkedHashMap<String, String> getIncomeInfo() {
            return incomeInfo;
        }
    }

    private Data data;

    public Data getData() {
        return data;
    }
}
