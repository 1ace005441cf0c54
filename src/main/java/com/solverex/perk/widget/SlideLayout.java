/*
 * Reveals a row's menu by scrolling the whole layout horizontally between 0 and the menu's width,
 * without moving the children themselves. The child references are read after inflation, and the
 * menu width after every measure. The menu is moved beside the content after every layout. Touch
 * handling then calls scrollTo during a drag and starts a Scroller animation on release, which
 * computeScroll applies frame by frame. The open flag, together with the listener calls, records
 * whether the menu counts as shown.
 */
package com.solverex.perk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A row whose first child is the content and second child the menu, laid out to the right of the
 * content. Dragging the row left reveals the menu; on release it opens fully or closes. The
 * OnStateChangeListener hears of each drag, open and close.
 */
public class SlideLayout extends FrameLayout {

    private View contentView;
    private View menuView;
    /**
     * Upper bound of the horizontal scroll. It is 0 when there is no second child, which keeps the
     * row closed.
     */
    private int menuWidth;
    private final Scroller scroller;
    /**
     * Minimum sideways travel, in pixels, before a move counts as a drag. It comes from the
     * system's scaled touch slop.
     */
    private final int touchSlop;

    /**
     * startX and startY mark the down point for the slop checks. lastX is the previous event's x,
     * used for per-move deltas.
     */
    private float startX, startY, lastX;
    private boolean dragging;
    private boolean open;

    private OnStateChangeListener onStateChangeListener;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read only here, so both children must come from inflation. getChildAt returns null for a
        // missing index, and the null checks elsewhere rely on that.
        contentView = getChildAt(0);
        menuView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        menuWidth = menuView == null ? 0 : menuView.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (menuView != null && contentView != null) {
            int contentRight = contentView.getRight();
            // FrameLayout would stack the menu on top of the content. It is shifted so its left
            // edge meets the content's right edge, out of view until the row scrolls.
            menuView.layout(contentRight, menuView.getTop(), contentRight + menuView.getMeasuredWidth(), menuView.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = lastX = ev.getX();
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepts only once horizontal travel passes the slop and also exceeds vertical
                // travel. Taps and vertical scrolls therefore still reach the children and the
                // parent list.
                if (Math.abs(ev.getX() - startX) > touchSlop && Math.abs(ev.getX() - startX) > Math.abs(ev.getY() - startY)) {
                    // A sideways drag belongs to the row, not to its children.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = lastX = ev.getX();
                startY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The delta is taken from the previous event, so a finger moving left gives a
                // negative dx and the scroll offset grows.
                float dx = ev.getX() - lastX;
                lastX = ev.getX();
                if (!dragging && Math.abs(ev.getX() - startX) > touchSlop) {
                    dragging = true;
                    // From now on, the parent may not take this gesture over for its own vertical
                    // scrolling.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (onStateChangeListener != null) {
                        onStateChangeListener.onMove(this);
                    }
                }
                if (dragging) {
                    int x = (int) (getScrollX() - dx);
                    // Clamped to the range 0 to menuWidth. With a 120-pixel menu, a scroll of 110
                    // and a dx of -20 give 130, which is held at 120.
                    scrollTo(Math.max(0, Math.min(menuWidth, x)), getScrollY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Past half the menu, the row opens. With a 120-pixel menu, an offset of 61
                    // opens and 60 closes.
                    if (getScrollX() > menuWidth / 2) {
                        openMenu();
                    } else {
                        closeMenu();
                    }
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void openMenu() {
        // Animates from the current offset to menuWidth. The flag and onOpen are set at once, not
        // when the animation ends.
        scroller.startScroll(getScrollX(), getScrollY(), menuWidth - getScrollX(), 0);
        invalidate();
        open = true;
        if (onStateChangeListener != null) {
            onStateChangeListener.onOpen(this);
        }
    }

    public void closeMenu() {
        scroller.startScroll(getScrollX(), getScrollY(), -getScrollX(), 0);
        invalidate();
        // onClose fires only if the row was marked open or is still offset, so closing a row
        // already at rest stays silent.
        if (open || getScrollX() != 0) {
            open = false;
            if (onStateChangeListener != null) {
                onStateChangeListener.onClose(this);
            }
        }
    }

    @Override
    public void computeScroll() {
        // While the Scroller is running, each frame applies its current position and asks for
        // another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public interface OnStateChangeListener {
        void onOpen(SlideLayout slideLayout);

        void onMove(SlideLayout slideLayout);

        void onClose(SlideLayout slideLayout);
    }
}
