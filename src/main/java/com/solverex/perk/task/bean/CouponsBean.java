/*
 * Carries a coupon list reply in which each Coupon has an id, amount, description, time span,
 * condition, product id, type and status, plus an isCheck flag the caller can toggle. Unlike most
 * beans here, Data can be replaced through setData. Coupon is a non-static inner class, so
 * creating one needs an enclosing CouponsBean instance.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponsBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * The explicit serialVersionUID ties serialized Data to this value; changing it makes
         * forms serialized earlier unreadable.
         */
        private static final long serialVersionUID = -1234726924187240697L;
        private ArrayList<Coupon> coupons;

        public ArrayList<Coupon> getCoupons() {
            return coupons;
        }
    }

    public class Coupon implements Serializable {
        private String couponId, amount, couponDesc, usefulTimespan, condition, productId;
        private int couponType, status;
        private boolean isCheck;

        public String getAmount() {
            return amount;
        }

        public String getCondition() {
            return condition;
        }

        public String getCouponDesc() {
            return couponDesc;
        }

        public String getCouponId() {
            return couponId;
        }

        public int getCouponType() {
            return couponType;
        }

        public String getProductId() {
            return productId;
        }

        public int getStatus() {
            return status;
        }

        public String getUsefulTimespan() {
            return usefulTimespan;
        }

        public boolean isCheck() {
            return isCheck;
        }

        /**
         * The only mutator in Coupon; isCheck holds selection state and is kept separate from
         * status.
         */
        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }
    }
}
