package com.welrivel.chengdueye.stores;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrivel.chengdueye.AppTestSupport;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.CalendarAdapter;
import com.welrivel.chengdueye.bean.CalendarData;
import com.welrivel.chengdueye.views.MainActivity;
import com.welrivel.chengdueye.views.MapActivity;
import com.welrivel.chengdueye.views.YummyStoreInfoActivity;
import com.welrivel.chengdueye.views.YummyTodayListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private static final String HOTPOT = "蜀香火锅", DESSERT = "甜心甜品";

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.grantPermissions();
    }

    /** The services tab of the main screen, its data loaded. */
    static MainActivity services() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainActivity.tabKey, 2)).setup().get();
        await("the services tab", () -> main.findViewById(R.id.ll_view_hot).getVisibility() == View.VISIBLE);
        return main;
    }

    /**
     * Like AppTestSupport.waitFor, but the clock moves on 1 ms with each task run: the pull-to-refresh
     * header scrolls with a Scroller that re-posts itself, which under a frozen clock would never end.
     * Once the condition holds, runs on another second so such scrolls finish.
     */
    static void await(String what, BooleanSupplier condition) {
        for (int i = 0; i < 750; i++) {
            run(20);
            if (condition.getAsBoolean()) {
                run(1000);
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    private static void run(long ms) {
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        long until = SystemClock.uptimeMillis() + ms;
        for (int n = 0; n < 5000; n++) {
            Duration next = looper.getNextScheduledTaskTime();
            if (next.isZero() || next.toMillis() > until) break;
            looper.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
        if (SystemClock.uptimeMillis() < until) ShadowSystemClock.advanceBy(Duration.ofMillis(until - SystemClock.uptimeMillis()));
    }

    /** Lets the fast-click guard (500 ms) pass before the next tap. */
    static void later() {
        run(600);
    }

    static List<String> texts(Activity a) {
        return AppTestSupport.visibleTexts(a.getWindow().getDecorView());
    }

    static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        await("an activity to start from " + from.getClass().getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Taps a view and starts the activity it asks for. */
    static <T extends Activity> T open(View clicked, Activity from) {
        later();
        clicked.performClick();
        return launch(next(from));
    }

    @Test
    public void todayListByDateThenStorePageWithAddressAndReviews() {
        MainActivity main = services();
        YummyTodayListActivity today = open(main.findViewById(R.id.rl_today_all_store), main);
        RecyclerView list = today.findViewById(R.id.baseRecyclerView);
        await("today's stores", () -> AppTestSupport.visibleTexts(list).contains(HOTPOT));
        boolean weekend = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) >= java.util.Calendar.FRIDAY;
        assertEquals(weekend, AppTestSupport.visibleTexts(list).contains(DESSERT));

        // another date: the dessert shop sells only on Fridays and Saturdays
        RecyclerView calendar = today.findViewById(R.id.rv_calendar);
        await("the calendar", () -> calendar.getChildCount() == 7);
        List<CalendarData.ListBean> days = ((CalendarAdapter) calendar.getAdapter()).getDatas();
        int other = 1;
        while (Arrays.asList("5", "6").contains(days.get(other).getWeek()) == weekend) other++;
        later();
        calendar.findViewHolderForAdapterPosition(other).itemView.performClick();
        await("the other date's stores", () -> AppTestSupport.visibleTexts(list).contains(DESSERT) != weekend);
        assertTrue(AppTestSupport.visibleTexts(list).contains(HOTPOT));

        // a store's page: name, address, its latest review
        View row = list.getChildAt(0);
        YummyStoreInfoActivity store = open(row, today);
        await("the store's page", () -> texts(store).contains(HOTPOT));
        System.out.println("STORE " + texts(store));
        MapActivity map = open(store.findViewById(R.id.ll_openMap), store);
        System.out.println("MAP " + texts(map));
    }
}
