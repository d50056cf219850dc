/*
 * Checks the start screen's ways into MainActivity using Robolectric and the shared stub server.
 * It covers the countdown, the skip button, a splash link passed as an Intent extra, and the
 * notice dot on the fourth tab. Each test starts with permissions granted, and the
 * CleanUpAfterTest rule closes its screens and logs out afterwards.
 */
package com.welrivel.chengdueye;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.welrivel.chengdueye.views.CommentWithContentActivity;

import com.welrivel.chengdueye.views.MainActivity;
import com.welrivel.chengdueye.views.StartActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        // The splash finishes itself once it has started MainActivity.
        assertTrue(start.isFinishing());

        MainActivity main = AppTestSupport.launch(next);
        DrawerLayout drawer = main.findViewById(R.id.root_view);
        View nav = main.findViewById(R.id.navigation_view);
        // Opened without the slide. waitFor still drives the looper until the drawer reports that
        // it is open.
        drawer.openDrawer(nav, false);
        AppTestSupport.waitFor("the drawer to open", () -> drawer.isDrawerOpen(nav));
        assertTrue(AppTestSupport.visibleTexts(nav).contains(main.getString(R.string.str_login_text)));
    }

    @Test
    public void skipOpensMainAtOnce() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.ll_jump).performClick();
        // Drains the main looper once, so the posted click handling runs before the started Intent
        // is read.
        AppTestSupport.waitFor("the tap to be handled", () -> true);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theSplashAdsLinkOpensWhatItNames() {
        // Builds an Intent like the one the splash ad sends, with a link in SPLASH_KEY.
        // MainActivity is expected to open the item it names and pass the number after nid= on as
        // an extra.
        Intent asJumpAdStartsIt = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("SPLASH_KEY", "dsc://app/news?nid=2001");
        MainActivity main = AppTestSupport.launch(asJumpAdStartsIt);
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(CommentWithContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("basecommentwithcontentpresenter.key_nid"));
    }

    @Test
    public void theJiwaiTabShowsADotForTheUsersNotices() {
        // Amy's jiwai post has one reply of another user; then ten.
        AppTestSupport.login("13800000002", "654321");
        // Runs twice against the same seeded post, padded first to one reply and then to ten. The
        // dot must show for both counts.
        for (int count : new int[]{1, 10}) {
            JsonArray replies = AppTestSupport.server().find("posts", "6001").getAsJsonArray("comments");
            while (replies.size() < count) {
                // Each added reply gets the cid 79 followed by the list's current size, and comes
                // from a different user id than the logged-in owner.
                replies.add(new JsonParser().parse("{\"cid\":\"79" + replies.size() + "\",\"uid\":\"1001\",\"ruid\":\"0\",\"rcid\":\"0\",\"message\":\"赞\",\"time\":1765712000}"));
            }
            MainActivity main = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
            // The second child of the fourth tab is taken as the dot view.
            View dot = ((ViewGroup) tabs.getChildAt(3)).getChildAt(1);
            AppTestSupport.waitFor("the dot with " + count + " notices", () -> dot.getVisibility() == View.VISIBLE);
        }
    }
}
