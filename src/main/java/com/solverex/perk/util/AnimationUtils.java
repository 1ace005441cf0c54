/*
 * Builds slide animations for popups. The get and create names return the same kind of fresh
 * animation, since both go through slide.
 */
package com.solverex.perk.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Show and dismiss animations of the popups: slide in from the bottom, slide out to it.
 */
public class AnimationUtils {

    public static Animation getShowAnimation() {
        return slide(1f, 0f);
    }

    public static Animation createShowAnimation() {
        return getShowAnimation();
    }

    public static Animation getDismissAnimation() {
        return slide(0f, 1f);
    }

    public static Animation createDismissAnimation() {
        return getDismissAnimation();
    }

    /**
     * Moves only vertically, in units of the view's own height, where 1f is one full height below
     * its place and 0f is its place. Each call makes a new animation lasting 300 ms, so callers
     * never share one.
     */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }
}
