/*
 * Stores the application context and version name in statics when the process starts, and
 * initialises MMKV storage, region data and the screen width before any activity runs.
 */
package com.solverex.perk.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.solverex.perk.task.bean.Provinces;
import com.solverex.perk.util.ScreenUtils;
import com.tencent.mmkv.MMKV;

import region.RegionData;

/** The app's Application: the context and version name that code without a context of its own reads. */
public class AngApplication extends Application {
    /**
     * Set in onCreate and null before it; ApiClient.server reads resources through it, so no
     * request can be built before the Application exists.
     */
    private static Context context;
    public static String versionName;

    public static Context getContext() {
        return context;
    }

    public static Provinces getProvinces() {
        return RegionData.getProvinces();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        MMKV.initialize(this);
        RegionData.init(this);
        ScreenUtils.screenWidth = getResources().getDisplayMetrics().widthPixels;
        // screenSize is given the same pixel width as screenWidth.
        ScreenUtils.screenSize = ScreenUtils.screenWidth;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, versionName stays null.
            e.printStackTrace();
        }
    }
}
