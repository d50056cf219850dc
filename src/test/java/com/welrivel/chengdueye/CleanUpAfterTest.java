package com.welrivel.chengdueye;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;

import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.ClickUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * After each test: every screen the test opened is paused, stopped and destroyed as Android would,
 * the user is logged out and ClickUtils' double-tap guard is cleared. Open screens keep their
 * presenters subscribed to the app-wide RxBus, UserInfo keeps the login and ClickUtils the last
 * tap's time: all outlive a test and would otherwise act in the next one.
 * Use as {@code @Rule public final CleanUpAfterTest cleanUp = new CleanUpAfterTest();}
 */
public final class CleanUpAfterTest extends ExternalResource {
    private final List<Activity> open = new ArrayList<>();
    private final Set<Activity> started = new HashSet<>();
    private final Set<Activity> resumed = new HashSet<>();

    @Override
    protected void before() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle state) {
                open.add(a);
            }

            @Override
            public void onActivityStarted(Activity a) {
                started.add(a);
            }

            @Override
            public void onActivityResumed(Activity a) {
                resumed.add(a);
            }

            @Override
            public void onActivityPaused(Activity a) {
                resumed.remove(a);
            }

            @Override
            public void onActivityStopped(Activity a) {
                started.remove(a);
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                open.remove(a);
            }
        });
    }

    @Override
    protected void after() {
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity a = open.get(i);
            if (resumed.contains(a)) instrumentation.callActivityOnPause(a);
            if (started.contains(a)) instrumentation.callActivityOnStop(a);
            instrumentation.callActivityOnDestroy(a);
            // as Android does when it ends a screen: its window goes, so no layout pass reaches views it unbound
            if (a.getWindow().getDecorView().isAttachedToWindow()) {
                a.getWindowManager().removeViewImmediate(a.getWindow().getDecorView());
            }
        }
        boolean[] done = {false};
        AccountUtils.LogOut().subscribe(ok -> done[0] = true);
        AppTestSupport.waitFor("the log-out", () -> done[0]);
        try {
            Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
