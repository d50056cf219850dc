/*
 * Robolectric tests of the JiWai tab on a tall screen: its all, mine and nearby lists, topic
 * pages, post details with reply and like, and the send screen with images, places and topics.
 * Screens are launched through this class's own launch so that tearDown can end them in reverse
 * order and log out. Helpers find the JiWaiListFragment of a given type among the activity's
 * fragments and their children, and turn its rows into lists of visible texts. Tests poll those
 * texts with AppTestSupport.waitFor and check the stub server's posts for what was sent.
 */
package com.welrivel.chengdueye.jiwai;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welrivel.chengdueye.AppTestSupport;
import com.welrivel.chengdueye.CleanUpAfterTest;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.views.ActivityJiwaiDetails;
import com.welrivel.chengdueye.views.ActivityJiwaiLocation;
import com.welrivel.chengdueye.views.ActivitySendJiwai;
import com.welrivel.chengdueye.views.LoginActivity;
import com.welrivel.chengdueye.views.MainActivity;
import com.welrivel.chengdueye.views.StartActivity;
import com.welrivel.chengdueye.views.fragment.JiWaiFragment;
import com.welrivel.chengdueye.views.fragment.JiWaiListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The JiWai tab: its lists and topics, a post's details with reply and like, publishing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class JiWaiTest {
    @Rule
    public final CleanUpAfterTest cleanUp = new CleanUpAfterTest();

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.grantPermissions();
    }

    /**
     * Screens are ended after each test: their presenters listen on the app-wide RxBus, which outlives
     * a test, and would otherwise answer the next test's events. The user is logged out again.
     */
    @After
    public void tearDown() {
        // Walks the list from the end so that screens are destroyed in the reverse of the order
        // they were opened.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        logOut();
    }

    /** AccountUtils.LogOut, whose account removal answers on the main looper. */
    private static void logOut() {
        boolean[] done = {false};
        // The logout answers asynchronously, so the flag set in its subscriber is polled until it
        // turns true.
        AccountUtils.LogOut().subscribe(ok -> done[0] = true);
        AppTestSupport.waitFor("the logout", () -> done[0]);
    }

    /**
     * Controllers of every screen launched in the current test, in launch order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** AppTestSupport.launch, keeping the screen for tearDown. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        // Resolves the activity class from the intent's component name, then setup() creates,
        // starts and resumes it.
        ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        opened.add(c);
        // Runs work the new screen posted to the main looper before the test reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** From the launcher to MainActivity, then a tap on its fourth tab (叽歪). */
    private MainActivity openJiWaiTab() throws ClassNotFoundException {
        StartActivity start = launch(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        start.findViewById(R.id.ll_jump).performClick();
        MainActivity main = launch(AppTestSupport.nextStarted(start));
        // The TabLayout's first child is the strip that holds the tab views.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        // Index 3 is the fourth tab.
        strip.getChildAt(3).performClick();
        return main;
    }

    private static View jiwai(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the root view of the first JiWaiFragment found; the test fails if there is
            // none.
            if (f instanceof JiWaiFragment) return f.getView();
        }
        throw new AssertionError("no JiWaiFragment");
    }

    /** The list of one JiWai page (type 1 all, 2 mine, 3 nearby) once its view exists, else null. */
    private static RecyclerView list(FragmentActivity main, String type) {
        for (Fragment host : main.getSupportFragmentManager().getFragments()) {
            List<Fragment> pages = new ArrayList<>(host.getChildFragmentManager().getFragments());
            pages.add(host);   // JiWaiFragment holds its pages; a topic's screen holds its list itself
            for (Fragment f : pages)
                if (f instanceof JiWaiListFragment && type.equals(((JiWaiListFragment) f).getType()) && f.getView() != null)
                    return f.getView().findViewById(R.id.baseRecyclerView);
        }
        // Null until the page's fragment has a view, which rows treats as no rows.
        return null;
    }

    /** The row of a list that shows the given text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (AppTestSupport.visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        // Only the rows currently attached to the RecyclerView are searched.
        throw new AssertionError("no row shows " + text);
    }

    /** The texts of each row of one JiWai page. */
    private static List<List<String>> rows(FragmentActivity main, String type) {
        List<List<String>> rows = new ArrayList<>();
        RecyclerView list = list(main, type);
        // A missing list gives an empty result, so waitFor conditions can call this before the
        // page exists.
        for (int j = 0; list != null && j < list.getChildCount(); j++) rows.add(AppTestSupport.visibleTexts(list.getChildAt(j)));
        return rows;
    }

    private static String firstContent(MainActivity main, String type) {
        List<List<String>> rows = rows(main, type);
        // Takes the second text of the first row, the post content after the author name; returns
        // "" for no rows or a short row, so polls compare without index errors.
        return rows.isEmpty() || rows.get(0).size() < 2 ? "" : rows.get(0).get(1);
    }

    private static void selectTab(MainActivity main, int i) {
        ((TabLayout) jiwai(main).findViewById(R.id.tabLayout)).getTabAt(i).select();
    }

    @Test
    public void allListShowsSeededPostsNearbyOnlyPlacedOnesAndMineAsksForLogin() throws Exception {
        logOut();
        MainActivity main = openJiWaiTab();
        // The rows are matched through their joined toString, so one contains check covers all
        // texts of all rows.
        AppTestSupport.waitFor("the seeded posts", () -> rows(main, "1").toString().contains("#美食#排队两小时的甜品"));
        assertTrue(rows(main, "1").toString().contains("#随手拍#今天的天空好蓝"));

        TextView food = row(list(main, "1"), "#美食#排队两小时的甜品").findViewById(R.id.tv_content);
        ((Spanned) food.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(food);
        FragmentActivity topic = launch(AppTestSupport.nextStarted(main));
        AppTestSupport.waitFor("the topic's posts", () -> !rows(topic, "1").isEmpty());
        String topicPosts = rows(topic, "1").toString();
        // The topic screen lists only posts carrying that topic.
        assertTrue(topicPosts, topicPosts.contains("排队两小时的甜品") && !topicPosts.contains("今天的天空好蓝"));

        selectTab(main, 2);
        AppTestSupport.waitFor("the nearby list", () -> rows(main, "3").toString().contains("今天的天空好蓝"));
        String near = rows(main, "3").toString();
        // A nearby row shows content, time and distance; the post without a place must not appear.
        assertTrue(near, near.contains("#随手拍#今天的天空好蓝, 2025-12-14 11:00, 0.4km") && !near.contains("排队两小时的甜品"));

        selectTab(main, 1);
        // A logged-out user selecting mine is sent to login.
        Intent login = AppTestSupport.nextStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /**
     * Image bytes written to a cache file and handed back from the picker as the one picked item.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @Test
    public void loggedInUserPublishesPostWithImageAndPlace() throws Exception {
        AppTestSupport.login("13800000001", "123456");
        MainActivity main = openJiWaiTab();
        AppTestSupport.waitFor("the all list", () -> !rows(main, "1").isEmpty());
        jiwai(main).findViewById(R.id.send_jiwai).performClick();
        ActivitySendJiwai send = launch(AppTestSupport.nextStarted(main));
        String text = "春熙路的银杏黄了 " + System.nanoTime();
        ((TextView) send.findViewById(R.id.edit_content)).setText(text);

        RecyclerView images = send.findViewById(R.id.recyclerView);
        // Before any pick the image grid holds a single add cell.
        AppTestSupport.waitFor("the add-image cell", () -> images.getChildCount() == 1);
        images.getChildAt(0).performClick();
        Intent pick = AppTestSupport.nextStarted(send);
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        File file = new File(send.getCacheDir(), "picked.png");
        Files.write(file.toPath(), PNG);
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // Returns the picker's result to the send screen as if the user had picked this one file.
        shadowOf(send).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        // The grid then shows the picked image plus the add cell.
        AppTestSupport.waitFor("the picked image", () -> images.getChildCount() == 2);

        Thread.sleep(550);   // ClickUtils drops a tap within 500 ms (wall clock) of the splash's skip tap
        send.findViewById(R.id.ll_location).performClick();
        ActivityJiwaiLocation location = launch(AppTestSupport.nextStarted(send));
        RecyclerView placeList = location.findViewById(R.id.recyclerView);
        // The place list starts with the no-place row, then the user's own position and its
        // distance 0米.
        assertEquals(Arrays.asList("不使用位置", "我的位置", "0米"), AppTestSupport.visibleTexts(placeList).subList(0, 3));
        row(placeList, "天府广场").performClick();
        // Choosing a place closes the location screen and writes its name back to the send screen.
        assertTrue(location.isFinishing());
        assertEquals("天府广场", ((TextView) send.findViewById(R.id.text_location)).getText().toString());

        send.findViewById(R.id.text_send).performClick();
        AppTestSupport.waitFor("the post to be sent", send::isFinishing);
        // A sent post is expected at the head of the all list.
        AppTestSupport.waitFor("the post to head the all list", () -> firstContent(main, "1").equals(text));
        List<String> head = rows(main, "1").get(0);
        assertEquals("小明", head.get(0));
        // The row's texts are author, content, time and distance, so index 3 is the distance.
        assertEquals("0.9km", head.get(3));
        // The image grid in the row holds one image.
        assertEquals(1, ((ViewGroup) list(main, "1").getChildAt(0).findViewById(R.id.gv_img)).getChildCount());
        selectTab(main, 1);
        // The same post also heads the mine list.
        AppTestSupport.waitFor("the post to head the mine list", () -> firstContent(main, "2").equals(text));
    }

    @Test
    public void aPlaceTurnedOffAgainIsNotSent() throws Exception {
        AppTestSupport.login("13800000001", "123456");
        MainActivity main = openJiWaiTab();
        AppTestSupport.waitFor("the all list", () -> !rows(main, "1").isEmpty());
        jiwai(main).findViewById(R.id.send_jiwai).performClick();
        ActivitySendJiwai send = launch(AppTestSupport.nextStarted(main));
        String text = "不带位置 " + System.nanoTime();
        ((TextView) send.findViewById(R.id.edit_content)).setText(text);
        // Chooses a place, then opens the screen again and chooses no place, so the second choice
        // must clear the first.
        for (String place : Arrays.asList("天府广场", "不使用位置")) {
            Thread.sleep(550);   // ClickUtils drops a tap within 500 ms (wall clock) of the last one
            send.findViewById(R.id.ll_location).performClick();
            ActivityJiwaiLocation location = launch(AppTestSupport.nextStarted(send));
            row(location.findViewById(R.id.recyclerView), place).performClick();
        }
        send.findViewById(R.id.text_send).performClick();
        AppTestSupport.waitFor("the post to be sent", send::isFinishing);
        String place = null;
        // Scans all stored posts for this text; the post's place is read as lat and lng joined by
        // a comma.
        for (JsonElement p : AppTestSupport.server().all("posts"))
            if (text.equals(p.getAsJsonObject().get("message").getAsString()))
                place = p.getAsJsonObject().get("lat").getAsString() + "," + p.getAsJsonObject().get("lng").getAsString();
        // No place is sent as latitude and longitude 0.
        assertEquals("0,0", place);
    }

    /** Types into the reply popup the screen opened and presses the keyboard's send key. */
    private static void reply(String text) {
        // The reply box is a PopupWindow, not part of the activity's views, so it is fetched from
        // the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText edit = popup.getContentView().findViewById(R.id.reply_edit);
        edit.setText(text);
        // The send key is simulated through the editor action, not a button click.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void replyAndLikeShowOnThePostsDetails() throws Exception {
        AppTestSupport.login("13800000001", "123456");
        String text = "锦里的灯笼 " + System.nanoTime();
        // Creates the post through the data model before the tab opens, so the list's first load
        // already has it at its head.
        ChengDuYanDataModel.getInstance().sendJiwai(RequestBody.create(null, "0"), RequestBody.create(null, "0"),
                RequestBody.create(null, text), RequestBody.create(null, "1001"), RequestBody.create(null, "0"),
                null, null, null, null, null, null).toBlocking().first();
        MainActivity main = openJiWaiTab();
        AppTestSupport.waitFor("the new post", () -> firstContent(main, "1").equals(text));
        RecyclerView list = list(main, "1");

        list.getChildAt(0).findViewById(R.id.mrl_click_detail).performClick();
        ActivityJiwaiDetails details = launch(AppTestSupport.nextStarted(main));
        View screen = details.findViewById(R.id.recyclerView);
        // The details header counts the comments; a fresh post has 0.
        AppTestSupport.waitFor("the details", () -> AppTestSupport.visibleTexts(screen).contains("共0条评论"));
        details.findViewById(R.id.jiwai_reply).performClick();
        reply("沙发");
        AppTestSupport.waitFor("the reply", () -> AppTestSupport.visibleTexts(screen).contains("沙发"));
        details.findViewById(R.id.cb_agree).performClick();
        // Liking adds the current user's name to the like list at once.
        assertEquals("小明", ((TextView) details.findViewById(R.id.jiwai_like_name)).getText().toString());
        String pid = null;
        // Finds the new post's pid on the server by matching its text.
        for (JsonElement p : AppTestSupport.server().all("posts")) if (text.equals(p.getAsJsonObject().get("message").getAsString())) pid = p.getAsJsonObject().get("pid").getAsString();
        JsonObject post = AppTestSupport.server().find("posts", pid);
        // Polls the stored post until its likes array holds one entry, showing the like was sent.
        AppTestSupport.waitFor("the like to reach the server", () -> post.getAsJsonArray("likes").size() == 1);
        details.finish();

        // Reopening from the same row loads the details from the server again, so the count of 1,
        // the reply and the like prove they were stored.
        list.getChildAt(0).findViewById(R.id.mrl_click_detail).performClick();
        ActivityJiwaiDetails again = launch(AppTestSupport.nextStarted(main));
        View screen2 = again.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the details from the server", () -> AppTestSupport.visibleTexts(screen2).contains("共1条评论"));
        assertTrue(AppTestSupport.visibleTexts(screen2).contains("沙发"));
        assertEquals("小明", ((TextView) again.findViewById(R.id.jiwai_like_name)).getText().toString());
        assertEquals("1", ((CheckBox) again.findViewById(R.id.cb_agree)).getText().toString());
    }

    /** A guest declines the login on 我的 (which keeps no data), signs in only to reply, and goes back. */
    @Test
    public void replyInDetailsChangesOnlyThatPostsRowsAndAGuestLeavesWithoutACrash() throws Exception {
        logOut();
        MainActivity main = openJiWaiTab();
        AppTestSupport.waitFor("the all list", () -> rows(main, "1").toString().contains("#美食#排队两小时的甜品"));
        selectTab(main, 1);
        // Declining the login leaves the mine page empty; it stays open while the test moves on.
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(main).getComponent().getClassName());
        selectTab(main, 2);
        AppTestSupport.waitFor("the nearby list", () -> firstContent(main, "3").equals("#随手拍#今天的天空好蓝"));

        row(list(main, "1"), "#美食#排队两小时的甜品").findViewById(R.id.mrl_click_detail).performClick();
        ActivityJiwaiDetails details = launch(AppTestSupport.nextStarted(main));
        View screen = details.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the details", () -> AppTestSupport.visibleTexts(screen).contains("共0条评论"));
        // The guest logs in while the details screen is already open, before tapping reply.
        AppTestSupport.login("13800000001", "123456");
        details.findViewById(R.id.jiwai_reply).performClick();
        reply("好吃吗");
        AppTestSupport.waitFor("the reply", () -> AppTestSupport.visibleTexts(screen).contains("好吃吗"));
        details.finish();

        // After the details close, only the replied post's row in the all list gains the reply
        // line with the replier's name.
        AppTestSupport.waitFor("the reply in the post's row", () -> rows(main, "1").toString().contains("#美食#排队两小时的甜品, 2025-12-13 07:13, 回复, 小明：好吃吗"));
        String near = rows(main, "3").toString();
        // The nearby list keeps its own post and does not pick up the replied one.
        assertTrue(near, near.contains("#随手拍#今天的天空好蓝") && !near.contains("排队两小时的甜品"));
    }

    @Test
    public void deepLinkOpensSendScreenWhichRefusesAnEmptyOrTopicOnlyPost() throws Exception {
        AppTestSupport.login("13800000001", "123456");
        MainActivity main = openJiWaiTab();
        // The dsc app link for posting opens the send screen.
        ProtocolUtils.goNext(main, "dsc://app/jiwai/post");
        Intent post = AppTestSupport.nextStarted(main);
        assertEquals(ActivitySendJiwai.class.getName(), post.getComponent().getClassName());
        ActivitySendJiwai send = launch(post);
        // The server's post count before any attempt; it must not change.
        int posts = AppTestSupport.server().all("posts").size();

        View decor = send.getWindow().getDecorView();
        ((TextView) send.findViewById(R.id.edit_content)).setText("   ");
        send.findViewById(R.id.text_send).performClick();
        // The refusal text appears in the window's views and goes away by itself; the test waits
        // for both so the second refusal is seen as new.
        AppTestSupport.waitFor("the refusal", () -> AppTestSupport.visibleTexts(decor).contains("请输入内容"));
        AppTestSupport.waitFor("the message to go", () -> !AppTestSupport.visibleTexts(decor).contains("请输入内容"));

        ViewGroup topics = send.findViewById(R.id.flowlayout);
        // The topic chips load asynchronously; two are expected.
        AppTestSupport.waitFor("the topics", () -> topics.getChildCount() == 2);
        topics.getChildAt(0).performClick();
        // Tapping a chip puts its topic tag into the content box.
        assertEquals("#随手拍#", ((TextView) send.findViewById(R.id.edit_content)).getText().toString().trim());
        send.findViewById(R.id.text_send).performClick();
        AppTestSupport.waitFor("the refusal", () -> AppTestSupport.visibleTexts(decor).contains("请输入内容"));
        // After the refusal, 500 ms of main-looper time are run so that a delayed close or send
        // would have happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(send.isFinishing());
        assertEquals(posts, AppTestSupport.server().all("posts").size());
    }
}
