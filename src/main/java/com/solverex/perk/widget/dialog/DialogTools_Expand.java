/*
 * Callback that receives a selection as an array of T.
 */
package com.solverex.perk.widget.dialog;

public interface DialogTools_Expand<T> {
    /**
     * 选择结果
     */
    public void result(T[] result);
}
