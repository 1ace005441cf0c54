/*
 * Keeps a row of title tabs in step with a ViewPager. setViewPager attaches a page listener, and
 * notifyDataSetChanged then builds one TextView per adapter page. As pages scroll or get selected,
 * the listener updates scrollPosition, scrollOffset and selectedPosition. updateTabStyles restyles
 * the tabs from these fields, and onDraw places the underline and the indicator from them. The
 * style setters only store values and restyle the tabs that exist now. Tabs built later pick the
 * values up in notifyDataSetChanged, so the setters and the build may come in either order.
 */
package com.lorvono.slidenavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrollable row of page titles over a ViewPager. A tap on a title shows its page; the sliding
 * block is drawn under the title of the shown page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** true: the block follows the pager while it is dragged; false: it jumps to the selected tab. */
    public boolean slidingTag = true;

    /** true: the selected title is shown at textZoomInSize. */
    public boolean textSizeTag = false;

    /** Colour painted instead of the sliding block, -1 for the block drawable. */
    public int indicatorColor = -1;

    /** Colour of a line along the bottom of the strip, -1 for none. */
    public int underlineColor = -1;

    /**
     * The scroll view's only child. Each of its children is a TextView, which updateTabStyles
     * relies on when it casts them.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private Drawable slidingBlock;
    private ColorStateList titleColors;
    private int textSize = 14;
    private int textZoomInSize = 16;
    private boolean titleBold;
    private int[] tabPadding;
    /**
     * Left page of the current drag and how far, from 0 to 1, the pager has moved toward the next
     * page, as onPageScrolled reports them.
     */
    private int scrollPosition;
    private float scrollOffset;
    /**
     * Index of the selected page; it drives the tab styles and, when slidingTag is off, where the
     * block is drawn.
     */
    private int selectedPosition;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to at least the strip's width when the titles are narrower than
        // the screen.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; without this the underline and the indicator would
        // never be painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSlidingBlockDrawable(Drawable drawable) {
        slidingBlock = drawable;
        invalidate();
    }

    /** Title size in sp. */
    public void setTextSize(int size) {
        textSize = size;
        updateTabStyles();
    }

    /** Size in sp of the selected title when textSizeTag is set. */
    public void setTextZoomInSize(int size) {
        textZoomInSize = size;
        updateTabStyles();
    }

    /** true shows the selected title in bold. */
    public void setTextTitleSizeCoarsening(boolean bold) {
        titleBold = bold;
        updateTabStyles();
    }

    public void setTitleColors(ColorStateList colors) {
        titleColors = colors;
        updateTabStyles();
    }

    /** Padding of each tab, in pixels. */
    public void setTabPadding(int left, int top, int right, int bottom) {
        // Kept so that tabs created later by notifyDataSetChanged get the same padding.
        tabPadding = new int[]{left, top, right, bottom};
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setPadding(left, top, right, bottom);
        }
    }

    /** The row holding one TextView per page. */
    public ViewGroup getTabsLayoutTest() {
        return tabsContainer;
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Every call adds one more listener, so the strip should be given its pager only once.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollPosition = position;
                scrollOffset = positionOffset;
                // Redraws so the block follows the finger between two tabs.
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                updateTabStyles();
                scrollToTab(position);
                invalidate();
            }
        });
    }

    /** Builds one tab per page of the pager's adapter. */
    public void notifyDataSetChanged() {
        // Reads pager, so setViewPager must have been called first. Old tabs are dropped and
        // rebuilt from scratch.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A final copy of the index, so each tab's click handler keeps its own page number.
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            if (tabPadding != null) {
                tab.setPadding(tabPadding[0], tabPadding[1], tabPadding[2], tabPadding[3]);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Starts the block at rest under the current page, because no scroll event has arrived
        // yet.
        selectedPosition = pager.getCurrentItem();
        scrollPosition = selectedPosition;
        scrollOffset = 0f;
        updateTabStyles();
        invalidate();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == selectedPosition;
            // The selected state is what lets the ColorStateList choose the selected title colour.
            tab.setSelected(selected);
            if (titleColors != null) {
                tab.setTextColor(titleColors);
            }
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected && textSizeTag ? textZoomInSize : textSize);
            tab.setTypeface(null, selected && titleBold ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    private void scrollToTab(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab in the visible strip. For example, a 100-pixel tab at left 300 in a
            // 400-pixel strip scrolls to 300 - (400 - 100) / 2 = 150. HorizontalScrollView clamps
            // a negative target to 0 for the first tabs.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        if (underlineColor != -1) {
            paint.setColor(underlineColor);
            // A 1-pixel line along the bottom edge, across the full width of the tab row and not
            // only the visible part.
            canvas.drawRect(0, height - 1, tabsContainer.getWidth(), height, paint);
        }
        int position = slidingTag ? scrollPosition : selectedPosition;
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(position + 1);
        // Moves both edges toward the next tab in proportion to the drag. For example, a tab
        // spanning 100 to 180 with a next tab spanning 180 to 300, at offset 0.5, gives left 140
        // and right 240.
        if (slidingTag && scrollOffset > 0f && next != null) {
            left += (next.getLeft() - left) * scrollOffset;
            right += (next.getRight() - right) * scrollOffset;
        }
        if (indicatorColor != -1) {
            paint.setColor(indicatorColor);
            // The colour indicator is a fixed 4-pixel bar on the bottom edge, and it takes
            // precedence over the block drawable.
            canvas.drawRect(left, height - 4, right, height, paint);
        } else if (slidingBlock != null) {
            // A block drawable with no intrinsic height fills the whole height of the strip.
            int blockHeight = slidingBlock.getIntrinsicHeight() > 0 ? slidingBlock.getIntrinsicHeight() : height;
            slidingBlock.setBounds((int) left, height - blockHeight, (int) right, height);
            slidingBlock.draw(canvas);
        }
    }
}
