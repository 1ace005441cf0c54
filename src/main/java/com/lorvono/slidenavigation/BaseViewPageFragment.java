/*
 * Abstract fragment that hosts a ViewPager with a tab strip shown either above or below it. Its
 * public fields are read only in onViewCreated, so a subclass must set them before the view is
 * built. There they are copied onto the strip and onto a new adapter, and then configureAdapter
 * lets the subclass add pages before one refresh. The adapter reports page changes back through
 * onPageSelected, which keeps selectedPage current, and onDestroy releases the adapter and drops
 * the view references.
 */
package com.lorvono.slidenavigation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import base.BaseFragment;

/**
 * slide show Fragment
 */
public abstract class BaseViewPageFragment extends BaseFragment implements ViewPageFragmentAdapter.OnViewPageAdapterPageSelectedListener {

    /**viewpager初始位置*/
    public int initialPosition = -1;


    /**    viewPager对应Fragment被缓存数量 */
    public int offscreenPageLimit = 0;

    /**
     * Resource IDs used in onViewCreated for the strip background, the sliding block drawable and
     * the title color handed to the adapter.
     */
    public int tabStripBackground = R.drawable.sliding_tab_strip_background;
    public int slidingBlockDrawable = R.drawable.image_sliding_block;
    public int titleColorRes = R.color.selector_slide_title;

    /** 是否滑动，默认true*/
    public boolean slidingEnabled = true;

    /** tag切换渐变文字效果.默认否*/
    public boolean textSizeEnabled = false;

    /** tag文字size*/
    public int textSize = 14;

    /** tab切换时标题大小变化比例,放大的size*/
    public int textZoomInSize = 16;
    /** 字体粗细 */
    public boolean titleSizeCoarsening;


    /** 选中tag标题颜色*/
    public int selectedColor = -1;
    /** 未选中标题颜色*/
    public int normalColor = -1;
    /** 指示器颜色*/
    public int indicatorColor = -1;
    /** 指示器颜色*/
    public int underlineColor = -1;

    /** tab显示方向，枚举SlidingShowOrientationEnum类内容*/
    public SlidingShowOrientationEnum orientation = SlidingShowOrientationEnum.TOP;


    /**
     * The last page the adapter reported, or the adapter's current page if none was reported
     * before onActivityCreated.
     */
    public PageItem selectedPage;

    public ViewPager viewPager;

    public ViewGroup tabsLayout;

    public PagerSlidingTabStrip tabStrip;

    public ViewPageFragmentAdapter adapter;


    @Override
    public int getLayoutResId() {
        return R.layout.base_viewpage_fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fills in the page only when onPageSelected has not already set one; this relies on
        // onViewCreated having built the adapter.
        if (selectedPage == null) {
            selectedPage = adapter.getCurrentPage();
        }
    }

    /**
     * Called from onViewCreated after the adapter has its listener and colors and before
     * notifyDataSetChanged, so pages added here appear in a single refresh.
     */
    public abstract void configureAdapter(ViewPageFragmentAdapter adapter);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run when no adapter was ever built, and clearing the
        // fields drops the references to the adapter and the views.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        tabStrip = null;
        tabsLayout = null;
    }

    @Override
    public void onPageSelected(PageItem page) {
        selectedPage = page;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Needs viewPager, so onViewCreated must already have run.
        outState.putInt("position", viewPager.getCurrentItem());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewPager = (ViewPager) view.findViewById(R.id.pager);

        switch (orientation) {
            case TOP:
                tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabstrip_top);
                view.findViewById(R.id.bottom_view).setVisibility(View.GONE);
                view.findViewById(R.id.tabstrip_bottom).setVisibility(View.GONE);
                break;
            case BOTTOM:
                tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabstrip_bottom);
                view.findViewById(R.id.top_view).setVisibility(View.GONE);
                view.findViewById(R.id.tabstrip_top).setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Styling is copied from the fields at this point, so changing a field later does not
        // affect this view.
        tabStrip.setBackgroundResource(tabStripBackground);
        tabStrip.setSlidingBlockDrawable(getResources().getDrawable(slidingBlockDrawable));
        tabStrip.slidingTag = slidingEnabled;
        tabStrip.textSizeTag = textSizeEnabled;
        tabStrip.setTextSize(textSize);
        tabStrip.setTextZoomInSize(textZoomInSize);
        tabStrip.setTextTitleSizeCoarsening(titleSizeCoarsening);

        // A new adapter is built for each view creation and tied to the child fragment manager,
        // the strip and the pager.
        adapter = new ViewPageFragmentAdapter(getChildFragmentManager(), tabStrip, viewPager);
        adapter.setOnPageSelectedListener(this);
        adapter.titleColorRes = titleColorRes;
        adapter.textSize = textSize;
        adapter.selectedColor = selectedColor;
        adapter.normalColor = normalColor;
        adapter.indicatorColor = indicatorColor;
        adapter.underlineColor = underlineColor;
        viewPager.setOffscreenPageLimit(offscreenPageLimit);
        configureAdapter(adapter);
        adapter.notifyDataSetChanged();

        // -1 means no initial page; any other negative value is clamped, so -5 opens page 0, while
        // 3 scrolls to page 3 with animation.
        if (initialPosition != -1) {
            viewPager.setCurrentItem(initialPosition < 0 ? 0 : initialPosition, true);
        }
        tabsLayout = tabStrip.getTabsLayoutTest();
    }

}
