/*
 * Holds a name, an ID number and a cId string under data; getData returns null when no data was
 * set, and getcId keeps the field's lower-case c.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

public class RealNameBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        private String name;
        private String idNo;
        private String cId;

        public String getIdNo() {
            return idNo;
        }

        public String getName() {
            return name;
        }

        public String getcId() {
            return cId;
        }
    }
}
