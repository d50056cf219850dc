/*
 * Checks the forum home on the community tab, one board with its three sort tabs and sub-forum
 * chips, and a thread opening as a web page. Besides its test it holds package-level helpers the
 * other community tests use: click taps the innermost visible clickable view showing a text, lists
 * and firstTitles read the board's sort lists, and logOut ends a login so it does not outlast the
 * test.
 */
package com.welrivel.chengdueye.community;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrivel.chengdueye.AppTestSupport;
import com.welrivel.chengdueye.CleanUpAfterTest;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.presenter.PlatePresenter;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.views.ActivityPlate;
import com.welrivel.chengdueye.views.MainActivity;
import com.welrivel.chengdueye.views.SimpleListActivity;
import com.welrivel.chengdueye.views.WebViewActivity;
import com.welrivel.chengdueye.views.fragment.PlateListFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forum home on the community tab, a board with its sort tabs and sub-forums, a thread page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ForumTest {
    @Rule
    public final CleanUpAfterTest cleanUp = new CleanUpAfterTest();

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.grantPermissions();
    }

    @Test
    public void forumHomeBoardSortsSubForumAndThread() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tabs), "社区");
        View home = main.findViewById(R.id.community_container);
        AppTestSupport.waitFor("the forum home", () -> AppTestSupport.visibleTexts(home).contains("玉林路这家火锅太好吃了"));
        // the ticker moves on to the events' titles after its still time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        List<String> texts = AppTestSupport.visibleTexts(home);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("龙门杂谈", "成都美食", "专栏", "爆料", "周六社区跑步", "大家周末都去哪儿玩")));

        // Tapping 更多 expands the board grid, and its label becomes 收起.
        click(home, "更多");
        assertTrue(AppTestSupport.visibleTexts(home).containsAll(java.util.Arrays.asList("收起", "房管家", "同城生活")));

        click(home, "成都美食");
        Intent plateIntent = AppTestSupport.nextStarted(main);
        assertEquals("3555", plateIntent.getStringExtra(PlatePresenter.KEY_FID));
        ActivityPlate plate = AppTestSupport.launch(plateIntent);
        // Ready when three sort lists exist and each has laid out a first row with a title; a list
        // without one yields null.
        AppTestSupport.waitFor("the board's lists", () -> firstTitles(plate).size() == 3 && !firstTitles(plate).contains(null));
        assertEquals("成都美食", ((TextView) plate.findViewById(R.id.text_title)).getText().toString());
        TabLayout tabs = plate.findViewById(R.id.tabLayout);
        assertEquals("最新回复", tabs.getTabAt(0).getText());
        // latest reply, newest post, most viewed: each sort puts another thread first
        assertEquals(java.util.Arrays.asList("玉林路这家火锅太好吃了", "成都哪家串串最好吃", "春熙路新开的甜品店"), firstTitles(plate));

        // the edit icon offers the boards and opens the editor on this board's first sub-forum
        plate.findViewById(R.id.iv_edit).performClick();
        // The edit icon fires two Intents, taken in order: the editor, given the first sub-forum's
        // id and a label naming board and sub-forum, then a list screen.
        Intent editor = AppTestSupport.nextStarted(plate);
        assertEquals("355501", editor.getStringExtra("BbsEditActivity.key"));
        assertEquals("版块：成都美食>探店", editor.getStringExtra("BbsEditActivity.text"));
        assertEquals(SimpleListActivity.class.getName(), AppTestSupport.nextStarted(plate).getComponent().getClassName());

        // the sub-forum chip narrows all three lists to that sub-forum
        click(plate.findViewById(R.id.plate_title_list), "探店");
        // With the chip on, the first two lists start with the same thread and the third with
        // another.
        AppTestSupport.waitFor("the sub-forum's lists", () -> java.util.Arrays.asList("玉林路这家火锅太好吃了", "玉林路这家火锅太好吃了", "春熙路新开的甜品店").equals(firstTitles(plate)));

        tabs.getTabAt(1).select();
        // The list at index 1 of lists is taken as the selected tab's list; its adapter is
        // expected to count 3 items.
        RecyclerView newest = lists(plate).get(1);
        assertEquals(2, newest.getAdapter().getItemCount() - 1);
        // Tapping the thread row starts a web page at its thread URL.
        click(newest, "玉林路这家火锅太好吃了");
        Intent thread = AppTestSupport.nextStarted(plate);
        assertEquals(WebViewActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals(ChengDuYanApi.getThreadUrl("3001"), thread.getStringExtra(WebViewActivity.URL_KEY));
    }

    /**
     * Only fragments whose views exist are collected, so before every tab's view is created the
     * list can hold fewer than three.
     */
    static List<RecyclerView> lists(ActivityPlate plate) {
        List<RecyclerView> l = new ArrayList<>();
        for (Fragment f : plate.getSupportFragmentManager().getFragments())
            if (f instanceof PlateListFragment && f.getView() != null) l.add(f.getView().findViewById(R.id.baseRecyclerView));
        return l;
    }

    /** The first thread title of each sort tab's list, in tab order. */
    static List<String> firstTitles(ActivityPlate plate) {
        List<String> l = new ArrayList<>();
        for (RecyclerView rv : lists(plate)) {
            // A list with no children gives null, as does a first row without a title view.
            View row = rv.getChildCount() > 0 ? rv.getChildAt(0).findViewById(R.id.bbs_list_title) : null;
            l.add(row == null ? null : ((TextView) row).getText().toString());
        }
        return l;
    }

    /** Logs the user out the way the app does, for the tests that logged in (the user lives across tests). */
    static void logOut() {
        // Both results are ignored; the wait below checks the login state instead.
        AccountUtils.LogOut().subscribe(ok -> { }, e -> { });
        AppTestSupport.waitFor("the log-out", () -> !AccountUtils.isLogin(true));
    }

    /** Clicks the innermost clickable view under root that shows the text. */
    static void click(View root, String text) {
        View v = find(root, text);
        // The failure lists what root does show, so a wrong or not yet loaded text is easy to tell
        // apart.
        if (v == null) throw new AssertionError("no clickable view shows " + text + " in " + AppTestSupport.visibleTexts(root));
        v.performClick();
    }

    private static View find(View v, String text) {
        // An invisible or gone view is skipped with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Children are searched before v itself, so the innermost match wins: for a clickable row
        // holding a non-clickable TextView 专栏, the TextView fails the clickable test and the row
        // matches, as its visible texts contain 专栏.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = find(g.getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        // A TextView must show exactly the text; any other view matches when the text is among the
        // visible texts beneath it.
        boolean shows = v instanceof TextView ? text.equals(((TextView) v).getText().toString()) : AppTestSupport.visibleTexts(v).contains(text);
        return shows && v.isClickable() ? v : null;
    }
}
