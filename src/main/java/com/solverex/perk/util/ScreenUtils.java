/*
 * Static screen values and dp to px conversion. The four conversion names all go through dpToPx.
 */
package com.solverex.perk.util;

import android.content.Context;

public class ScreenUtils {

    /**
     * Set by the application at start-up.
     */
    public static int screenWidth;
    public static int screenSize;

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
