/*
 * Drives the article and video screens end to end under Robolectric against the server that
 * AppTestSupport.server() returns. Each test logs in or out and opens an article, either from the
 * home feed or through an in-app link. It then clicks views and waits until the views' texts or
 * the server's stored records show the result. The helpers at the bottom find list rows by
 * scrolling each position into view and reading its visible texts, read the comment-count badge
 * beside the comment icon, and collect snackbar texts from the whole view tree. Because the tests
 * share the server's records, new comment texts carry System.nanoTime to stay unique.
 */
package com.welrivel.chengdueye.article;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrivel.chengdueye.AppTestSupport;
import com.welrivel.chengdueye.CleanUpAfterTest;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.event.CommentLayoutEvent;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.views.CommentWithContentActivity;
import com.welrivel.chengdueye.views.ImagesActivity;
import com.welrivel.chengdueye.views.LoginActivity;
import com.welrivel.chengdueye.views.MainActivity;
import com.welrivel.chengdueye.views.StartActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import rx.Subscription;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    @Rule
    public final CleanUpAfterTest cleanUp = new CleanUpAfterTest();

    /**
     * rowWith compares this against each whole visible text of a row, so it must equal the title
     * exactly, not just be part of it.
     */
    private static final String METRO = "成都地铁新线路今日开通运营";   // seeded article 2001: two comments, one reply

    @Before
    public void setUp() {
        // Runs before each test; later steps use the same object from AppTestSupport.server() to
        // check what was stored.
        AppTestSupport.server();
        AppTestSupport.grantPermissions();
    }

    @Test
    public void articleFromHomeTakesCommentLikeDeleteAndShare() {
        AppTestSupport.login("13800000001", "123456");
        // setup() drives the activity through create, start and resume, so the screen it starts
        // next can be taken with nextStarted and launched.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        MainActivity main = AppTestSupport.launch(AppTestSupport.nextStarted(start));
        RecyclerView home = main.findViewById(R.id.baseRecyclerView);
        // The feed fills asynchronously; the wait asks for more than three items before searching
        // for the article's row.
        AppTestSupport.waitFor("the home feed", () -> home.getAdapter() != null && home.getAdapter().getItemCount() > 3);
        rowWith(home, METRO).performClick();
        CommentWithContentActivity article = AppTestSupport.launch(AppTestSupport.nextStarted(main));
        RecyclerView list = article.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the article", () -> list.getAdapter() != null);

        // The body is the web page of this article; once it has loaded, the cover goes.
        WebView web = (WebView) row(list, 0);
        // The URL the WebView was asked to load must name nid 2001, showing that the tapped row
        // opened this article.
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.contains("nid=2001"));
        // Robolectric does not fire page callbacks by itself, so onPageFinished is called by hand
        // to reach the code that hides loadLayout.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        AppTestSupport.waitFor("the cover to go", () -> article.findViewById(R.id.loadLayout).getVisibility() == View.GONE);
        // Row 0 is the web page and row 1 the related item; comments follow from index 2.
        List<String> rows = texts(list);
        assertTrue(rows.toString(), rows.get(1).contains("春熙路商圈周末人气火爆"));   // related item
        // A reply is shown inside its parent comment's row as name, colon, two spaces, then the
        // text.
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains("早高峰人多吗？") && r.contains("小明:  还好，比公交快")));
        assertTrue(rows.toString(), rows.toString().contains("终于开通了，上班方便多了"));
        // count is kept as a string for the exact comparison after deletion; comments as an int
        // for the plus-one check.
        String count = badge(article);
        int comments = Integer.parseInt(count);

        // Related items and the page's pictures open their own screens.
        rowWith(list, "春熙路商圈周末人气火爆").findViewById(R.id.news_layout).performClick();
        // The related item starts the same kind of screen, with its own nid under this extra key.
        assertEquals("2002", AppTestSupport.nextStarted(article).getStringExtra("basecommentwithcontentpresenter.key_nid"));
        // The link carries comma-separated, URL-encoded image addresses; index 1 of the extra must
        // be the second one, decoded.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "lookbigimage://imgurl=http%3A%2F%2Fx%2Fa.png,http%3A%2F%2Fx%2Fb.png&data-id=1");
        Intent big = AppTestSupport.nextStarted(article);
        assertEquals(ImagesActivity.class.getName(), big.getComponent().getClassName());
        assertEquals("http://x/b.png", big.getStringArrayExtra(ImagesActivity.IMGS_KEY)[1]);

        // Post a comment: it heads the list and the count goes up.
        String mine = "评论" + System.nanoTime();
        EditText edit = article.findViewById(R.id.comment_edit);
        edit.setText(mine);
        article.findViewById(R.id.cend_comment_text).performClick();
        // Posting is asynchronous; the badge must move from comments to comments plus one, e.g.
        // from 3 to 4.
        AppTestSupport.waitFor("the comment", () -> String.valueOf(comments + 1).equals(badge(article)));
        // Index 2 is the first comment row, so the new comment comes before all earlier ones.
        assertTrue(texts(list).get(2).contains(mine));
        assertEquals("", edit.getText().toString());

        // One's own comment can't be liked.
        View own = rowWith(list, mine);
        // Liking one's own comment is refused on the screen with a snackbar.
        own.findViewById(R.id.image_like).performClick();
        assertSnackbar(article, "不能赞自己哦");

        // Like the article: the count goes up once; a second like is refused.
        TextView likes = rowWith(list, "相关推荐").findViewById(R.id.content_info_like);
        String before = likes.getText().toString();
        article.findViewById(R.id.image_like).performClick();
        // The wait ends only once "1001" appears in the likes array of the stored news 2001.
        AppTestSupport.waitFor("the like", () -> AppTestSupport.server().find("news", "2001").getAsJsonArray("likes").toString().contains("1001"));
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(likes.getText().toString()));
        // A second tap on the bar's like is refused, and the count stays at before plus one.
        article.findViewById(R.id.image_like).performClick();
        assertSnackbar(article, "你已经点过赞了");
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(likes.getText().toString()));
        // This like raises the count at once, before the server answers. With before at 5 it reads
        // 7, then drops back to 6 when the refusal arrives.
        rowWith(list, "相关推荐").findViewById(R.id.content_title_like).performClick();   // the server refuses this one
        assertEquals(Integer.parseInt(before) + 2, Integer.parseInt(likes.getText().toString()));
        AppTestSupport.waitFor("the refusal", () -> likes.getText().toString().equals(String.valueOf(Integer.parseInt(before) + 1)));

        // Delete one's own comment.
        rowWith(list, mine).findViewById(R.id.delete).performClick();
        // The badge must return to the exact string it read before the comment was posted.
        AppTestSupport.waitFor("the deletion", () -> count.equals(badge(article)));
        assertFalse(texts(list).toString().contains(mine));

        // Share: the board opens; the share stand-in cancels, which the app passes over in silence.
        article.findViewById(R.id.image_repeate).performClick();
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        assertTrue(AppTestSupport.visibleTexts(board.getWindow().getDecorView()).contains("微信"));
        board.findViewById(R.id.ll_weixin).performClick();
        // Idling the main looper runs the work the click posted, so the board has closed before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(board.isShowing());
        // Cancelling the share must show no toast at all.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void commentRepliesReplyLikeAndLikers() {
        AppTestSupport.login("13800000001", "123456");
        // open starts from MainActivity, so the screen is reached through the link handler and not
        // through the feed.
        CommentWithContentActivity article = open("dsc://app/news?nid=2001");
        RecyclerView list = article.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the article", () -> list.getAdapter() != null);
        // Tapping a comment row opens the same activity class, listing that comment's replies.
        rowWith(list, "终于开通了，上班方便多了").performClick();   // Amy's comment, liked by 老王
        CommentWithContentActivity details = AppTestSupport.launch(AppTestSupport.nextStarted(article));
        RecyclerView replies = details.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the comment", () -> replies.getAdapter() != null);
        View header = row(replies, 0);
        // The header row states how many people liked the comment; one liker is seeded.
        assertTrue(AppTestSupport.visibleTexts(header).contains("1人赞过"));

        // An empty reply is refused; a reply joins the list and the count.
        details.findViewById(R.id.cend_comment_text).performClick();
        // Clicking send with the edit box still empty shows the comment_cannot_be_empty text.
        assertSnackbar(details, details.getString(R.string.comment_cannot_be_empty));
        TextView count = header.findViewById(R.id.comment_count);
        // The reply count is read from the header row, which should show before plus one after the
        // reply.
        int before = Integer.parseInt(count.getText().toString());
        String reply = "回复" + System.nanoTime();
        ((EditText) details.findViewById(R.id.comment_edit)).setText(reply);
        details.findViewById(R.id.cend_comment_text).performClick();
        AppTestSupport.waitFor("the reply", () -> texts(replies).toString().contains(reply));
        assertEquals(before + 1, Integer.parseInt(count.getText().toString()));

        // Like the comment once; the second like is refused.
        TextView likes = row(replies, 0).findViewById(R.id.comment_like_count);
        row(replies, 0).findViewById(R.id.comment_image_like).performClick();
        // The like count reads "2" straight after the click, before any wait, so the screen
        // updates before the server answers.
        assertEquals("2", likes.getText().toString());
        assertSnackbar(details, "点赞成功");
        // assertSnackbar has already waited for the success message, so the stored comment 4001
        // can be checked without another wait.
        assertTrue(AppTestSupport.server().find("newsComments", "4001").get("likes").toString().contains("1001"));
        row(replies, 0).findViewById(R.id.comment_image_like).performClick();
        assertSnackbar(details, "已经点过赞了哦");

        // Who liked it.
        row(replies, 0).findViewById(R.id.comment_like_layout).performClick();
        Activity likers = AppTestSupport.launch(AppTestSupport.nextStarted(details));
        RecyclerView people = likers.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the likers", () -> people.getAdapter() != null);
        String names = texts(people).toString();
        assertTrue(names, names.contains("老王") && names.contains("小明"));
    }

    @Test
    public void twoNewCommentsKeepEachEarlierCommentOnceInOrder() {
        AppTestSupport.login("13800000002", "654321");
        CommentWithContentActivity article = open("dsc://app/news?nid=2001");
        RecyclerView list = article.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the article", () -> list.getAdapter() != null);
        // texts scrolls through every row, so afterwards the list rests at the bottom, among the
        // last comments.
        List<String> before = texts(list);   // leaves the last comments on screen
        String first = "第一条" + System.nanoTime(), second = "第二条" + System.nanoTime();
        for (String mine : new String[]{first, second}) {
            // Each pass waits for its own badge change, so the second post starts only after the
            // first has landed.
            int count = Integer.parseInt(badge(article));
            ((EditText) article.findViewById(R.id.comment_edit)).setText(mine);
            article.findViewById(R.id.cend_comment_text).performClick();
            AppTestSupport.waitFor("the comment", () -> String.valueOf(count + 1).equals(badge(article)));
        }
        // Read from the comments on screen down (from the top, every row would be bound afresh).
        List<String> after = new ArrayList<>();
        // Starting at index 2 skips the web page and the related row.
        for (int i = 2; i < list.getAdapter().getItemCount(); i++) after.add(String.join("|", AppTestSupport.visibleTexts(row(list, i))));
        // Newest comes first: the second post at index 0, the first post at index 1.
        assertTrue(after.toString(), after.get(0).contains(second) && after.get(1).contains(first));
        // after has two more rows than before. With before = [page, related, c1, c2] and after =
        // [second, first, c1, c2], both sublists give [c1, c2], so each earlier comment appears
        // once and in order.
        assertEquals(before.subList(2, before.size()), after.subList(2, after.size()));
    }

    @Test
    public void aRepliedToCommentCanStillBeLiked() {
        AppTestSupport.login("13800000001", "123456");
        CommentWithContentActivity article = open("dsc://app/news?nid=2001");
        RecyclerView list = article.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the article", () -> list.getAdapter() != null);
        // This comment already has a reply, and another is added below before liking it.
        rowWith(list, "早高峰人多吗？").performClick();   // 老王's comment
        CommentWithContentActivity details = AppTestSupport.launch(AppTestSupport.nextStarted(article));
        RecyclerView replies = details.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the comment", () -> replies.getAdapter() != null);
        String reply = "回复" + System.nanoTime();
        ((EditText) details.findViewById(R.id.comment_edit)).setText(reply);
        details.findViewById(R.id.cend_comment_text).performClick();
        AppTestSupport.waitFor("the reply", () -> texts(replies).toString().contains(reply));
        // Finishing the details screen returns to the article list, whose rows are still held by
        // list.
        details.finish();

        rowWith(list, "早高峰人多吗？").findViewById(R.id.image_like).performClick();
        assertSnackbar(article, "点赞成功");
        // The like must reach the stored comment 4002 even though that comment has replies.
        assertTrue(AppTestSupport.server().find("newsComments", "4002").get("likes").toString().contains("1001"));
    }

    @Test
    public void videoFromLinkShowsTitleAndNeedsLoginToLike() {
        // toBlocking().first() waits for the logout to finish before the screen is opened.
        AccountUtils.LogOut().toBlocking().first();
        // Parsing the JSON text again gives a separate object, so changing nid and title leaves
        // the stored news 2003 as it was.
        JsonObject related = new JsonParser().parse(AppTestSupport.server().find("news", "2003").toString()).getAsJsonObject();
        related.addProperty("nid", "2099");
        related.addProperty("title", "视频：熊猫宝宝第一次爬树");
        // The news list is changed while holding the server object's monitor.
        synchronized (AppTestSupport.server()) {
            AppTestSupport.server().all("news").add(related);
        }
        CommentWithContentActivity video = open("dsc://app/videonews?nid=2003");
        RecyclerView list = video.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the video", () -> list.getAdapter() != null);
        // The header row shows both the video's own title and the title of the added item 2099.
        assertTrue(AppTestSupport.visibleTexts(row(list, 0)).containsAll(Arrays.asList("视频：大熊猫基地的新生宝宝", "视频：熊猫宝宝第一次爬树")));

        // While logged out, liking and commenting each start LoginActivity instead of doing
        // anything.
        video.findViewById(R.id.image_like).performClick();
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(video).getComponent().getClassName());
        ((EditText) video.findViewById(R.id.comment_edit)).setText("好可爱");
        video.findViewById(R.id.cend_comment_text).performClick();
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(video).getComponent().getClassName());
        // The comment sent while logged out must not be stored by the server.
        assertFalse(AppTestSupport.server().all("newsComments").toString().contains("好可爱"));

        // Logged in, the video takes a like, then a dislike in its place. A tap posts a
        // CommentLayoutEvent at once and another with the server's answer; each next tap waits
        // for that answer, as the bar's like state comes from the last event.
        AppTestSupport.login("13800000002", "654321");
        List<CommentLayoutEvent> heard = new ArrayList<>();
        // Each like or dislike tap posts two events, so two and then four events mark the server's
        // answers.
        Subscription listening = RxBus.getDefault().toObserverable(CommentLayoutEvent.class).subscribe(heard::add);
        View header = row(list, 0);
        header.findViewById(R.id.video_title_like).performClick();
        assertEquals("1", ((TextView) header.findViewById(R.id.video_info_like)).getText().toString());
        AppTestSupport.waitFor("the like", () -> heard.size() == 2 && AppTestSupport.server().find("news", "2003").get("likes").toString().contains("1002"));
        header.findViewById(R.id.video_title_dislike).performClick();
        // The dislike leaves the header's like count at 1 while the dislike count becomes 1.
        assertEquals("1", ((TextView) header.findViewById(R.id.video_info_dislike)).getText().toString());
        assertEquals("1", ((TextView) header.findViewById(R.id.video_info_like)).getText().toString());
        AppTestSupport.waitFor("the dislike", () -> heard.size() == 4 && AppTestSupport.server().find("news", "2003").get("dislikes").toString().contains("1002"));

        // The dislike took the like away: the bar's like is sent again.
        video.findViewById(R.id.image_like).performClick();
        // The stored likes must again include "1002" after the bar's like.
        AppTestSupport.waitFor("the like again", () -> AppTestSupport.server().find("news", "2003").get("likes").toString().contains("1002"));
        // Unsubscribing stops the list from growing once this test ends.
        listening.unsubscribe();
    }

    // ---- helpers ----

    /** The screen a link inside the app opens, started from the main screen. */
    static CommentWithContentActivity open(String link) {
        // setup() resumes the main screen so goNext can start the screen the link names.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProtocolUtils.goNext(main, link);
        return AppTestSupport.launch(AppTestSupport.nextStarted(main));
    }


    /** The row at a list position, scrolled into view (a list lays out only the rows on screen). */
    static View row(RecyclerView list, int pos) {
        // A RecyclerView builds holders only for rows on screen, so the row is scrolled to first.
        list.scrollToPosition(pos);
        // Idling the main looper for 50 ms lets the scroll and layout run; without it
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The visible texts of each row, joined. */
    static List<String> texts(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Each row is scrolled into view in turn, so the list ends scrolled to its last row.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(String.join("|", AppTestSupport.visibleTexts(row(list, i))));
        }
        return rows;
    }

    /**
     * Returns the first row, from the top, whose visible texts include an exact match for text,
     * and fails the test if none does.
     */
    static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (AppTestSupport.visibleTexts(row).contains(text)) return row;
        }
        throw new AssertionError("no row shows " + text);
    }

    static String badge(Activity a) {
        // The badge is taken as the last child of the comment icon's parent.
        View icon = a.findViewById(R.id.iv_comment_icon);
        ViewGroup box = (ViewGroup) icon.getParent();
        View badge = box.getChildAt(box.getChildCount() - 1);
        // A badge that is not a TextView, or is not visible, reads as "", so parsing it as a
        // number fails the test.
        return badge instanceof TextView && badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
    }

    /** Waits for a snackbar with the text (an earlier one may still be leaving). */
    static void assertSnackbar(Activity a, String text) {
        // Polls the whole window's view tree until a snackbar with exactly this text is present.
        AppTestSupport.waitFor("a snackbar saying " + text, () -> snackbars(a.getWindow().getDecorView()).contains(text));
    }

    static List<String> snackbars(View v) {
        List<String> found = new ArrayList<>();
        // Views are matched by the design library's snackbar_text id.
        if (v.getId() == android.support.design.R.id.snackbar_text) found.add(((TextView) v).getText().toString());
        // The walk is depth first, so snackbars are listed in view-tree order.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(snackbars(((ViewGroup) v).getChildAt(i)));
        }
        return found;
    }
}
