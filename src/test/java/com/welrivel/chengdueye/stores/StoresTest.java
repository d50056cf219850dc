/*
 * Robolectric tests of the store screens reached from the main screen's services tab, with static
 * helpers that ShopTest also imports. launch builds an activity from an Intent and records its
 * controller in STARTED. open taps a view after later() and launches whatever the tapping activity
 * started. closeAll, run after each test, destroys the recorded screens, logs out and clears the
 * click guard. texts, storeNames, row and find read what views show, while run and later move the
 * paused main looper's clock, and the MovingAnimationClock shadow keeps animation time advancing
 * so scrolling animations end.
 */
package com.welrivel.chengdueye.stores;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welrivel.chengdueye.AppTestSupport;
import com.welrivel.chengdueye.CleanUpAfterTest;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.CalendarAdapter;
import com.welrivel.chengdueye.bean.CalendarData;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.views.MainActivity;
import com.welrivel.chengdueye.views.MapActivity;
import com.welrivel.chengdueye.views.RemarkYummyStoreActivity;
import com.welrivel.chengdueye.views.SearchYummyStoreActivity;
import com.welrivel.chengdueye.views.SimpleListActivity;
import com.welrivel.chengdueye.views.WebViewActivity;
import com.welrivel.chengdueye.views.YummyStoreAddressActivity;
import com.welrivel.chengdueye.views.YummyStoreInfoActivity;
import com.welrivel.chengdueye.views.YummyTodayListActivity;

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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StoresTest.MovingAnimationClock.class)
public class StoresTest {
    @Rule
    public final CleanUpAfterTest cleanUp = new CleanUpAfterTest();

    /**
     * Store titles the tests match in list rows and on page texts.
     */
    private static final String HOTPOT = "蜀香火锅", DESSERT = "甜心甜品";
    /**
     * Controllers in start order. Because the list is static, it gathers screens from every test
     * class that uses launch, so one closeAll cleans up after each test.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /**
     * Frames come at a display's pace, one each 16 ms of the clock, as on a device. Robolectric's default
     * runs them back to back within one instant, and the goods detail, whose offset listener asks for a
     * layout from each layout, would never let a screen's start go idle.
     */
    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.grantPermissions();
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Leaves the app as a fresh start finds it: every screen the test opened closed, last first (their
     * presenters stop listening on the app's event bus, which later tests post to), the user logged out
     * and the fast-click guard without a last tap.
     */
    static void closeAll() {
        // Each controller goes through pause, stop and destroy, the same order Android uses when a
        // screen goes away.
        for (int i = STARTED.size() - 1; i >= 0; i--) STARTED.get(i).pause().stop().destroy();
        // Cleared so the next test does not destroy these controllers a second time.
        STARTED.clear();
        // Both handlers are empty, so the logout's result and any error it reports are ignored and
        // cannot fail the teardown.
        AccountUtils.LogOut().subscribe(done -> { }, error -> { });
        // Gives the main looper 100 ms of its clock to run whatever has been posted to it by then.
        run(100);
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    /** Starts the activity an Intent names, the way Android would, and keeps it for closeAll. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) {
        try {
            // The class comes from the Intent's component name, so the Intent must name an
            // explicit component. The controller is recorded before setup, so closeAll sees it
            // from that point on.
            ActivityController<T> controller = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
            STARTED.add(controller);
            // setup drives create, start, post-create and resume and makes the window visible, so
            // the returned activity is on screen.
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The services tab of the main screen, its data loaded. */
    static MainActivity services() {
        // Passes tab index 2 under MainActivity.tabKey so the main screen opens straight on the
        // services tab.
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.tabKey, 2));
        // ll_view_hot turning visible is taken as the sign that the tab's data has arrived.
        AppTestSupport.waitFor("the services tab", () -> main.findViewById(R.id.ll_view_hot).getVisibility() == View.VISIBLE);
        return main;
    }

    /**
     * The animation clock moves on 1 ms each time it is read. The pull-to-refresh header scrolls with a
     * Scroller that re-posts itself until its time is up; under Robolectric's paused clock, which moves
     * only between tasks, that time never comes and the looper would spin for ever.
     */
    @Implements(AnimationUtils.class)
    public static class MovingAnimationClock {
        private static long ticks;

        @Implementation
        protected static long currentAnimationTimeMillis() {
            // Each read adds one more millisecond to the real uptime. With uptime at 1000 and
            // ticks at 0, two reads give 1001 then 1002, so a Scroller reaches its end time after
            // enough reads even while the looper clock stands still. ticks is never reset, so
            // returned times keep growing across tests.
            return SystemClock.uptimeMillis() + ++ticks;
        }
    }

    static void run(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task that falls due
        // within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A user's pause before the next tap: the fast-click guard (500 ms of wall-clock time) lets it through. */
    static void later() {
        // 600 ms is past the guard's 500. Clearing the recorded time as well covers a guard that
        // reads wall-clock time, which idling the looper does not move.
        run(600);
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    static List<String> texts(Activity a) {
        // Reads only the activity's own window, so the texts of a dialog shown over it are not
        // included.
        return AppTestSupport.visibleTexts(a.getWindow().getDecorView());
    }

    /** The store names (each row's tv_title) a list shows. */
    static List<String> storeNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads only the children laid out right now, not the adapter's whole data, and skips rows
        // without a tv_title.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) names.add(title.getText().toString());
        }
        return names;
    }

    /** The row of a list that shows the text, scrolling the list to it. */
    static View row(RecyclerView list, String text) {
        // Walks the positions one by one. Each scroll plus 50 ms of looper time lets the list lay
        // out, and then every laid-out child is searched. For a match at position 7, positions 0
        // to 7 are each scrolled to; if no position matches, the AssertionError below ends the
        // search.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            run(50);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppTestSupport.visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps a view and starts the activity it asks for. */
    static <T extends Activity> T open(View clicked, Activity from) {
        // later() comes first so the tap gets past the click guard. Then the next Intent that from
        // started is launched.
        later();
        clicked.performClick();
        return launch(AppTestSupport.nextStarted(from));
    }

    @Test
    public void todayListByDateThenStorePageWithAddressAndReviews() {
        MainActivity main = services();
        YummyTodayListActivity today = open(main.findViewById(R.id.rl_today_all_store), main);
        RecyclerView list = today.findViewById(R.id.baseRecyclerView);
        AppTestSupport.waitFor("today's stores", () -> AppTestSupport.visibleTexts(list).contains(HOTPOT));
        // Calendar counts Sunday as 1 and Saturday as 7, so >= FRIDAY (6) is true on Fridays and
        // Saturdays only.
        boolean weekend = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) >= java.util.Calendar.FRIDAY;
        assertEquals(weekend, AppTestSupport.visibleTexts(list).contains(DESSERT));

        // another date: the dessert shop sells only on Fridays and Saturdays
        RecyclerView calendar = today.findViewById(R.id.rv_calendar);
        // The calendar strip lays out seven day cells.
        AppTestSupport.waitFor("the calendar", () -> calendar.getChildCount() == 7);
        List<CalendarData.ListBean> days = ((CalendarAdapter) calendar.getAdapter()).getDatas();
        int other = 1;
        while (Arrays.asList("5", "6").contains(days.get(other).getWeek()) == weekend) other++;
        later();
        calendar.findViewHolderForAdapterPosition(other).itemView.performClick();
        // Waits until the dessert shop's presence in the list flips, which shows that the other
        // date's stores have loaded.
        AppTestSupport.waitFor("the other date's stores", () -> AppTestSupport.visibleTexts(list).contains(DESSERT) != weekend);
        assertTrue(AppTestSupport.visibleTexts(list).contains(HOTPOT));
        // "all": every store, with the days it sells on
        later();
        today.findViewById(R.id.ll_all).performClick();
        AppTestSupport.waitFor("all stores", () -> AppTestSupport.visibleTexts(list).containsAll(Arrays.asList(HOTPOT, DESSERT, "每周五、周六")));

        // a store's page: name, first address, its latest review, guess-you-like
        YummyStoreInfoActivity store = open(list.getChildAt(0), today);
        AppTestSupport.waitFor("the store's page", () -> texts(store).containsAll(Arrays.asList("玉林西路8号>", HOTPOT, "玉林店", "028-88888888", "味道不错", DESSERT)));

        // all its addresses, one of them on the map
        YummyStoreAddressActivity addresses = open(store.findViewById(R.id.tv_all_address), store);
        RecyclerView rows = addresses.findViewById(R.id.rv_address);
        AppTestSupport.waitFor("the addresses", () -> rows.getChildCount() == 2);
        assertTrue(texts(addresses).containsAll(Arrays.asList("2店通用", "玉林西路8号", "春熙店", "春熙路88号")));
        // rebuilt from its Intent after another store's list was opened, it still shows this store's addresses
        YummyStoreAddressActivity.come(addresses, Collections.emptyList());
        // launch records this second copy as well, so closeAll destroys it along with the first.
        RecyclerView restored = launch(addresses.getIntent()).findViewById(R.id.rv_address);
        AppTestSupport.waitFor("the restored addresses", () -> restored.getChildCount() == 2);
        // Opens the map from row 1. The map's title shows that the second address was sent, not
        // the first.
        MapActivity map = open(rows.getChildAt(1).findViewById(R.id.fl_openMap), addresses);
        assertEquals("春熙店", ((TextView) map.findViewById(R.id.text_title)).getText().toString());
    }

    @Test
    public void searchFindsAStoreByPartOfItsName() {
        MainActivity main = services();
        SearchYummyStoreActivity search = open(main.findViewById(R.id.ll_search), main);
        AppTestSupport.waitFor("the hot words", () -> texts(search).contains("火锅"));
        EditText field = search.findViewById(R.id.et_search);
        RecyclerView results = search.findViewById(R.id.baseRecyclerView);
        field.setText("甜心");
        // tv_search runs the search for the field's text; part of a name is enough to find the
        // dessert shop.
        search.findViewById(R.id.tv_search).performClick();
        AppTestSupport.waitFor("the results", () -> AppTestSupport.visibleTexts(results).contains(DESSERT));
        assertFalse(AppTestSupport.visibleTexts(results).contains(HOTPOT));

        // The trailing exclamation mark makes the app refuse the query with an immediate toast,
        // which is read without waiting.
        field.setText("火锅!");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("搜索内容不能包含特殊字符", ShadowToast.getTextOfLatestToast());
        // A second of looper time for anything the refused search might still post. The results
        // must stay those of the earlier search.
        run(1000);
        assertEquals(Arrays.asList(DESSERT), storeNames(results));
    }

    @Test
    public void hotListAndYummyThreadsFromTheServicesTab() {
        MainActivity main = services();
        SimpleListActivity hot = open(main.findViewById(R.id.ll_hot_all_store), main);
        RecyclerView stores = hot.findViewById(R.id.baseRecyclerView);
        // Exactly two titled rows, the two stores of the hot list.
        AppTestSupport.waitFor("the hot stores", () -> storeNames(stores).size() == 2);
        assertTrue(storeNames(stores).containsAll(Arrays.asList(HOTPOT, DESSERT)));
        // Taps the child at the dessert shop's index among the titled rows.
        YummyStoreInfoActivity store = open(stores.getChildAt(storeNames(stores).indexOf(DESSERT)), hot);
        AppTestSupport.waitFor("the store's page", () -> texts(store).contains("春熙路12号>"));

        // Threads are opened from the main screen, which stays started below the hot list and the
        // store page.
        SimpleListActivity threads = open(main.findViewById(R.id.ll_yummy_thread), main);
        RecyclerView list = threads.findViewById(R.id.baseRecyclerView);
        // Joins all visible texts, so the thread's title matches as a substring even inside a
        // longer text.
        AppTestSupport.waitFor("the yummy threads", () -> String.join("", AppTestSupport.visibleTexts(list)).contains("冬天必吃的五家火锅"));
        later();
        list.getChildAt(0).performClick();
        // Checks only the started Intent: its URL extra must carry the thread id. No web page is
        // launched.
        assertTrue(AppTestSupport.nextStarted(threads).getStringExtra(WebViewActivity.URL_KEY).contains("tid=3001"));
    }

    @Test
    public void hotStoresAreaLabelSearchesThatAreasStores() {
        MainActivity main = services();
        SimpleListActivity hot = open(main.findViewById(R.id.ll_hot_all_store), main);
        RecyclerView stores = hot.findViewById(R.id.baseRecyclerView);
        AppTestSupport.waitFor("the hot stores", () -> storeNames(stores).size() == 2);
        // The row's tv_address shows the store's area label, and tapping it opens a search of that
        // area.
        TextView area = stores.getChildAt(storeNames(stores).indexOf(DESSERT)).findViewById(R.id.tv_address);
        assertEquals("锦江区", area.getText().toString());
        RecyclerView results = open(area, hot).findViewById(R.id.baseRecyclerView);
        AppTestSupport.waitFor("the area's stores", () -> storeNames(results).equals(Arrays.asList(DESSERT)));
    }

    @Test
    public void reviewAnOrderWaitingForOneThenItShowsInTheStoresReviews() throws Exception {
        // The login comes before the services tab opens, and the reminder dialog is expected as
        // that tab starts.
        AppTestSupport.login("13800000001", "123456");
        MainActivity main = services();
        AppTestSupport.waitFor("the reminder of orders to review", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog reminder = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.visibleTexts(reminder.getWindow().getDecorView()).contains("您还有1个未评价的订单!"));
        later();
        // The reminder's positive button starts the list of orders waiting for a review, which the
        // next line launches.
        reminder.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SimpleListActivity waiting = launch(AppTestSupport.nextStarted(main));
        RecyclerView orders = waiting.findViewById(R.id.baseRecyclerView);
        AppTestSupport.waitFor("the order waiting for a review", () -> AppTestSupport.visibleTexts(orders).contains(HOTPOT));
        RemarkYummyStoreActivity remark = open(orders.getChildAt(0).findViewById(R.id.tv_remark), waiting);
        // The review screen shows the store and the order's amounts at once, with no wait.
        assertTrue(texts(remark).containsAll(Arrays.asList(HOTPOT, "消费68.00元，实付59.84元")));

        later();
        remark.findViewById(R.id.tv_commit).performClick();
        // Committing with no content is refused on the screen itself.
        AppTestSupport.waitFor("the empty review refused", () -> texts(remark).contains("请输入评价内容"));

        ((EditText) remark.findViewById(R.id.et_content)).setText("毛肚新鲜，锅底很香");
        ((RatingBar) remark.findViewById(R.id.rb_star)).setRating(4);
        // Setting the rating to 4 updates the score label right away.
        assertTrue(texts(remark).contains("4分"));
        pickAnImage(remark);

        later();
        remark.findViewById(R.id.tv_commit).performClick();
        // A successful commit starts a web page whose URL goes to the lottery with a scid,
        // alongside the success toast.
        Intent prize = AppTestSupport.nextStarted(remark);
        assertEquals("评价成功，获得一次抽奖机会", ShadowToast.getTextOfLatestToast());
        assertTrue(prize.getStringExtra(WebViewActivity.URL_KEY).contains("lottery/index.html?scid="));

        // the store's page (the yummy/shop deep link) shows it first, and all reviews are listed
        ProtocolUtils.goNext(main, "dsc://app/yummy/shop?sid=201");
        YummyStoreInfoActivity store = launch(AppTestSupport.nextStarted(main));
        AppTestSupport.waitFor("the store's latest review", () -> texts(store).contains("毛肚新鲜，锅底很香"));
        // The one picture picked earlier shows in the review's image grid.
        assertEquals(1, ((GridView) store.findViewById(R.id.gv_img)).getAdapter().getCount());
        SimpleListActivity reviews = open(store.findViewById(R.id.tv_look_all_remark), store);
        RecyclerView all = reviews.findViewById(R.id.baseRecyclerView);
        AppTestSupport.waitFor("all reviews", () -> AppTestSupport.visibleTexts(all).containsAll(Arrays.asList("毛肚新鲜，锅底很香", "小明", "味道不错")));
    }

    /** Taps the add cell, picks a picture from the gallery the picker lists and hands the result back. */
    private static void pickAnImage(RemarkYummyStoreActivity remark) throws Exception {
        // A 40 by 40 PNG in the public pictures folder gives the picker's gallery at least one
        // image to list.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "dish.png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView pictures = remark.findViewById(R.id.recyclerView);
        later();
        // Child 0 of the review's picture list is the add cell, and tapping it starts the picker.
        pictures.getChildAt(0).performClick();
        Intent pick = AppTestSupport.nextStarted(remark);
        ImageGridActivity gallery = launch(pick);
        GridView grid = find(gallery.getWindow().getDecorView(), GridView.class);
        int cell = 0;
        while (grid.getAdapter().getItem(cell) == null) cell++;
        grid.performItemClick(null, cell, cell);
        // If picking did not already finish the gallery, the button whose label starts with the
        // given text confirms the choice.
        if (!gallery.isFinishing()) find(gallery.getWindow().getDecorView(), Button.class, "完成").performClick();
        // Hands the gallery's result code and Intent to the review screen as the result of the
        // picker Intent.
        shadowOf(remark).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        // Two children mean the picked picture has joined the list.
        AppTestSupport.waitFor("the picked image", () -> pictures.getChildCount() == 2);
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V find(View root, Class<V> type, String... text) {
        // Searches depth-first and returns the first match in pre-order: a view of the type and,
        // when text is given, whose text starts with text[0]. With text given, a match of the type
        // is cast to TextView, so the type must be a TextView kind.
        if (type.isInstance(root) && (text.length == 0 || ((TextView) root).getText().toString().startsWith(text[0]))) return (V) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        // Nothing in this subtree matched.
        return null;
    }
}
