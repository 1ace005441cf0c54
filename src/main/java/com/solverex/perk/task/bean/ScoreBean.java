/*
 * Holds score figures under data: a total, a limit, an ineffective amount and a rule link, all
 * strings that callers must parse before any arithmetic. Only getters are declared, and getData
 * returns null when no data was set.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

public class ScoreBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        private String total;
        private String limit;
        private String ineffective;
        private String ruleUrl;

        public String getIneffective() {
            return ineffective;
        }

        public String getLimit() {
            return limit;
        }

        public String getRuleUrl() {
            return ruleUrl;
        }

        public String getTotal() {
            return total;
        }
    }
}
