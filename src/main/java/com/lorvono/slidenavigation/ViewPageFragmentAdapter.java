package com.lorvono.slidenavigation;

import android.content.res.ColorStateList;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Shows the added pages in the ViewPager and their titles in the tab strip, styled with the
 * public fields, and reports each newly selected page.
 */
public class ViewPageFragmentAdapter extends FragmentPagerAdapter {

    public interface OnViewPageAdapterPageSelectedListener {
        void onPageSelected(PageItem page);
    }

    /** Colour state list (by state_selected) of the titles. */
    public int titleColorRes = R.color.selector_slide_title;
    /** Title size in sp. */
    public int textSize = 14;
    /** Title colours of the selected and the other tabs; both must be set (not -1) to replace titleColorRes. */
    public int selectedColor = -1;
    public int normalColor = -1;
    /** Colour of the indicator under the selected tab, -1 for the strip's sliding block. */
    public int indicatorColor = -1;
    /** Colour of the strip's bottom line, -1 for none. */
    public int underlineColor = -1;

    private final ArrayList<PageItem> pages = new ArrayList<>();
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private OnViewPageAdapterPageSelectedListener listener;
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (listener != null && position < pages.size()) {
                listener.onPageSelected(pages.get(position));
            }
        }
    };

    public ViewPageFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip tabStrip, ViewPager viewPager) {
        super(fm);
        this.tabStrip = tabStrip;
        this.viewPager = viewPager;
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabStrip.setViewPager(viewPager);
    }

    public void setOnPageSelectedListener(OnViewPageAdapterPageSelectedListener listener) {
        this.listener = listener;
    }

    public void addPage(PageItem page) {
        pages.add(page);
    }

    /** The page the pager shows, or null when there is none. */
    public PageItem getCurrentPage() {
        int current = viewPager == null ? -1 : viewPager.getCurrentItem();
        return current >= 0 && current < pages.size() ? pages.get(current) : null;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    /** Refreshes the pager and rebuilds the tabs, with the styling fields applied. */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (tabStrip == null) {
            return;
        }
        ColorStateList colors;
        if (selectedColor != -1 && normalColor != -1) {
            colors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{selectedColor, normalColor});
        } else {
            colors = tabStrip.getResources().getColorStateList(titleColorRes);
        }
        tabStrip.setTitleColors(colors);
        tabStrip.setTextSize(textSize);
        tabStrip.indicatorColor = indicatorColor;
        tabStrip.underlineColor = underlineColor;
        tabStrip.notifyDataSetChanged();
    }

    /** Drops the pages and the links to the pager, strip and listener. */
    public void release() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pages.clear();
        listener = null;
        tabStrip = null;
        viewPager = null;
    }
}
