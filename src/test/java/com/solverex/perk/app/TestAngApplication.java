package com.solverex.perk.app;

import com.solverex.perk.util.ToastUtils;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

import butterknife.internal.DebouncingOnClickListener;
import razerdp.basepopup.BasePopupInitializer;
import razerdp.basepopup.BasePopupSDK;

/**
 * The application Robolectric runs the tests with (it takes Test + the manifest's class): statics
 * that outlive a test are reset before the next, namely ButterKnife's one-click-per-frame gate, which
 * a test ending mid-frame leaves shut, and the one Toast ToastUtils keeps. Robolectric does not
 * create the manifest's content providers as a device does at start: BasePopup's, which hands the
 * library this application, is created here.
 */
public class TestAngApplication extends AngApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(ToastUtils.class, "toast", null);
        ReflectionHelpers.setStaticField(BasePopupSDK.class, "mApplicationContext", null);
        Robolectric.setupContentProvider(BasePopupInitializer.class);
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
