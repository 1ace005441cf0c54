/*
 * Carries the reply to adding goods to the cart: one Data with a single int count, which stays 0
 * if nothing assigns it because it is a primitive.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

public class AddShopCartBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        private static final long serialVersionUID = 1L;
        private int count;

        public int getCount() {
            return count;
        }
    }
}
