package com.lorvono.slidenavigation;

/**
 * Where BaseViewPageFragment shows its tab strip: above or below the pages.
 */
public enum SlidingShowOrientationEnum {
    TOP, BOTTOM
}
