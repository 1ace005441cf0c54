/*
 * Maps numeric region codes to names with parallel codes and names lists and a HashMap from code
 * to list position, plus a cityCode field that starts at -1. Callers fill the public structures
 * directly and must keep them aligned, and lookups fall back to -1 or an empty string.
 */
package com.solverex.perk.task.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class Regions {
    public ArrayList<Integer> codes = new ArrayList<Integer>();
    public ArrayList<String> names = new ArrayList<String>();
    public HashMap<Integer, Integer> indexes = new HashMap<>();
    /**
     * Starts at -1 and is not reset by clear, so it keeps its value across refills of the lists.
     */
    public int cityCode = -1;

    public void clear() {
        codes.clear();
        names.clear();
        indexes.clear();
    }

    public int getIndexByCode(int code) {
        // Checking containsKey first avoids unboxing a null Integer into the int return, which
        // would throw NullPointerException for an unknown code.
        if (indexes.containsKey(code)) {
            return indexes.get(code);
        } else
            return -1;
    }

    public int getCodeByIndex(int index) {
        // With two codes stored, only indexes 0 and 1 pass; anything else returns -1.
        if (index >= 0 && index < codes.size()) {
            return codes.get(index);
        }
        return -1;
    }

    public String getNameByCode(int code) {
        // An unknown code gives -1 from getIndexByCode, so the range test fails and an empty
        // string comes back.
        int index = getIndexByCode(code);
        if (index >= 0 && index < names.size()) {
            return names.get(index);
        }
        return "";
    }
}
