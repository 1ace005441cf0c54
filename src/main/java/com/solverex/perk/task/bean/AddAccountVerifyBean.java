/*
 * Holds the result of a verification step when adding an account. The outer bean carries one Data
 * with the default account, whether a cash password is set, a verify token, the id of the account
 * being added and its type. Only type can be changed after the bean is built, through setType;
 * every other value is read-only in this class.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

public class AddAccountVerifyBean extends BaseBean{
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;

        private WalletsIndexBean.Data.DefaultAccount defaultAccount;// 默认账户
        private boolean hasCashPassword;// 是否设置提现密码
        private String verifyToken;// 校验结果，用于校验成功后，所有操作校验使用
        private String cashAccountId;// 添加账户操作时传递
        private String type;//类型 1:微信 2:支付宝 3:银行卡

        public String getCashAccountId() {
            return cashAccountId;
        }

        public WalletsIndexBean.Data.DefaultAccount getDefaultAccount() {
            return defaultAccount;
        }

        public String getType() {
            return type;
        }

        public String getVerifyToken() {
            return verifyToken;
        }

        public boolean isHasCashPassword() {
            return hasCashPassword;
        }

        /**
         * The only setter in Data, so type is the one field a caller can overwrite; keep it to the
         * 1/2/3 codes listed on the field.
         */
        public void setType(String type) {
            this.type = type;
        }

    }
}
