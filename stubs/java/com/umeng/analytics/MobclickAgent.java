// Stand-in for Umeng's com.umeng.analytics.MobclickAgent (analytics, an outside service: a plain
// stand-in, nothing is sent): page resume/pause record nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
