package com.solverex.perk.task.bean;

import java.io.Serializable;

/**
 * The reply wrapper every bean shares: {"code":200,"msg":"...","data":...}.
 */
public class BaseBean implements Serializable {
    private int code;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public boolean isStatusSuccess() {
        return code == 200;
    }
}
