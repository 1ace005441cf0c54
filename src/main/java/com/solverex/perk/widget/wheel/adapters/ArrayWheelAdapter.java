/*
 * Supplies a wheel's item count and texts from a list, showing each item by its toString().
 */
package com.solverex.perk.widget.wheel.adapters;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Wheel items taken from an array or a list; each item shows as its toString().
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private final List<T> items;

    public ArrayWheelAdapter(Context context, T[] items) {
        // Arrays.asList gives a list backed by the array, so later writes to the array show in the
        // wheel.
        this(context, Arrays.asList(items));
    }

    public ArrayWheelAdapter(Context context, List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        // An index outside 0..size-1 yields null, and a null item yields an empty text; with 3
        // items, index 3 gives null.
        if (index >= 0 && index < items.size()) {
            T item = items.get(index);
            return item == null ? "" : item.toString();
        }
        return null;
    }
}
