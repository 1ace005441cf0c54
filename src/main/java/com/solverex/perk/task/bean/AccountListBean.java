/*
 * Reply holding a list of accounts, where each item reuses WalletsIndexBean's DefaultAccount type
 * so both replies share one account shape.
 */
package com.solverex.perk.task.bean;

import java.util.ArrayList;

public class AccountListBean extends BaseBean {

    public static class Data {
        /**
         * items has no initializer, so it stays null when the reply carries no list.
         */
        private ArrayList<WalletsIndexBean.Data.DefaultAccount> items;

        public ArrayList<WalletsIndexBean.Data.DefaultAccount> getItems() {
            return items;
        }
    }

    private Data data;

    public Data getData() {
        return data;
    }
}
