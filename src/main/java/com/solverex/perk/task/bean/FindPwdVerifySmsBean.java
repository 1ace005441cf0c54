/*
 * Holds the token returned after the SMS check in the find-login-password flow, which the
 * following submit carries.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

public class FindPwdVerifySmsBean extends BaseBean{
	private Data data;
	
	public Data getData() {
        return data;
    }

    // 短信校验结果数据对象
    public static class Data implements Serializable{
	    private static final long serialVersionUID = 1L;
	    private String verifySuccessToken;// 用于提交找回登录密码的Token

        public String getVerifySuccessToken() {
            return verifySuccessToken;
        }
    }
}
