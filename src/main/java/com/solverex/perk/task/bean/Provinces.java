/*
 * Maps numeric province codes to names through three public structures: codes and names hold
 * matching entries at the same positions, and indexes maps each code back to its position. Callers
 * fill all three directly and must keep them in step, since lookups go from code to index through
 * indexes and then from index to name through names. Missing or out-of-range lookups return -1 or
 * an empty string instead of throwing.
 */
package com.solverex.perk.task.bean;

import android.util.SparseArray;

import java.util.ArrayList;

public class Provinces {
    public ArrayList<Integer> codes = new ArrayList<Integer>();
    public ArrayList<String> names = new ArrayList<String>();
    public SparseArray<Integer> indexes = new SparseArray<Integer>();

    /**
     * Empties all three structures together so they stay aligned for the next fill.
     */
    public void clear() {
        codes.clear();
        names.clear();
        indexes.clear();
    }

    public int getIndexByCode(int code) {
        // SparseArray.get returns the given default -1 when the code has no entry.
        return indexes.get(code, -1);
    }

    public int getCodeByIndex(int index) {
        // Bounds check avoids IndexOutOfBoundsException; with three codes stored, index 3 or -1
        // returns -1.
        if (index >= 0 && index < codes.size()) {
            return codes.get(index);
        }
        return -1;
    }

    public String getNameByCode(int code) {
        // A code missing from indexes yields -1, which fails the range test and gives an empty
        // string.
        int index = getIndexByCode(code);
        if (index >= 0 && index < names.size()) {
            return names.get(index);
        }
        return "";
    }
}
