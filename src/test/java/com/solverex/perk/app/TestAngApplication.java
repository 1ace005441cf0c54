package com.solverex.perk.app;

import com.solverex.perk.util.ToastUtils;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The application Robolectric runs the tests with (it takes Test + the manifest's class): statics
 * that outlive a test are reset before the next, namely ButterKnife's one-click-per-frame gate, which
 * a test ending mid-frame leaves shut, and the one Toast ToastUtils keeps.
 */
public class TestAngApplication extends AngApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(ToastUtils.class, "toast", null);
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
