/*
 * Holds the home-screen user profile reply. Data carries the nickname, avatar, counters, role and
 * distribution level, a set of feature flags and several nested groups. Reward lists earnings as
 * strings. TackBackCookie holds a base URL with one key and value. OpenIm holds a user id and
 * password, and Badges holds two counts and a nullable startup flag. Besides setData on the outer
 * bean, only hasCashPassword, the public isSpecial and isKa fields, and the OpenIm fields can be
 * changed after the bean is built.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

public class HomeBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        private static final long serialVersionUID = 1L;

        private String nickname; // 昵称
        private String avatar; // 头像
        /**
         * A nested object that is returned as stored and never assigned here, so callers must
         * handle null.
         */
        private TackBackCookie tackBackCookie;
        private int noStockCount;
        private int unReadMessage; // int类型，未读消息数,
        /**
         * The field is named rewardV2 but exposed through getReward, so renaming either one must
         * keep the pair linked.
         */
        private Reward rewardV2;// 奖励金额
        /**
         * The listed role values are 1, 2 and 4; getRole returns the int as stored without
         * decoding it.
         */
        private int role; // int类型，用户类型 1=微微株 2=地区经理 4=物流管家
        private int spreadLevel; // int类型，分销等级 0=未开通分销 1=二级分销 2=三级分销
        private boolean isPlacesUser; // 大地铺用户
        private boolean canEditNickname; // true=能修改
        private boolean tackbackStartup; // true=能够启动
        private String tackbackStartupUrl; // 启动地址
        private Badges badges;
        private OpenIm openIm;
        /**
         * isSpecial and isKa are public, so other code can set them directly as well as read them
         * through isSpecial() and isKa().
         */
        public boolean isSpecial, isKa;// 1=true 特批
        private boolean hasCashPassword; // true=有 false=没有 提现密码
        private String guideUrl;// 新手引导地址
        private boolean allowSetPriceTemplate;// true=可以 false=不可以 启动价格模版

        public String getGuideUrl() {
            return guideUrl;
        }

        public String getAvatar() {
            return avatar;
        }

        public Badges getBadges() {
            return badges;
        }

        public String getNickname() {
            return nickname;
        }

        public int getNoStockCount() {
            return noStockCount;
        }

        public OpenIm getOpenIm() {
            return openIm;
        }

        /**
         * Returns the rewardV2 field, not a field named reward.
         */
        public Reward getReward() {
            return rewardV2;
        }

        public int getRole() {
            return role;
        }

        public int getSpreadLevel() {
            return spreadLevel;
        }

        public TackBackCookie getTackBackCookie() {
            return tackBackCookie;
        }

        public String getTackbackStartupUrl() {
            return tackbackStartupUrl;
        }

        public int getUnReadMessage() {
            return unReadMessage;
        }

        public boolean isAllowSetPriceTemplate() {
            return allowSetPriceTemplate;
        }

        public boolean isCanEditNickname() {
            return canEditNickname;
        }

        public boolean isHasCashPassword() {
            return hasCashPassword;
        }

        public boolean isKa() {
            return isKa;
        }

        public boolean isPlacesUser() {
            return isPlacesUser;
        }

        public boolean isSpecial() {
            return isSpecial;
        }

        public boolean isTackbackStartup() {
            return tackbackStartup;
        }

        /**
         * Lets a caller update the cash-password flag in place, for example after a password is
         * set, without fetching a new bean.
         */
        public void setHasCashPassword(boolean hasCashPassword) {
            this.hasCashPassword = hasCashPassword;
        }

        /**
         * All amounts are strings, so sums need parsing first; kaRebate has no comment here and is
         * read the same way as the others.
         */
        public static class Reward implements Serializable {
            private String promote; // 转赚金额
            private String retail; // 散批金额
            private String wage; // 工钱
            private String wholesale; // 批发金额
            private String kaRebate;

            public String getKaRebate() {
                return kaRebate;
            }

            public String getPromote() {
                return promote;
            }


            public String getRetail() {
                return retail;
            }


            public String getWage() {
                return wage;
            }

            public String getWholesale() {
                return wholesale;
            }
        }

        /**
         * Groups a base URL with one key and value pair; the three are read separately, and
         * nothing here joins them.
         */
        public static class TackBackCookie implements Serializable {
            private String baseUrl;
            private String key;
            private String value;

            public String getBaseUrl() {
                return baseUrl;
            }

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }


        /**
         * Holds a user id and password with setters, so both can be filled in or replaced after
         * the bean is built.
         */
        public static class OpenIm implements Serializable {
            private String userId;
            private String password;

            public String getPassword() {
                return password;
            }

            public String getUserId() {
                return userId;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

        }

        /**
         * startup is a boxed Boolean, so getStartup can return null, and unboxing that into a
         * boolean throws a NullPointerException; distribute and subDealer are ints that read 0
         * when never assigned.
         */
        public static class Badges implements Serializable {
            private int distribute; // 一级分销商
            private Boolean startup;
            private int subDealer; // 二级分销商

            public int getDistribute() {
                return distribute;
            }

            public Boolean getStartup() {
                return startup;
            }

            public int getSubDealer() {
                return subDealer;
            }
        }

    }
}
