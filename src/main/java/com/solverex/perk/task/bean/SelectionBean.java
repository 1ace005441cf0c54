/*
 * Wraps a list of notices: getData returns the Data holder, whose notices list holds Messages
 * entries with title, subtitle, banner and id strings. Data can be replaced through setData, while
 * Messages fields have no setters in this class.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectionBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        private ArrayList<Messages> notices;

        public ArrayList<Messages> getNotices() {
            return notices;
        }
    }

    /**
     * Messages is Serializable without a declared serialVersionUID, so Java computes one from the
     * class shape and any field change alters it.
     */
    public static class Messages implements Serializable {
        private String title;
        private String subTitle;
        private String banner;
        private String noticeId;

        public String getBanner() {
            return banner;
        }

        public String getNoticeId() {
            return noticeId;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

    }
}
