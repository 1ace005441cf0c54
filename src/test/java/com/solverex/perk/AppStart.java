/*
 * Starts the app as a launcher would, against the backend server that BackendTest runs, and prints
 * the screen reached after two seconds of main-looper time. That report is a popup's texts, the
 * next activity's class name, or the launcher's own texts. Other tests reuse launch() and
 * texts(View), and this test passes only if a popup or a started activity follows.
 */
package com.solverex.perk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: runs the backend stand-in, launches the manifest's launcher activity, lets the
 * two-second splash pass and prints the screen reached. README: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends BackendTest {

    /** Launches the launcher activity as the home screen would and lets the splash pass. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so the test follows whatever
        // activity that names; the class is loaded by name to build it.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Advancing the looper's clock two seconds runs the delayed work the splash posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /** The texts a view tree shows, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Visibility is checked only on TextViews, so the children of a hidden ViewGroup are still
        // walked. Hidden or empty TextViews add nothing, and the depth-first walk keeps the texts
        // in tree order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        Intent next = shadowOf(activity).peekNextStartedActivity();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StringBuilder screen = new StringBuilder("Screen reached: ").append(activity.getClass().getSimpleName());
        // A showing popup is reported first, then a started activity, else the launcher's window
        // texts; the assertion accepts only the first two.
        if (popup != null && popup.isShowing()) {
            screen.append(" with a popup showing:\n  ").append(String.join("\n  ", texts(popup.getContentView())));
        } else if (next != null) {
            screen.append(" -> ").append(next.getComponent().getClassName());
        } else {
            screen.append(" showing:\n  ").append(String.join("\n  ", texts(activity.getWindow().getDecorView())));
        }
        System.out.println(screen);
        assertTrue(popup != null || next != null);
    }
}
