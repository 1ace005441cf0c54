/*
 * Carries the data for a pop-up alert. Data holds a lucky-draw address, a share address, the
 * isAlert and isShowGif flags and a Notice. Notice holds the announcement's banner image, jump
 * URL, two titles and a numeric id. According to the field comment, the notice is only meant to be
 * shown when isAlert is true, so test isAlert before using getNotice.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

public class AlertNoticeBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    // 弹框数据对象
    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        private String luckyDrawUrl; // 抽奖地址
        private boolean isAlert;// 1=true 0=false 是否弹框
        private boolean isShowGif;
        private Notice notice; // 系统公告(只有isAlert==true的情况下才可视)
        private String wxShareLuckyDrawUrl; // 分享到微信

        public String getLuckyDrawUrl() {
            return luckyDrawUrl;
        }

        public Notice getNotice() {
            return notice;
        }

        public String getWxShareLuckyDrawUrl() {
            return wxShareLuckyDrawUrl;
        }

        public boolean isAlert() {
            return isAlert;
        }

        public boolean isShowGif() {
            return isShowGif;
        }
    }

    // 系统公告
    public static class Notice implements Serializable {
        private String banner;// 弹框图片
        private String descUrl;// 跳转的url
        private String mainTitle;
        /**
         * noticeId is a primitive int, so an id that is never assigned reads as 0.
         */
        private int noticeId;
        private String title;

        public String getBanner() {
            return banner;
        }

        public String getDescUrl() {
            return descUrl;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public int getNoticeId() {
            return noticeId;
        }

        public String getTitle() {
            return title;
        }
    }
}
