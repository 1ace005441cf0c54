/*
 * Reply of the message list, where Data holds Message entries with an id, title, status, creation
 * time, read flag, a string map desc and a detail url.
 */
package com.solverex.perk.task.bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MessageListBean extends BaseBean {

    public static class Message {
        private String messageId;
        private String title;
        private String targetStatus;
        private String createdOn;
        private boolean isRead;
        /**
         * desc is a LinkedHashMap, so its entries iterate in insertion order.
         */
        private LinkedHashMap<String, String> desc;
        private String detailUrl;

        public String getMessageId() {
            return messageId;
        }

        public String getTitle() {
            return title;
        }

        public String getTargetStatus() {
            return targetStatus;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public boolean isRead() {
            return isRead;
        }

        /**
         * This is the only setter on Message, so the read flag is the one field the client can
         * change in place.
         */
        public void setRead(boolean read) {
            isRead = read;
        }

        public LinkedHashMap<String, String> getDesc() {
            return desc;
        }

        public String getDetailUrl() {
            return detailUrl;
        }
    }

    public static class Data {
        /**
         * messages has no initializer, so it is null when the reply carries no list.
         */
        private ArrayList<Message> messages;

        public ArrayList<Message> getMessages() {
            return messages;
        }
    }

    private Data data;

    public Data getData() {
        return data;
    }
}
