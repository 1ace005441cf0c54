package com.solverex.perk.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

/** The app's Application: the context and version name that code without a context of its own reads. */
public class AngApplication extends Application {
    private static Context context;
    public static String versionName;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
