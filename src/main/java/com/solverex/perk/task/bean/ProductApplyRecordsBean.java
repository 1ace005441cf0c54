/*
 * Wraps a response whose data holds a list of apply records, each carrying an id, title, image,
 * apply time as text and an integer status. Only getters are declared, so the records are
 * read-only through this class; getData or getRecords returns null when no value was set.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductApplyRecordsBean extends BaseBean {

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

    public static class Records {
        private String applyId;
        private String title;
        private String image;
        private String applyTime;
        private int status;

        public String getApplyId() {
            return applyId;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getImage() {
            return image;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }
    }
}
