package com.solverex.perk.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The account list of the select-account screen: a list measuring all its rows, for use inside a
 * ScrollView. Its callers set only an adapter and an item click listener.
 */
public class NestedSwipeMenuListView extends NestedListView {

    public NestedSwipeMenuListView(Context context) {
        super(context);
    }

    public NestedSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedSwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
