/*
 * Reply of a cash application, carrying the application's id as cashApplyId.
 */
package com.solverex.perk.task.bean;

public class CashApplyBean extends BaseBean {

    public static class Data {
        private String cashApplyId;

        public String getCashApplyId() {
            return cashApplyId;
        }
    }

    private Data data;

    public Data getData() {
        return data;
    }
}
