package com.solverex.perk.task.bean;

import java.io.Serializable;

/**
 * The reply wrapper every bean shares: {"code":200,"msg":"...","data":...}.
 */
public class BaseBean implements Serializable {
    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isStatusSuccess() {
        return code == CODE_SUCCESS;
    }
}
