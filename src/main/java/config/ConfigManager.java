/*
 * Looks up string resources by name at run time through the application context, using one shared
 * instance.
 */
package config;

import android.content.Context;

import com.solverex.perk.app.AngApplication;

/** Configured texts, read by name from the app's string resources. */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getString(String name) {
        Context context = AngApplication.getContext();
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
