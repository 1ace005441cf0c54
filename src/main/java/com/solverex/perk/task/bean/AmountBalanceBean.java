/*
 * Carries the balance shown for a cash withdrawal. Data gives the total amount as a double,
 * whether a cash password and a withdrawal account exist, and the default CashAccount. CashAccount
 * holds an id, a platform name and the account text. The account field is never assigned in this
 * class, so check it for null before reading it.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

public class AmountBalanceBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        private boolean hasPassword; // 是否设置提现密码 false=否 true=是
        /**
         * Stored as a double, so values such as 0.1 are binary approximations; format the amount
         * for display rather than printing it raw.
         */
        private double amount;// 总金额
        private boolean hasToAccount; // 是否已有提现账户
        private CashAccount account; // 默认选中账户信息

        public CashAccount getAccount() {
            return account;
        }

        public double getAmount() {
            return amount;
        }

        public boolean isHasPassword() {
            return hasPassword;
        }

        public boolean isHasToAccount() {
            return hasToAccount;
        }
    }

    public static class CashAccount implements Serializable {
        private String aid;
        private String platform;// 提现账户平台名字
        private String toAccount; // 提现账户地址信息

        public String getAid() {
            return aid;
        }

        public String getPlatform() {
            return platform;
        }

        public String getToAccount() {
            return toAccount;
        }
    }
}
