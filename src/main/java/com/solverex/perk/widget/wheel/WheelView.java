/*
 * Draws the rows around the current item of a WheelViewAdapter and shifts them by a pixel offset.
 * Drags reach doScroll straight from a GestureDetector; a fling starts a Scroller whose positions
 * computeScroll feeds to doScroll on each frame. doScroll turns the offset into whole-row steps of
 * the current item and keeps only the part-row remainder, so the current item changes and
 * listeners hear of it while the wheel moves, not only at the end. Once the finger is up and the
 * scroller has stopped, snap rounds the remainder to the nearest row.
 */
package com.solverex.perk.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.solverex.perk.widget.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the centre row is the current item; dragging or flinging it moves
 * the current item, and every change is reported to the changing listeners.
 */
public class WheelView extends View {

    /**
     * The measured height is this many rows; onDraw draws one further row above and below.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int ITEM_PADDING_DP = 10;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    /** Pixels the items are moved from their rest place while dragging or flinging. */
    private int scrollingOffset;
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    private int lastScrollY;
    /** True while a finger is on the wheel; the rows snap into place only after it lifts. */
    private boolean touching;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_PADDING_DP, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        // Fixed at construction: the font's line spacing plus the padding above and below, e.g. a
        // spacing of 21 with 30 padding gives 81 pixels.
        itemHeight = (int) (textPaint.getFontSpacing() + 2 * padding);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling; the touching flag keeps computeScroll from
                // snapping until the finger lifts.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the old position minus the new one, so it is negated to make the
                // offset follow the finger: moving down raises the offset and brings lower indices
                // toward the centre.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The scroller starts at 0 and lastScrollY is reset to match, so computeScroll
                // passes only the steps since the last frame. The very wide bounds leave stopping
                // at the ends to computeScroll.
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // The current item is pulled into the new range without notifying listeners: at item 7, a
        // new adapter of 4 items gives 3 and an empty one gives 0.
        scrollingOffset = 0;
        if (currentItem >= itemsCount()) {
            currentItem = Math.max(0, itemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Makes the item at index current; an index outside the adapter's items is ignored.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        // Setting the index already current notifies no one.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        // Iterating a copy lets a listener add listeners during its callback without disturbing
        // the loop.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /** Moves the items by delta pixels, stepping the current item for each whole row passed. */
    private void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Whole rows passed are taken off the current item; integer division truncates toward
        // zero. With row height 50, item 5 and offset 120, the target is 3 and the offset keeps
        // 20; an offset of -70 gives target 6 and keeps -20.
        int target = currentItem - scrollingOffset / itemHeight;
        target = Math.max(0, Math.min(count - 1, target));
        // Only the rows actually stepped, after clamping, are removed from the offset, so motion
        // past an end stays in the offset until the limits below trim it.
        scrollingOffset -= (currentItem - target) * itemHeight;
        if (target == 0) {
            // At the first item the rows may move at most half a row down, and at the last item
            // half a row up, so the wheel cannot be pulled far past its ends.
            scrollingOffset = Math.min(scrollingOffset, itemHeight / 2);
        }
        if (target == count - 1) {
            scrollingOffset = Math.max(scrollingOffset, -itemHeight / 2);
        }
        // Notifies the changing listeners when the whole-row step changed the current item.
        setCurrentItem(target);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // From the first move on, the parent may not take the drag away from the wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            // If a fling has started, the scroller is running and snapping is left to
            // computeScroll after the fling.
            if (scroller.isFinished()) {
                snap();
            }
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
            int count = itemsCount();
            // A fling that has run into the first or last item is stopped and snapped instead of
            // pushing on against the limit.
            if ((currentItem == 0 && scrollingOffset > 0) || (currentItem == count - 1 && scrollingOffset < 0)) {
                scroller.forceFinished(true);
                snap();
            } else {
                postInvalidateOnAnimation();
            }
        } else if (scrollingOffset != 0 && !touching) {
            snap();
        }
    }

    /** Rounds a part-row offset to the nearest row. */
    private void snap() {
        // More than half a row rounds on to the next row, otherwise back: with row height 50, an
        // offset of 30 scrolls 20 more, which steps the current item and leaves 0; an offset of 20
        // is simply dropped.
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            doScroll(scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset);
        }
        scrollingOffset = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        // Width is that of the widest item text plus horizontal padding; every item's text is
        // measured on each measure pass.
        for (int i = 0; i < itemsCount(); i++) {
            CharSequence text = viewAdapter.getItemText(i);
            if (text != null) {
                width = Math.max(width, (int) textPaint.measureText(text.toString()) + getPaddingLeft() + getPaddingRight());
            }
        }
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        // resolveSize fits the wanted size to the parent's measure spec.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerY = getHeight() / 2;
        // Two lines bound the centre row, one row high around the vertical middle.
        int top = centerY - itemHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        int count = itemsCount();
        // With five visible rows this is 3, so rows from current minus 3 to current plus 3 are
        // drawn and a row sliding in during a scroll already shows.
        int half = VISIBLE_ITEMS / 2 + 1;
        // Ascent is negative, so this shifts the baseline so that the text is centred on each
        // row's y.
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            CharSequence text = viewAdapter.getItemText(i);
            if (text == null) {
                continue;
            }
            // A row's centre is the view's middle plus its distance from the current item in rows,
            // plus the offset: with middle 125, row height 50 and offset 20, the next item sits at
            // 195.
            float y = centerY + (i - currentItem) * itemHeight + scrollingOffset;
            textPaint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
            canvas.drawText(text.toString(), getWidth() / 2f, y + baseline, textPaint);
        }
    }
}
