package com.welrivel.chengdueye;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.welrivel.chengdueye.views.MainActivity;
import com.welrivel.chengdueye.views.StartActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final CleanUpAfterTest cleanUp = new CleanUpAfterTest();

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.grantPermissions();
    }

    @Test
    public void splashCountsDownThenOpensMainWithDrawer() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = AppTestSupport.nextStarted(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        MainActivity main = AppTestSupport.launch(next);
        DrawerLayout drawer = main.findViewById(R.id.root_view);
        View nav = main.findViewById(R.id.navigation_view);
        drawer.openDrawer(nav, false);
        AppTestSupport.waitFor("the drawer to open", () -> drawer.isDrawerOpen(nav));
        assertTrue(AppTestSupport.visibleTexts(nav).contains(main.getString(R.string.str_login_text)));
    }

    @Test
    public void skipOpensMainAtOnce() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.ll_jump).performClick();
        AppTestSupport.waitFor("the tap to be handled", () -> true);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
