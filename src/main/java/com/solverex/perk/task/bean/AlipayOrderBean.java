/*
 * Reply of an order request carrying one string, alipay, read through getData().getAlipay().
 */
package com.solverex.perk.task.bean;

public class AlipayOrderBean extends BaseBean {

    public static class Data {
        private String alipay;

        public String getAlipay() {
            return alipay;
        }
    }

    private Data data;

    public Data getData() {
        return data;
    }
}
