/*
 * Robolectric tests of news search opened from the home screen and of thread search, driven
 * against the shared stub server. openSearchFromHome reaches SearchNewsActivity from
 * MainActivity's search bar, search types a query and taps the search button, and tapRow clicks
 * the result or hot-word row that shows a given text. texts reads the visible strings under a
 * view, and every check waits on those strings or on view visibility. News that a test publishes
 * is collected in added and removed from the server after each test.
 */
package com.welrivel.chengdueye.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welrivel.chengdueye.AppTestSupport;
import com.welrivel.chengdueye.CleanUpAfterTest;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.views.CommentWithContentActivity;
import com.welrivel.chengdueye.views.MainActivity;
import com.welrivel.chengdueye.views.SearchBbsActivity;
import com.welrivel.chengdueye.views.SearchNewsActivity;
import com.welrivel.chengdueye.views.SearchNewsDetailsActivity;
import com.welrivel.chengdueye.views.WebViewActivity;
import com.welrivel.chengdueye.views.fragment.SearchNewsListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search from the home screen (hot words, history, results, "more") and the thread search. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {
    @Rule
    public final CleanUpAfterTest cleanUp = new CleanUpAfterTest();

    /**
     * News objects this test publishes through HomeNewsTest.publish; removeAddedNews takes them
     * off the server after the test so later tests do not find them in results.
     */
    private final List<JsonObject> added = new ArrayList<>();

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.grantPermissions();
        HomeNewsTest.tapsAllowed();
    }

    @After
    public void removeAddedNews() {
        StubServer server = AppTestSupport.server();
        // The server's news list is changed while holding the server's own monitor, the same lock
        // any other code synchronizing on it would take.
        synchronized (server) {
            for (JsonObject n : added) server.all("news").remove(n);
        }
    }

    /**
     * Taps the home search bar, checks that the started intent targets SearchNewsActivity, then
     * launches that intent as a real screen.
     */
    static SearchNewsActivity openSearchFromHome() {
        MainActivity main = HomeNewsTest.openHome();
        main.findViewById(R.id.ll_search).performClick();
        Intent intent = AppTestSupport.nextStarted(main);
        assertEquals(SearchNewsActivity.class.getName(), intent.getComponent().getClassName());
        return AppTestSupport.launch(intent);
    }

    static List<String> texts(android.app.Activity a, int id) {
        return AppTestSupport.visibleTexts(a.findViewById(id));
    }

    /** Types the words and taps the search button (once the last tap's debounce has passed). */
    static void search(android.app.Activity a, String words) {
        AppTestSupport.waitFor("the screen", () -> true);
        ((EditText) a.findViewById(R.id.et_search)).setText(words);
        a.findViewById(R.id.tv_search).performClick();
    }

    /** Taps the row of a RecyclerView that shows the text. */
    static void tapRow(android.app.Activity a, int list, String text) {
        RecyclerView rv = a.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (AppTestSupport.visibleTexts(rv.getChildAt(i)).contains(text)) {
                rv.getChildAt(i).performClick();
                return;
            }
        }
        // The failure message lists every text the list shows, so a missing row can be told apart
        // from an empty list.
        throw new AssertionError("no row shows " + text + " in " + AppTestSupport.visibleTexts(rv));
    }

    @Test
    public void hotWordResultsHistoryAndEmptySearch() {
        SearchNewsActivity s = openSearchFromHome();
        // The hot words load asynchronously, so the test waits for one of them before asserting
        // the others.
        AppTestSupport.waitFor("the hot words", () -> texts(s, R.id.rv_hot).contains("地铁"));
        assertTrue(texts(s, R.id.rv_hot).containsAll(java.util.Arrays.asList("火锅", "天气")));

        tapRow(s, R.id.rv_hot, "地铁");
        AppTestSupport.waitFor("the results", () -> texts(s, R.id.ll_fragment2).contains("成都地铁新线路今日开通运营"));
        // The first visible text of the results pane is the section heading, which must be 新闻 for
        // a news hit.
        assertEquals("新闻", texts(s, R.id.ll_fragment2).get(0));
        // While results show, the hot-word and history pane ll_fragment1 is hidden.
        assertFalse(s.findViewById(R.id.ll_fragment1).isShown());

        // The hot-word tap just made would otherwise fall inside the click window and the row tap
        // would be dropped.
        HomeNewsTest.afterFastClickWindow();
        tapRow(s, R.id.rv_search_result, "成都地铁新线路今日开通运营");
        Intent news = shadowOf(s).getNextStartedActivity();
        assertEquals(CommentWithContentActivity.class.getName(), news.getComponent().getClassName());
        // The news screen gets the id 2001 and the type 1 of the hit under the presenter's extra
        // keys.
        assertEquals("2001", news.getStringExtra("basecommentwithcontentpresenter.key_nid"));
        assertEquals(1, news.getIntExtra("basecommentwithcontentpresenter.key_type", -1));

        // The query gets the current nanoTime appended so that it matches no news and the
        // no-result tip must appear.
        String none = "无此词" + System.nanoTime();
        search(s, none);
        AppTestSupport.waitFor("the no-result tip", () -> s.findViewById(R.id.tv_search_result_tip).isShown());

        // A blank query does not search; it takes the screen back to the hot words and hides the
        // results pane.
        search(s, "  ");
        AppTestSupport.waitFor("the hot words again", () -> s.findViewById(R.id.ll_fragment1).isShown());
        assertFalse(s.findViewById(R.id.ll_fragment2).isShown());
        AppTestSupport.waitFor("the history", () -> texts(s, R.id.rv_history).contains(none));
        // History lists the newest query first: none was searched after 地铁, so its index must be
        // lower.
        assertTrue(texts(s, R.id.rv_history).indexOf(none) < texts(s, R.id.rv_history).indexOf("地铁"));
        tapRow(s, R.id.rv_history, "地铁");
        AppTestSupport.waitFor("the history's search", () -> texts(s, R.id.ll_fragment2).contains("成都地铁新线路今日开通运营"));

        // An empty string behaves like the blank query above.
        search(s, "");
        AppTestSupport.waitFor("the hot words again", () -> s.findViewById(R.id.ll_fragment1).isShown());
        s.findViewById(R.id.tv_clear_history).performClick();
        // Clearing history hides the whole history block (GONE), not just its rows.
        AppTestSupport.waitFor("the history cleared", () -> s.findViewById(R.id.ll_history_view).getVisibility() == View.GONE);
    }

    @Test
    public void moreOpensEveryPageOfOneSection() {
        String word = "专题" + System.nanoTime();
        // Publishes twelve items word-1 to word-12, each passing a value one lower than the
        // previous (1699999999 for -1 down to 1699999988 for -12), so -1 is expected first and -12
        // last.
        for (int i = 1; i <= 12; i++) HomeNewsTest.publish(added, word + "-" + i, 1700000000L - i);
        SearchNewsActivity s = openSearchFromHome();
        search(s, word);
        // The search result page shows only the first four items of the section, so -4 appears and
        // -5 does not.
        AppTestSupport.waitFor("the results", () -> texts(s, R.id.ll_fragment2).contains(word + "-4"));
        assertFalse(texts(s, R.id.ll_fragment2).contains(word + "-5"));

        HomeNewsTest.afterFastClickWindow();
        tapRow(s, R.id.rv_search_result, "查看更多新闻");
        Intent more = shadowOf(s).getNextStartedActivity();
        assertEquals(SearchNewsDetailsActivity.class.getName(), more.getComponent().getClassName());
        // The more screen receives the section key "1" for news.
        assertEquals("1", more.getStringExtra(SearchNewsListFragment.SearchNewsListKey));
        SearchNewsDetailsActivity d = AppTestSupport.launch(more);
        // The details screen starts with the query already in its search box.
        assertEquals(word, ((EditText) d.findViewById(R.id.et_search)).getText().toString());
        RecyclerView rv = d.findViewById(R.id.baseRecyclerView);
        // Each poll scrolls to the end, which lets the list load its next page, until the twelfth
        // item shows.
        AppTestSupport.waitFor("the last page", () -> {
            HomeNewsTest.scrollToEnd(rv);
            return AppTestSupport.visibleTexts(rv).contains(word + "-12");
        });

        HomeNewsTest.afterFastClickWindow();
        search(d, " ");
        // On the details screen a blank query is refused with a toast instead of returning
        // anywhere.
        assertEquals(d.getString(R.string.str_search_str_is_empty), ShadowToast.getTextOfLatestToast());
        HomeNewsTest.afterFastClickWindow();
        search(d, "地铁");
        AppTestSupport.waitFor("the new query's results", () -> AppTestSupport.visibleTexts(rv).contains("成都地铁新线路今日开通运营"));
        // The new query replaces the list rather than appending to it, so none of the earlier
        // word's items remain.
        assertFalse(AppTestSupport.visibleTexts(rv).contains(word + "-1"));
    }

    @Test
    public void threadSearchListsThreadsAndOpensOne() {
        // Thread search is launched directly rather than from home.
        SearchBbsActivity s = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), SearchBbsActivity.class));
        AppTestSupport.waitFor("the hot words", () -> texts(s, R.id.rv_hot).contains("火锅"));
        search(s, "跑步");
        AppTestSupport.waitFor("the results", () -> texts(s, R.id.ll_fragment2).contains("周六社区跑步活动报名"));
        // The heading shows which section the hits fall in: 活动 for the 跑步 hit, 帖子 for the 火锅 hit.
        assertEquals("活动", texts(s, R.id.ll_fragment2).get(0));
        search(s, "火锅");
        AppTestSupport.waitFor("the results", () -> texts(s, R.id.ll_fragment2).contains("玉林路这家火锅太好吃了"));
        assertEquals("帖子", texts(s, R.id.ll_fragment2).get(0));

        HomeNewsTest.afterFastClickWindow();
        tapRow(s, R.id.rv_search_result, "玉林路这家火锅太好吃了");
        Intent thread = shadowOf(s).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), thread.getComponent().getClassName());
        // A thread opens in WebViewActivity, whose URL carries the thread id 3001 as its tid
        // parameter.
        assertTrue(thread.getStringExtra(WebViewActivity.URL_KEY).endsWith("tid=3001"));
    }
}
