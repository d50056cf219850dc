/*
 * Walks from the community tab's forum home into the column list, one column's articles and the
 * events list, checking the texts each list shows and the Intent each tap fires. It taps by
 * visible text through ForumTest.click and relies on AppTestSupport to wait, read the next started
 * Intent and launch it. The column list is also refreshed after a server record is changed in
 * place, to show that the list follows what the server holds now.
 */
package com.welrivel.chengdueye.community;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.welrivel.chengdueye.AppTestSupport;
import com.welrivel.chengdueye.CleanUpAfterTest;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.views.CommentWithContentActivity;
import com.welrivel.chengdueye.views.MainActivity;
import com.welrivel.chengdueye.views.SimpleListActivity;
import com.welrivel.chengdueye.views.WebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Columns and their articles, the events list, from the forum home's tiles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ColumnsAndEventsTest {
    @Rule
    public final CleanUpAfterTest cleanUp = new CleanUpAfterTest();

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.grantPermissions();
    }

    @Test
    public void columnListsItsArticlesAndEventsOpenTheirThread() {
        // The main screen is built directly with setup, without the splash screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ForumTest.click(main.findViewById(R.id.tabs), "社区");
        View home = main.findViewById(R.id.community_container);
        AppTestSupport.waitFor("the forum home", () -> AppTestSupport.visibleTexts(home).contains("专栏"));

        ForumTest.click(home, "专栏");
        SimpleListActivity columns = AppTestSupport.launch(AppTestSupport.nextStarted(main));
        View list = columns.findViewById(R.id.frame_container);
        AppTestSupport.waitFor("the columns", () -> AppTestSupport.visibleTexts(list).contains("成都故事"));
        assertTrue(AppTestSupport.visibleTexts(list).contains("讲述身边的人和事"));
        // a refresh shows what the server lists now
        JsonObject story = AppTestSupport.server().find("columns", "11");
        story.addProperty("brief", "新的专栏简介");
        ((BaseListFragment) columns.getSupportFragmentManager().findFragmentById(R.id.frame_container)).refresh();
        AppTestSupport.waitFor("the refreshed columns", () -> AppTestSupport.visibleTexts(list).contains("新的专栏简介"));
        story.addProperty("brief", "讲述身边的人和事");
        // findViewById gives the first column card, the one whose name the extra checked next
        // carries.
        list.findViewById(R.id.column_cardview).performClick();
        Intent open = AppTestSupport.nextStarted(columns);
        assertEquals("成都故事", open.getStringExtra(SimpleListActivity.KeyName));
        SimpleListActivity column = AppTestSupport.launch(open);
        View articles = column.findViewById(R.id.frame_container);
        AppTestSupport.waitFor("the articles", () -> AppTestSupport.visibleTexts(articles).contains("宽窄巷子的四季"));
        List<String> texts = AppTestSupport.visibleTexts(articles);
        // Article rows show author and view count in one text with four spaces between; the list's
        // texts are the failure message.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("老茶馆里的时光", "小编    230浏览", "小编    180浏览")));
        ForumTest.click(articles, "老茶馆里的时光");
        Intent article = AppTestSupport.nextStarted(column);
        assertEquals(CommentWithContentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("2004", article.getStringExtra("basecommentwithcontentpresenter.key_nid"));

        // home is still the main screen's forum view, so the events tile is tapped there after the
        // column screens.
        ForumTest.click(home, "活动");
        SimpleListActivity events = AppTestSupport.launch(AppTestSupport.nextStarted(main));
        View cards = events.findViewById(R.id.frame_container);
        AppTestSupport.waitFor("the events", () -> AppTestSupport.visibleTexts(cards).contains("周六社区跑步"));
        assertTrue(AppTestSupport.visibleTexts(cards).containsAll(Arrays.asList("进行中", "浣花溪公园", "免费", "2099-06-01", "2")));
        ForumTest.click(cards, "周六社区跑步");
        Intent thread = AppTestSupport.nextStarted(events);
        assertEquals(WebViewActivity.class.getName(), thread.getComponent().getClassName());
        // An event opens as a web page at the thread URL ChengDuYanApi builds from its id.
        assertEquals(ChengDuYanApi.getThreadUrl("3003"), thread.getStringExtra(WebViewActivity.URL_KEY));
    }
}
