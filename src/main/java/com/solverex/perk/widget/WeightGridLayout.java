/*
 * Sizes itself and places its children in a flowing run of rows. onMeasure measures each visible
 * child and adds up row heights to get its own size. onLayout repeats the same row-breaking walk
 * over the measured sizes to set positions, so the two loops must break rows the same way. GONE
 * children take no space in either pass.
 */
package com.solverex.perk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, left to right, starting a new row when the next child no longer
 * fits the width; each row is as tall as its tallest child. The callers size the tiles so that a
 * fixed number fills a row.
 */
public class WeightGridLayout extends ViewGroup {

    public WeightGridLayout(Context context) {
        super(context);
    }

    public WeightGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeightGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, every child fits on a single row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize;
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild removes this layout's padding from the width spec, and the height is
            // left unlimited, so each child reports its natural height.
            measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            // The x > 0 check puts a child wider than the row on a row of its own, instead of
            // leaving an empty row before it. With 300 pixels available and children of 100, 100
            // and 150, the third would reach 350, so it starts a second row.
            if (x > 0 && x + w > available) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row is added here because the loop only adds a row's height when the next row
        // starts.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // Without an exact width, the widest row plus padding is requested, and resolveSize then
        // caps it at an AT_MOST limit.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? widthSize : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are recomputed from the width actually laid out, which can differ from the width
        // used while measuring.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > available) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
