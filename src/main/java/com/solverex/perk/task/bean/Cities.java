/*
 * Keeps parallel lists of city codes and names plus a SparseArray from each code to its list
 * position, so a lookup goes from code to index to name. codes and names must be filled in step,
 * and indexes must map each code to that same position. clear empties all three but leaves
 * provinceCode. Lookups return -1 or an empty string, rather than throwing, when a code or index
 * is unknown.
 */
package com.solverex.perk.task.bean;

import android.util.SparseArray;

import java.util.ArrayList;

public class Cities {
    // 城市数据下发，包含对应的Id和名字，map用来方便查询
    public ArrayList<Integer> codes = new ArrayList<Integer>();
    public ArrayList<String> names = new ArrayList<String>();
    public SparseArray<Integer> indexes = new SparseArray<Integer>();
    /**
     * -1 means no province is recorded yet; clear does not reset this value.
     */
    public int provinceCode = -1;//高级区域选择，记录当前省份code

    public void clear() {
        codes.clear();
        names.clear();
        indexes.clear();
    }

    /**
     * Example: with codes [110, 120], index 1 gives 120, while index 2 or -1 gives -1.
     */
    public int getCodeByIndex(int index) {
        if (index >= 0 && index < codes.size()) {
            return codes.get(index);
        }
        return -1;
    }

    public int getIndexByCode(int code) {
        // SparseArray.get with a default returns -1 for a code that was never put, so unknown
        // codes come back as -1.
        return indexes.get(code, -1);
    }

    /**
     * Example: code 120 mapped to index 1 returns names[1]; an unmapped code gets index -1, fails
     * the range check and returns "".
     */
    public String getNameByCode(int code) {
        int index = getIndexByCode(code);
        if (index >= 0 && index < names.size()) {
            return names.get(index);
        }
        return "";
    }
}
