/*
 * Wraps the reply to sending an SMS code while adding an account: the outer bean holds one Data,
 * whose only value is the SMS token, and both are read through getters only.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

public class AddAccountSmsBean extends BaseBean{
    private Data data;

    public Data getData() {
        return data;
    }

    // 添加账户发送验证码
    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        private String smsToken;// 验证码Token，用于提交时校验使用

        public String getSmsToken() {
            return smsToken;
        }
    }
}
