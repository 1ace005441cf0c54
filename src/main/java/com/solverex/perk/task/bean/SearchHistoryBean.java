package com.solverex.perk.task.bean;

import java.util.LinkedList;

/**
 * Search keywords kept in MMKV as Gson, newest last.
 */
public class SearchHistoryBean {
    private LinkedList<String> list = new LinkedList<>();

    public LinkedList<String> getList() {
        return list;
    }

    public void setList(LinkedList<String> list) {
        this.list = list;
    }
}
