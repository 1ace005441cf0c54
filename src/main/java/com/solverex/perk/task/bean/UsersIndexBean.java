/*
 * Models a user home screen: getData returns a Data object combining profile values (avatar,
 * nickname, level), an IncomeBean of balance strings, an OrderBean of per-state order counts,
 * banner entries and several counters and flags. Data, IncomeBean, OrderBean and Banner are static
 * nested classes, so each can be built without an outer instance. Setters exist only for avatar,
 * nickname, level, income and order, letting a caller refresh those parts of a received Data while
 * the rest stays as delivered.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UsersIndexBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;

        private String avatar;
        /**
         * income and order are nested objects and stay null if never assigned, so callers must
         * check them before calling their getters.
         */
        private IncomeBean income;
        private OrderBean order;
        private String nickname;
        private String assistant;
        private int level;
        private String appShareQrCode;
        /**
         * An int without constants here; callers interpret its codes, and it reads 0 if unset.
         */
        private int supplierStatus;
        private int cashNext;
        private int increasedFans;
        /**
         * Two independent flags; nothing here links hasCertification and goCertification.
         */
        private boolean hasCertification;
        private boolean goCertification;

        //首页广告图
        private ArrayList<Banner> banners;
        /**
         * couponCount and unreadNoticeCount are plain ints and read 0 when never assigned, which
         * callers cannot tell apart from a real zero.
         */
        private int couponCount;
        private int unreadNoticeCount;

        public String getAppShareQrCode() {
            return appShareQrCode;
        }

        public String getAssistant() {
            return assistant;
        }

        public String getAvatar() {
            return avatar;
        }

        public ArrayList<Banner> getBanners() {
            return banners;
        }

        public int getCashNext() {
            return cashNext;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public IncomeBean getIncome() {
            return income;
        }

        public int getIncreasedFans() {
            return increasedFans;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public OrderBean getOrder() {
            return order;
        }

        public int getSupplierStatus() {
            return supplierStatus;
        }

        public int getUnreadNoticeCount() {
            return unreadNoticeCount;
        }

        public boolean isGoCertification() {
            return goCertification;
        }

        public boolean isHasCertification() {
            return hasCertification;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIncome(IncomeBean income) {
            this.income = income;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        /**
         * Banner is Serializable without a serialVersionUID, so Java derives one from its shape;
         * the same holds for IncomeBean and OrderBean.
         */
        public static class Banner implements Serializable {
            /**
             * type decides nothing within this class; callers read it alongside url and productId.
             */
            private String bannerImage,url,productId;
            private int type;

            public String getBannerImage() {
                return bannerImage;
            }

            public String getProductId() {
                return productId;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

        }

        public static class IncomeBean implements Serializable {
            /**
             * Income figures are strings, so they are shown as delivered and need parsing before
             * any sum.
             */
            private String balance;
            private String estimateIncome;
            private String totalIncome;

            public String getBalance() {
                return balance;
            }

            public String getEstimateIncome() {
                return estimateIncome;
            }

            public String getTotalIncome() {
                return totalIncome;
            }
        }

        public static class OrderBean implements Serializable {

            /**
             * Counts per order state as ints, each 0 when never assigned.
             */
            private int cancelled;
            private int wait2Pay;
            private int wait2Receive;
            private int wait2Ship;

            public int getCancelled() {
                return cancelled;
            }

            public int getWait2Pay() {
                return wait2Pay;
            }

            public int getWait2Receive() {
                return wait2Receive;
            }

            public int getWait2Ship() {
                return wait2Ship;
            }

        }
    }
}
