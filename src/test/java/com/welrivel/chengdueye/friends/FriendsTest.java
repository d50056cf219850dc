/*
 * Drives the friends screens under Robolectric against the StubServer. Each test logs in as a
 * seeded user, or signs up a new one, then walks the screens by launching the intent each screen
 * started. Earlier screens stay alive, so the friends list can be checked after actions taken on
 * the search, page or blacklist screens. Every tap goes through tap, which waits out the app's
 * double-tap guard first. row finds a list row by its visible text, search waits for results with
 * the refresh finished, and waitText polls the screen's text.
 */
package com.welrivel.chengdueye.friends;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrivel.chengdueye.AppTestSupport;
import com.welrivel.chengdueye.CleanUpAfterTest;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.UserPassportModel;
import com.welrivel.chengdueye.views.ConversationActivity;
import com.welrivel.chengdueye.views.FriendListActivity;
import com.welrivel.chengdueye.views.FriendSearchActivity;
import com.welrivel.chengdueye.views.PersonalCenterActivity;
import com.welrivel.chengdueye.views.SimpleListActivity;
import com.welrivel.chengdueye.widget.SwipeDragLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Friends list, search and add, blacklist, another user's page and threads, private chat. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    @Rule
    public final CleanUpAfterTest cleanUp = new CleanUpAfterTest();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        AppTestSupport.grantPermissions();
    }

    @Test
    public void searchAddAndBlacklistFromTheFriendsList() {
        AppTestSupport.login("13800000002", "654321");
        FriendListActivity list = openFriendList();
        // 小明 is a seeded friend of this user; the later steps add, blacklist and restore friends.
        waitText(list, "小明");

        // open asserts which activity the tap started before launching it.
        Activity search = open(list, R.id.fl_add_new_friend, FriendSearchActivity.class);
        search(search, "老王");
        tap(row(search, "老王").findViewById(R.id.icon_add_friend));
        // The add on the search screen updates the friends list that is still open underneath.
        waitText(list, "老王");
        assertTrue(texts(list).contains("2位好友"));

        // The row's avatar, not the row itself, opens the person's page.
        tap(row(list, "小明").findViewById(R.id.sdv_header));
        Activity page = AppTestSupport.launch(AppTestSupport.nextStarted(list));
        waitText(page, "加入黑名单");
        tap(page.findViewById(R.id.shield));
        // Blacklisting someone takes them off the friends list.
        AppTestSupport.waitFor("小明 to leave the friends list", () -> !texts(list).contains("小明"));

        Activity black = open(list, R.id.fl_add_new_black, SimpleListActivity.class);
        waitText(black, "小明");
        // Tapping a blacklist row removes it; the person then returns to the friends list.
        tap(row(black, "小明"));
        AppTestSupport.waitFor("小明 to leave the blacklist", () -> !texts(black).contains("小明"));
        waitText(list, "小明");
    }

    @Test
    public void anotherUsersPageListsTheirThreadsAndOpensTheChat() {
        AppTestSupport.login("13800000001", "123456");
        FriendListActivity list = openFriendList();
        waitText(list, "Amy");

        tap(row(list, "Amy").findViewById(R.id.sdv_header));
        // The intent is checked before launching, so a wrong target fails with the class name.
        Intent intent = AppTestSupport.nextStarted(list);
        assertEquals(PersonalCenterActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = AppTestSupport.launch(intent);
        waitText(page, "玉林路这家火锅太好吃了");
        assertTrue(texts(page).contains("Amy"));

        tap(page.findViewById(R.id.text_broke));
        Intent chat = AppTestSupport.nextStarted(page);
        // The chat intent names no component. Resolving it through the package manager fills one
        // in, so the class can be asserted and launched.
        chat.setComponent(chat.resolveActivity(page.getPackageManager()));
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        Activity conversation = AppTestSupport.launch(chat);
        assertEquals("Amy", ((TextView) conversation.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theFriendsSearchBoxFiltersFriendsByName() {
        AppTestSupport.login("13800000001", "123456");
        FriendListActivity list = openFriendList();
        waitText(list, "Amy");

        // ll_search searches existing friends, unlike fl_add_new_friend, which searches for new
        // ones.
        Activity search = open(list, R.id.ll_search, FriendSearchActivity.class);
        TextView input = search.findViewById(R.id.et_search);
        // A prefix is enough to match.
        input.setText("Am");
        AppTestSupport.waitFor("Amy found", () -> row(search, "Amy") != null);
        input.setText("zz");
        waitText(search, "没有搜到相关好友");
        assertFalse(texts(search).contains("Amy"));
    }

    @Test
    public void refusalsAreShown() {
        AppTestSupport.login("13800000001", "123456");
        FriendListActivity list = openFriendList();
        waitText(list, "Amy");
        Activity search = open(list, R.id.fl_add_new_friend, FriendSearchActivity.class);

        // Amy is a friend already: the server refuses, the app says adding failed.
        search(search, "Amy");
        tap(row(search, "Amy").findViewById(R.id.icon_add_friend));
        AppTestSupport.waitFor("the refusal", () -> "添加好友失败".equals(ShadowToast.getTextOfLatestToast()));

        // 老王's page is open to his friends only.
        search(search, "老王");
        // Tapping the result row, not its add icon, opens that user's page.
        tap(row(search, "老王"));
        Activity page = AppTestSupport.launch(AppTestSupport.nextStarted(search));
        // The page shows its retry view in place of the threads.
        AppTestSupport.waitFor("the page's error view", () -> {
            View retry = page.findViewById(R.id.ll_retry);
            return retry != null && retry.isShown();
        });
        assertFalse(texts(page).contains("周六社区跑步活动报名"));
        assertTrue(texts(page).contains("加载失败，点击重试"));
        assertTrue(page.findViewById(R.id.ll_retry).hasOnClickListeners());
    }

    @Test
    public void afterAReloadEachRowOpensItsOwnFriendsChat() throws Exception {
        // A new user, friends with the three seeded users.
        String phone = "137" + String.format("%08d", System.nanoTime() % 100000000L);
        UserPassportModel.getInstance().sendMsm("signup", phone).toBlocking().first();
        // The sign-up uses the code the server recorded for the phone, read back with lastSmsCode.
        UserPassportModel.getInstance().logupMsmWithPassword(AppTestSupport.server().lastSmsCode(phone), phone, "pw1234").toBlocking().first();
        AppTestSupport.login(phone, "pw1234");
        // Each addFriends call blocks until the server answers, so all three exist before the list
        // opens.
        for (String uid : new String[]{"1001", "1002", "1003"}) NewChengDuYanDataModel.getInstance().addFriends(uid).toBlocking().first();
        FriendListActivity list = openFriendList();
        waitText(list, "3位好友");

        // Deleting Amy, the first row, reloads the list: the friends below move up a row.
        tap(row(list, "Amy").findViewById(R.id.delete_friends));
        waitText(list, "2位好友");
        for (String name : new String[]{"老王", "小明"}) {
            // The whole row is a SwipeDragLayout that reacts to touch events itself.
            SwipeDragLayout friend = row(list, name).findViewById(R.id.do_chat_friends);
            Thread.sleep(510);   // ClickUtils' double-tap guard
            // A down and an up at the same point inside the row count as a tap for the layout.
            friend.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 10, 0));
            friend.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 10, 0));
            // The chat intent carries the friend's name as the title query parameter. Checking
            // each name shows the rows map to their own friend after the list shifted.
            assertEquals(name, AppTestSupport.nextStarted(list).getData().getQueryParameter("title"));
        }
    }

    // ---- helpers ----

    private static FriendListActivity openFriendList() {
        // Starts the friends list on its own, without going through the main screen.
        return AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), FriendListActivity.class));
    }

    /** Taps a view and starts the activity it opens, checking which one it is. */
    private static Activity open(Activity from, int id, Class<? extends Activity> expected) {
        tap(from.findViewById(id));
        Intent next = AppTestSupport.nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppTestSupport.launch(next);
    }

    /**
     * Types a name into the new-friend search and taps search, waiting for the results in place of the
     * recommendations and for the pull-to-refresh header to have closed.
     */
    private static void search(Activity search, String name) {
        ((TextView) search.findViewById(R.id.et_search)).setText(name);
        tap(search.findViewById(R.id.tv_search));
        PtrFrameLayout ptr = search.findViewById(R.id.basePtrFrame);
        // Requires three things together: a row with the name, the recommendations gone, and the
        // refresh header closed. A row alone could still belong to the recommendations.
        AppTestSupport.waitFor("results for " + name, () -> row(search, name) != null && !texts(search).contains("推荐好友") && !ptr.isRefreshing());
    }

    private static List<String> texts(Activity a) {
        return AppTestSupport.visibleTexts(a.getWindow().getDecorView());
    }

    private static void waitText(Activity a, String text) {
        AppTestSupport.waitFor(text + " on " + a.getClass().getSimpleName(), () -> texts(a).contains(text));
    }

    /** A tap, once the app's 500 ms double-tap guard (ClickUtils) has passed. */
    private static void tap(View v) {
        try {
            // Sleeps 10 ms longer than the guard's window to leave a margin.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        v.performClick();
    }

    /** The visible row of a list on the screen that shows the text, or null. */
    private static View row(Activity a, String text) {
        return row(a.getWindow().getDecorView(), text);
    }

    /**
     * Invisible views and non-groups end the search with null, so hidden rows and plain views are
     * never returned.
     */
    private static View row(View v, String text) {
        if (v.getVisibility() != View.VISIBLE || !(v instanceof ViewGroup)) return null;
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            View child = g.getChildAt(i);
            // Only a direct child of a RecyclerView is returned whole. The match is the row, not
            // the TextView inside it, and the first match in depth-first child order wins.
            if (v instanceof RecyclerView && AppTestSupport.visibleTexts(child).contains(text)) return child;
            View found = row(child, text);
            if (found != null) return found;
        }
        return null;
    }
}
