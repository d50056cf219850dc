/*
 * Tests the home tab's news list under Robolectric against the StubServer. publish appends items
 * straight into the server's news array and records them in added, which removeAddedNews drops
 * after each test. pull sends a fake drag gesture. frames steps the main looper and the clock in
 * 16 ms frames, so the pull-to-refresh animation can finish. The row helpers find list rows by
 * text, scrolling when needed. Taps are spaced by afterFastClickWindow.
 */
package com.welrivel.chengdueye.home;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrivel.chengdueye.AppTestSupport;
import com.welrivel.chengdueye.CleanUpAfterTest;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.presenter.PlatePresenter;
import com.welrivel.chengdueye.views.ActivityPlate;
import com.welrivel.chengdueye.views.CommentWithContentActivity;
import com.welrivel.chengdueye.views.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's news list, its refresh, paging and what its rows and tiles open. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsTest {
    @Rule
    public final CleanUpAfterTest cleanUp = new CleanUpAfterTest();

    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<JsonObject> added = new ArrayList<>();

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.grantPermissions();
        // Runs before each test, so the first tap of a test is not dropped as a double tap.
        tapsAllowed();
    }

    /** ClickUtils keeps the last tap's time (500 ms) across tests. */
    static void tapsAllowed() {
        afterFastClickWindow();
    }

    @After
    public void removeAddedNews() {
        StubServer server = AppTestSupport.server();
        synchronized (server) {
            // Removes exactly the objects publish put in, leaving the seeded news as it was.
            for (JsonObject n : added) server.all("news").remove(n);
        }
    }

    /** Publishes a text-only news item on the server, the way the newsroom would. */
    static JsonObject publish(List<JsonObject> added, String title, long timestamp) {
        StubServer server = AppTestSupport.server();
        JsonObject n = new JsonObject();
        // nid is set to the title, which carries the test's unique tag, so items never share an
        // id.
        n.addProperty("nid", title);
        n.addProperty("category", "1");
        n.addProperty("news_type", "1");
        n.addProperty("title", title);
        n.addProperty("come_from", "test");
        n.add("img_url", new JsonArray());
        // Timestamps are in seconds. Older items get smaller values: item 1 gets 1699999999 and
        // item 12 gets 1699999988, so item 12 sorts last.
        n.addProperty("timestamp", timestamp);
        n.addProperty("views", "1");
        n.add("likes", new JsonArray());
        n.add("dislikes", new JsonArray());
        synchronized (server) {
            server.all("news").add(n);
        }
        added.add(n);
        return n;
    }

    static MainActivity openHome() {
        MainActivity main = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // A seeded headline appearing is taken as the sign that the first page has loaded.
        AppTestSupport.waitFor("the news list", () -> texts(main).contains("成都地铁新线路今日开通运营"));
        return main;
    }

    static List<String> texts(MainActivity main) {
        return AppTestSupport.visibleTexts(main.findViewById(R.id.frameLayout));
    }

    /** A finger pulling the list down. */
    static void pull(View frame) {
        // The drag starts at y=20, moves in steps of 20 px from 40 to 400 (19 moves) and lifts at
        // 400. That is 380 px over 420 ms of event time, all at x=100.
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 400; y += 20) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /**
     * Lets frames pass (16 ms each, every task due run) until the condition holds and the main
     * looper has nothing more due: the pull-to-refresh frame animates by re-posting itself, which
     * a plain looper idle would run for ever at one instant.
     */
    static void frames(String what, BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Gives up to 1000 frames, about 16 s of clock time. Each frame runs at most 500 due
        // tasks, which caps a task that keeps re-posting itself at the same instant.
        for (int frame = 0; frame < 1000; frame++) {
            for (int task = 0; task < 500 && !looper.isIdle(); task++) looper.runOneTask();
            if (looper.isIdle() && condition.getAsBoolean()) return;
            // Moves the clock one frame ahead, then sleeps real time so background work such as
            // network calls can progress.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    static void scrollToEnd(RecyclerView rv) {
        // Scrolling to the last item is what makes the list load its next page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        AppTestSupport.waitFor("the list to lay out", () -> !rv.isLayoutRequested());
    }

    @Test
    public void listRefreshesWithNewCountAndPagesToTheEnd() {
        String tag = "T" + System.nanoTime();
        // Twelve old items are published so the list needs more than its first page to show them
        // all.
        for (int i = 1; i <= 12; i++) publish(added, "旧闻" + tag + "-" + i, 1700000000L - i);
        MainActivity main = openHome();
        assertTrue(texts(main).contains("成都发布冬季旅游线路推荐"));

        // Published after the home opened, with the current time, so only the pull can bring it
        // in.
        publish(added, "新鲜事" + tag, System.currentTimeMillis() / 1000);
        PtrFrameLayout frame = main.findViewById(R.id.basePtrFrame);
        pull(frame);
        View search = main.findViewById(R.id.fl_search);
        frames("the new-items notice", () -> AppTestSupport.visibleTexts(search).contains("为您推荐了1条新内容"));
        // Waits for the refresh to end and the content to sit back at the top before the next
        // pull.
        frames("the list back at the top", () -> !frame.isRefreshing() && frame.getContentView().getTop() == 0);
        assertTrue(texts(main).contains("新鲜事" + tag));
        pull(frame);
        // A second pull finds nothing new and shows a different notice.
        frames("the nothing-new notice", () -> AppTestSupport.visibleTexts(search).contains("暂无新内容"));
        frames("the list back at the top", () -> !frame.isRefreshing() && frame.getContentView().getTop() == 0);

        RecyclerView rv = main.findViewById(R.id.baseRecyclerView);
        AppTestSupport.waitFor("the second page", () -> {
            // Scrolls again on every poll, because each loaded page adds items below the old end.
            scrollToEnd(rv);
            return texts(main).contains("旧闻" + tag + "-12");
        });
        AppTestSupport.waitFor("the end of the list", () -> {
            scrollToEnd(rv);
            return texts(main).contains("没有更多了");
        });
    }

    @Test
    public void tilesRowsAndAvatarOpenWhatTheyName() {
        MainActivity main = openHome();
        main.findViewById(R.id.ll_zhuangxiu).performClick();
        // Read straight from the activity's shadow; the tile starts the board screen.
        Intent plate = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityPlate.class.getName(), plate.getComponent().getClassName());
        assertEquals("装修", plate.getStringExtra(PlatePresenter.KEY_NAME));
        assertEquals("3555", plate.getStringExtra(PlatePresenter.KEY_FID));

        afterFastClickWindow();
        rowWith(main, "成都地铁新线路今日开通运营").performClick();
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(CommentWithContentActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(0, news.getIntExtra("basecommentwithcontentpresenter.key", -1));
        assertEquals(1, news.getIntExtra("basecommentwithcontentpresenter.key_type", -1));
        assertEquals("2001", news.getStringExtra("basecommentwithcontentpresenter.key_nid"));

        RecyclerView rv = main.findViewById(R.id.baseRecyclerView);
        afterFastClickWindow();
        rowWithScrolling(main, rv, "视频：大熊猫基地的新生宝宝").performClick();
        Intent watch = shadowOf(main).getNextStartedActivity();
        assertEquals(0, watch.getIntExtra("basecommentwithcontentpresenter.key_type", -1));
        assertEquals("2003", watch.getStringExtra("basecommentwithcontentpresenter.key_nid"));

        afterFastClickWindow();
        rowWithScrolling(main, rv, "推广").performClick();
        // The ad row starts its activity from the application, so the intent is read from the
        // application's shadow.
        Intent ad = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(2, ad.getIntExtra(MainActivity.tabKey, -1));

        main.findViewById(R.id.sdv_header).performClick();
        DrawerLayout drawer = main.findViewById(R.id.root_view);
        AppTestSupport.waitFor("the drawer", () -> {
            // Each poll steps the drawer's settle animation forward, since nothing else runs it
            // here.
            drawer.computeScroll();
            return drawer.isDrawerOpen(main.findViewById(R.id.navigation_view));
        });
    }

    /** Waits out ClickUtils' 500 ms (wall clock) guard against double taps. */
    static void afterFastClickWindow() {
        try {
            // Sleeps 50 ms past the guard so the next tap is taken.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The list row (a direct child of the RecyclerView) that shows the text. */
    static View rowWith(MainActivity main, String text) {
        RecyclerView rv = main.findViewById(R.id.baseRecyclerView);
        // Only laid-out children are searched, so a row scrolled off screen is not found.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (AppTestSupport.visibleTexts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        return null;
    }

    static View rowWithScrolling(MainActivity main, RecyclerView rv, String text) {
        // A one-element array lets the lambda hand its result back to the method.
        View[] row = new View[1];
        AppTestSupport.waitFor(text, () -> {
            row[0] = rowWith(main, text);
            // Each miss scrolls the list 150 px further down before the next poll.
            if (row[0] == null) rv.scrollBy(0, 150);
            return row[0] != null;
        });
        return row[0];
    }
}
