/*
 * Holds reward figures under data: a total, separate amounts labelled promotion, taoke, retail,
 * jdUnion, manager and specialAward, and a rule string. Every value is a string, so callers must
 * parse them before doing arithmetic, and nothing here checks that the parts add up to the total.
 * setData replaces the whole Data object.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

public class RewardBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;


        private String total;
        private String promotion;
        private String taoke;
        private String retail;
        private String jdUnion;
        private String manager;
        /**
         * Kept as a string beside the amounts and returned unchanged by getRule.
         */
        private  String rule ;
        private String specialAward;

        public String getJdUnion() {
            return jdUnion;
        }

        public String getManager() {
            return manager;
        }

        public String getPromotion() {
            return promotion;
        }

        public String getRetail() {
            return retail;
        }

        public String getRule() {
            return rule;
        }

        public String getSpecialAward() {
            return specialAward;
        }

        public String getTaoke() {
            return taoke;
        }
        public String getTotal() {
            return total;
        }
    }
}
