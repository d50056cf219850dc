package com.welrivel.chengdueye.friends;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welrivel.chengdueye.AppTestSupport;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.views.FriendListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.grantPermissions();
    }

    private static List<String> texts(Activity a) {
        return AppTestSupport.visibleTexts(a.getWindow().getDecorView());
    }

    private static void waitText(Activity a, String text) {
        try {
            AppTestSupport.waitFor(text + " on " + a.getClass().getSimpleName(), () -> texts(a).contains(text));
        } catch (Throwable t) {
            System.out.println("TEXTS " + texts(a));
            throw t;
        }
    }

    /**
     * Like AppTestSupport.waitFor, but the clock moves on between runs of the messages due: ultra-ptr's autoRefresh
     * scrolls its header by re-posting itself until a Scroller timed by that clock finishes, so an idle at one
     * instant never ends.
     */
    private static void waitStepping(String what, java.util.function.BooleanSupplier condition) {
        org.robolectric.shadows.ShadowLooper main = shadowOf(android.os.Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            if (System.currentTimeMillis() > end) org.junit.Assert.fail("timed out waiting for " + what);
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(16));
            for (int i = 0; i < 100 && !main.isIdle(); i++) main.runOneTask();
            if (main.isIdle() && condition.getAsBoolean()) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A tap, after the app's 500 ms double-tap guard (ClickUtils) has passed. */
    private static void tap(View v) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        v.performClick();
    }

    /** The view with the given id in the row of a list under root that shows the text. */
    private static View inRow(View root, String text, int id) {
        if (root instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) root;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                if (AppTestSupport.visibleTexts(row).contains(text)) return id == 0 ? row : row.findViewById(id);
            }
        } else if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = inRow(g.getChildAt(i), text, id);
                if (v != null) return v;
            }
        }
        return null;
    }

    @Test
    public void explore() {
        AppTestSupport.login("13800000002", "654321");
        FriendListActivity list = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), FriendListActivity.class));
        waitText(list, "小明");
        System.out.println("LIST: " + texts(list));
        tap(list.findViewById(R.id.fl_add_new_friend));
        Activity search = AppTestSupport.launch(AppTestSupport.nextStarted(list));
        System.out.println("SEARCH0: " + texts(search));
        ((TextView) search.findViewById(R.id.et_search)).setText("老王");
        tap(search.findViewById(R.id.tv_search));
        waitStepping("result", () -> texts(search).contains("老王") && !texts(search).contains("推荐好友"));
        System.out.println("SEARCH: " + texts(search));
        tap(inRow(search.getWindow().getDecorView(), "老王", R.id.icon_add_friend));
        waitText(list, "老王");
        System.out.println("LIST2: " + texts(list));
        tap(inRow(list.getWindow().getDecorView(), "小明", R.id.sdv_header));
        Activity page = AppTestSupport.launch(AppTestSupport.nextStarted(list));
        waitText(page, "大家周末都去哪儿玩");
        System.out.println("PAGE: " + texts(page));
        tap(page.findViewById(R.id.shield));
        AppTestSupport.waitFor("gone", () -> !texts(list).contains("小明"));
        System.out.println("LIST3: " + texts(list));
        tap(list.findViewById(R.id.fl_add_new_black));
        Activity black = AppTestSupport.launch(AppTestSupport.nextStarted(list));
        waitText(black, "小明");
        System.out.println("BLACK: " + texts(black));
        tap(inRow(black.getWindow().getDecorView(), "小明", 0));
        waitText(list, "小明");
        System.out.println("BLACK2: " + texts(black));
        tap(page.findViewById(R.id.text_broke));
        Intent chat = AppTestSupport.nextStarted(page);
        System.out.println("CHAT INTENT " + chat);
        Intent resolved = new Intent(chat).setComponent(chat.resolveActivity(page.getPackageManager()));
        Activity conv = AppTestSupport.launch(resolved);
        System.out.println("CONV: " + texts(conv));
    }
}
