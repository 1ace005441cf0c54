/*
 * Holds a list of score records under data, each with a handling time, a score and a title, all
 * kept as strings. getData or getRecords returns null when no value was set, and the list is
 * returned as stored, not copied.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ScoreDetailsBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        private ArrayList<Records> records;

        public ArrayList<Records> getRecords() {
            return records;
        }
    }

    /**
     * Each entry keeps its score as text, so totals need parsing first.
     */
    public static class Records {
        private String handledOn;
        private String score;
        private String title;

        public String getHandledOn() {
            return handledOn;
        }

        public String getScore() {
            return score;
        }

        public String getTitle() {
            return title;
        }
    }

}
