/*
 * Carries the result of the check made before a cash password is reset: a success flag and a
 * verification token that the later set-password submit carries.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

public class FindCashPwdVerifyBean extends BaseBean{
    private Data data;

    public Data getData() {
        return data;
    }

    // 校验结果数据对象
    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        private String verification;// 用于提交设置密码时的校验Token
        /**
         * A primitive boolean, so it is false unless assigned.
         */
        private boolean isSuccess;// 0:false 1:true

        public String getVerification() {
            return verification;
        }

        public boolean isSuccess() {
            return isSuccess;
        }
    }
}
