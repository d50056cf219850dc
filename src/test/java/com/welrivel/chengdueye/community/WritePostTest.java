/*
 * Drives the app end to end under Robolectric against the StubServer. The first test logs in,
 * picks a board, fills in the title, two text blocks and a picked image, previews the post,
 * replaces the image and publishes. It then checks the server's thread array, the opened thread
 * page and the board's list. The second test leaves the editor with only a title typed and checks
 * that the edit icon offers the draft back. Each screen is reached by taking the intent the
 * previous screen started and launching it. The title field links the publishing test to
 * removePublished.
 */
package com.welrivel.chengdueye.community;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.lzy.imagepicker.ImagePicker;
import com.welrivel.chengdueye.AppTestSupport;
import com.welrivel.chengdueye.CleanUpAfterTest;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.views.ActivityPlate;
import com.welrivel.chengdueye.views.BBsEditContentActivity;
import com.welrivel.chengdueye.views.BbsEditActivity;
import com.welrivel.chengdueye.views.BbsPreviewActivity;
import com.welrivel.chengdueye.views.MainActivity;
import com.welrivel.chengdueye.views.SimpleListActivity;
import com.welrivel.chengdueye.views.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;


import jp.wasabeef.richeditor.RichEditor;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Write a post (board, title, two text blocks, an image), preview it, publish it, find it in its board. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class WritePostTest {
    @Rule
    public final CleanUpAfterTest cleanUp = new CleanUpAfterTest();

    /**
     * Runs before each test, ahead of any activity being built, so screens built later can reach
     * the server.
     */
    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.grantPermissions();
    }

    /**
     * Set only by the publishing test. In the draft test it stays null, and equals(null) is false,
     * so removePublished removes nothing there.
     */
    private String title;

    /** Takes the published thread off the server again: the user's own lists would show it above the seeded ones. */
    @After
    public void removePublished() {
        StubServer server = AppTestSupport.server();
        // Edits the thread array while holding the server's monitor, the same lock HomeNewsTest
        // takes when it changes the news array.
        synchronized (server) {
            JsonArray threads = server.all("threads");
            // Walks backwards so that removing index i never shifts an element not yet visited.
            // With five threads, removing index 3 leaves indices 0 to 2 where they were.
            for (int i = threads.size() - 1; i >= 0; i--)
                if (threads.get(i).getAsJsonObject().get("subject").getAsString().equals(title)) threads.remove(i);
        }
    }

    @Test
    public void writePreviewPublishAndFindInBoard() throws Exception {
        AppTestSupport.login("13800000001", "123456");
        StubServer server = AppTestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ForumTest.click picks a view by its visible text, here the community tab.
        ForumTest.click(main.findViewById(R.id.tabs), "社区");
        // The edit icon exists only once the community tab has been built, so the click has to
        // wait for it.
        AppTestSupport.waitFor("the community tab", () -> main.findViewById(R.id.iv_edit) != null);
        main.findViewById(R.id.iv_edit).performClick();
        // The intent main started for the board picker is launched by hand as a real activity.
        SimpleListActivity boards = AppTestSupport.launch(AppTestSupport.nextStarted(main));
        View root = boards.findViewById(R.id.frame_container);
        AppTestSupport.waitFor("the boards to pick", () -> AppTestSupport.visibleTexts(root).contains("时事"));
        ForumTest.click(root, "时事");
        BbsEditActivity edit = AppTestSupport.launch(AppTestSupport.nextStarted(boards));
        // The header shows the parent board and the picked board joined by ">".
        assertTrue(AppTestSupport.visibleTexts(edit.findViewById(R.id.select_formus)).contains("版块：龙门杂谈>时事"));
        RecyclerView rows = edit.findViewById(R.id.bbs_edit_list);

        // an empty title is refused before anything is sent
        int threads = server.all("threads").size();
        edit.findViewById(R.id.update_bbs).performClick();
        AppTestSupport.waitFor("the refusal", () -> AppTestSupport.visibleTexts(edit.getWindow().getDecorView()).contains("请输入标题"));
        // No confirmation dialog appears while the title is empty; the refusal is shown on the
        // screen instead.
        assertNull(ShadowDialog.getLatestDialog());

        // nanoTime makes the title unique per run, so the cleanup and the board check match only
        // this thread.
        title = "时事新帖" + System.nanoTime();
        ((EditText) rows.getChildAt(0).findViewById(R.id.bbs_edit_title)).setText(title);
        writeText(edit, rows, 1, "第一段文字");
        // Row 2 is the add row at this point. Its add button reveals the choice between a new text
        // block and a new image.
        clickRow(rows, 2, R.id.bbs_edit_add);
        clickRow(rows, 2, R.id.edit_new_text);
        writeText(edit, rows, 2, "第二段文字");
        clickRow(rows, 3, R.id.bbs_edit_add);
        clickRow(rows, 3, R.id.edit_new_image);
        Intent pick = AppTestSupport.nextStarted(edit);
        // Hands the editor the picker's result as if ImagePicker had returned the items from
        // NewsTipsTest.picked().
        shadowOf(edit).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, NewsTipsTest.picked()));
        // After the upload the adapter holds five items: title, two texts, the image at position
        // 3, and the add row.
        AppTestSupport.waitFor("the uploaded image row", () -> rows.getAdapter().getItemCount() == 5
                && rows.getChildAt(3) != null && rows.getChildAt(3).findViewById(R.id.bbs_edit_image).getVisibility() == View.VISIBLE);

        edit.findViewById(R.id.preview_text).performClick();
        Intent preview = AppTestSupport.nextStarted(edit);
        assertEquals(title, preview.getStringExtra(BbsPreviewActivity.KEYTITLE));
        BbsPreviewActivity previewActivity = AppTestSupport.launch(preview);
        // Reads the HTML the preview passed to loadDataWithBaseURL, taken from the WebView's
        // shadow.
        String page = shadowOf((android.webkit.WebView) previewActivity.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        // Blocks are joined with <br>, and the image points at the server's /files/ path.
        assertTrue(page, page.contains(title) && page.contains("第一段文字<br>第二段文字<br><img src=\"" + server.url() + "/files/"));

        // tapping the picture replaces it: the preview and the thread hold the new one only
        String old = page.split("第二段文字<br><img src=\"")[1].split("\"")[0];
        // Tapping the image row's card opens the picker again instead of the text editor.
        clickRow(rows, 3, R.id.bbs_card_view);
        shadowOf(edit).receiveResult(AppTestSupport.nextStarted(edit), ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, NewsTipsTest.picked()));
        // Waits for the dialog shown during the replacing upload to close. This assumes that
        // dialog is the latest one shown.
        AppTestSupport.waitFor("the replacing upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        edit.findViewById(R.id.preview_text).performClick();
        // Opens a fresh preview activity so the page reflects the replaced image.
        page = shadowOf((android.webkit.WebView) AppTestSupport.launch(AppTestSupport.nextStarted(edit)).findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("第二段文字<br><img src=\"" + server.url() + "/files/") && !page.contains(old));

        // Publishing first asks for confirmation; the positive button sends the thread.
        edit.findViewById(R.id.update_bbs).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent thread = AppTestSupport.nextStarted(edit);
        // After publishing, the editor and the board picker both finish, and the new thread opens
        // in a WebViewActivity.
        assertTrue(edit.isFinishing());
        assertTrue(boards.isFinishing());
        assertEquals(threads + 1, server.all("threads").size());
        // The new thread sits at the old count, because it was appended after the existing
        // threads.
        String tid = server.all("threads").get(threads).getAsJsonObject().get("tid").getAsString();
        String message = server.all("threads").get(threads).getAsJsonObject().get("message").getAsString();
        assertTrue(message, message.contains("<img src=\"" + server.url() + "/files/") && !message.contains(old));
        assertEquals(WebViewActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals(ChengDuYanApi.getThreadUrl(tid), thread.getStringExtra(WebViewActivity.URL_KEY));

        // the board lists it first under "newest"
        View home = main.findViewById(R.id.community_container);
        AppTestSupport.waitFor("the forum home", () -> AppTestSupport.visibleTexts(home).contains("龙门杂谈"));
        ForumTest.click(home, "龙门杂谈");
        ActivityPlate plate = AppTestSupport.launch(AppTestSupport.nextStarted(main));
        AppTestSupport.waitFor("the new thread in its board", () -> ForumTest.firstTitles(plate).size() == 3 && ForumTest.firstTitles(plate).get(1) != null);
        assertEquals(title, ForumTest.firstTitles(plate).get(1));
    }

    @Test
    public void leavingTheEditorKeepsADraftThatTheEditIconOffersBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ForumTest.click(main.findViewById(R.id.tabs), "社区");
        AppTestSupport.waitFor("the community tab", () -> main.findViewById(R.id.iv_edit) != null);
        main.findViewById(R.id.iv_edit).performClick();
        SimpleListActivity boards = AppTestSupport.launch(AppTestSupport.nextStarted(main));
        View root = boards.findViewById(R.id.frame_container);
        AppTestSupport.waitFor("the boards to pick", () -> AppTestSupport.visibleTexts(root).contains("探店"));
        ForumTest.click(root, "探店");
        // Built through a controller rather than launch, so the test can drive the editor's pause,
        // stop and destroy itself.
        ActivityController<BbsEditActivity> controller = Robolectric.buildActivity(BbsEditActivity.class, AppTestSupport.nextStarted(boards)).setup();
        RecyclerView rows = controller.get().findViewById(R.id.bbs_edit_list);
        AppTestSupport.waitFor("the title row", () -> rows.getChildAt(0) != null);
        ((EditText) rows.getChildAt(0).findViewById(R.id.bbs_edit_title)).setText("没写完的帖子");
        // Destroying the editor with a title typed is what triggers the auto-save and its toast.
        controller.pause().stop().destroy();
        AppTestSupport.waitFor("the draft saved", () -> "已为你自动保存未发布的帖子".equals(ShadowToast.getTextOfLatestToast()));

        // With a draft saved, the edit icon shows an offer dialog instead of starting the board
        // picker straight away.
        main.findViewById(R.id.iv_edit).performClick();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.visibleTexts(offer.getWindow().getDecorView()).contains("您有未编辑完的帖子是否继续编辑"));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the board list opens with the editor on top of it
        Intent again = AppTestSupport.nextStarted(main);
        assertEquals(SimpleListActivity.class.getName(), AppTestSupport.nextStarted(main).getComponent().getClassName());
        // The draft carries the board key as an extra, so the restored editor shows the same
        // board.
        assertEquals("355501", again.getStringExtra("BbsEditActivity.key"));
        BbsEditActivity edit = AppTestSupport.launch(again);
        assertTrue(AppTestSupport.visibleTexts(edit.findViewById(R.id.select_formus)).contains("版块：成都美食>探店"));
        RecyclerView restored = edit.findViewById(R.id.bbs_edit_list);
        AppTestSupport.waitFor("the restored title", () -> restored.getChildAt(0) != null
                && "没写完的帖子".equals(((EditText) restored.getChildAt(0).findViewById(R.id.bbs_edit_title)).getText().toString()));
    }

    /** Opens the text block at pos in the editor screen, types the text and saves it back. */
    private static void writeText(BbsEditActivity edit, RecyclerView rows, int pos, String text) throws InterruptedException {
        // Tapping a text row's card starts the content editor for that block.
        clickRow(rows, pos, R.id.bbs_card_view);
        Intent open = AppTestSupport.nextStarted(edit);
        BBsEditContentActivity content = AppTestSupport.launch(open);
        ((RichEditor) content.findViewById(R.id.editor)).setHtml(text);
        content.findViewById(R.id.rv_save).performClick();
        assertTrue(content.isFinishing());
        // The content screen's result code and intent are handed to the editor by hand, paired
        // with the request intent open.
        shadowOf(edit).receiveResult(open, shadowOf(content).getResultCode(), shadowOf(content).getResultIntent());
        AppTestSupport.waitFor("the text block", () -> AppTestSupport.visibleTexts(rows).contains(text));
    }

    /** Taps a button of the row at pos, half a second after the last tap (the editor drops faster taps). */
    private static void clickRow(RecyclerView rows, int pos, int id) throws InterruptedException {
        // Waits until the row is laid out and holds the button, since rows appear asynchronously
        // after earlier steps.
        AppTestSupport.waitFor("row " + pos, () -> rows.getChildAt(pos) != null && rows.getChildAt(pos).findViewById(id) != null);
        Thread.sleep(500);
        rows.getChildAt(pos).findViewById(id).performClick();
    }
}
