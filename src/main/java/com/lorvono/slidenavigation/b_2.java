package com.lorvono.slidenavigation;

import android.os.Bundle;

import java.util.ArrayList;

import base.BaseFragment;

/**
 * The sliding-tab fragment: one page per title, each page a new instance of the class at the same
 * index, given its index as page argument (BaseFragment.getParam()). Built with the chained
 * setters below (their short names are the ones the callers use).
 */
public class b_2 extends BaseViewPageFragment {

    private static final String ARG_TITLES = "titles";
    private static final String ARG_PAGES = "pages";

    /** Padding of each tab (left, top, right, bottom, pixels); null keeps the default. */
    public int[] tabPadding;

    /** A new, empty instance. */
    public static b_2 i() {
        return new b_2();
    }

    /** Titles and page classes (BaseFragment subclasses), index for index. */
    public b_2 h(String[] titles, ArrayList<Class<?>> pages) {
        ArrayList<String> names = new ArrayList<>();
        for (Class<?> page : pages) {
            names.add(page.getName());
        }
        // Kept in the arguments so a fragment recreated by the system has its pages too.
        Bundle args = new Bundle();
        args.putStringArray(ARG_TITLES, titles);
        args.putStringArrayList(ARG_PAGES, names);
        setArguments(args);
        return this;
    }

    /** Number of pages kept on each side of the shown one. */
    public b_2 p(int limit) {
        offscreenPageLimit = limit;
        return this;
    }

    /** Title size in sp. */
    public b_2 n(int size) {
        textSize = size;
        return this;
    }

    public b_2 k(SlidingShowOrientationEnum orientation) {
        this.orientation = orientation;
        return this;
    }

    /** Padding of each tab: left, top, right, bottom (pixels). */
    public b_2 j(int left, int top, int right, int bottom) {
        tabPadding = new int[]{left, top, right, bottom};
        return this;
    }

    /** Whether the sliding block follows the pages while they are dragged. */
    public b_2 o(boolean enabled) {
        slidingEnabled = enabled;
        return this;
    }

    /** Background of the tab strip and the block drawn under the selected tab. */
    public b_2 l(int stripBackground, int blockDrawable) {
        tabStripBackground = stripBackground;
        slidingBlockDrawable = blockDrawable;
        return this;
    }

    /** Colour state list (by state_selected) of the titles. */
    public b_2 m(int colorRes) {
        titleColorRes = colorRes;
        return this;
    }

    @Override
    public void configureAdapter(ViewPageFragmentAdapter adapter) {
        if (tabPadding != null) {
            tabStrip.setTabPadding(tabPadding[0], tabPadding[1], tabPadding[2], tabPadding[3]);
        }
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        String[] titles = args.getStringArray(ARG_TITLES);
        ArrayList<String> pages = args.getStringArrayList(ARG_PAGES);
        for (int index = 0; index < pages.size(); index++) {
            BaseFragment page;
            try {
                page = (BaseFragment) Class.forName(pages.get(index)).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create page " + pages.get(index), e);
            }
            Bundle pageArgs = new Bundle();
            pageArgs.putInt(BaseFragment.ARG_PARAM, index);
            page.setArguments(pageArgs);
            adapter.addPage(new PageItem(titles[index], page));
        }
    }
}
