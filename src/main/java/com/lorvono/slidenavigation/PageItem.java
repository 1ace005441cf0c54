/*
 * Immutable pair of a tab title and the fragment shown for that page.
 */
package com.lorvono.slidenavigation;

import base.BaseFragment;

/**
 * {@link ViewPageFragmentAdapter} 使用
 */
public final class PageItem {
    public final String title;
    public final BaseFragment fragment;

    public PageItem(String title, BaseFragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
