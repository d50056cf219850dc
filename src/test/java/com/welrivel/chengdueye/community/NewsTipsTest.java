/*
 * Runs one logged-in user through news tips: the tips list from the forum home, the send screen
 * and its refusals, an image picked through the image picker, then the new tip's page with a reply
 * and a like. Each step is checked both on screen and in the test server's posts, whose count
 * before sending gives the index at which the new post must land. openTips reopens the list from
 * the forum home, picked builds the picker's result, and logOut after the test ends the login so
 * it does not carry into later tests.
 */
package com.welrivel.chengdueye.community;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welrivel.chengdueye.AppTestSupport;
import com.welrivel.chengdueye.CleanUpAfterTest;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.views.BrokeTheNewsActivity;
import com.welrivel.chengdueye.views.BrokeTheNewsSendActivity;
import com.welrivel.chengdueye.views.CommentWithContentActivity;
import com.welrivel.chengdueye.views.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News tips: the list, sending a tip with an image, reading it, replying and liking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class NewsTipsTest {
    @Rule
    public final CleanUpAfterTest cleanUp = new CleanUpAfterTest();

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.grantPermissions();
    }

    @After
    public void logOut() {
        ForumTest.logOut();
    }

    @Test
    public void sendATipThenReadReplyAndLikeIt() throws Exception {
        AppTestSupport.login("13800000002", "654321");
        StubServer server = AppTestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ForumTest.click(main.findViewById(R.id.tabs), "社区");
        View home = main.findViewById(R.id.community_container);
        AppTestSupport.waitFor("the forum home", () -> AppTestSupport.visibleTexts(home).contains("爆料"));
        BrokeTheNewsActivity tips = openTips(main, home);
        assertTrue(AppTestSupport.visibleTexts(tips.findViewById(R.id.broke_container)).contains("小区门口路灯坏了"));

        tips.findViewById(R.id.text_broke).performClick();
        BrokeTheNewsSendActivity send = AppTestSupport.launch(AppTestSupport.nextStarted(tips));
        // Post count before sending; the new tip is read back at this index, so with 5 posts
        // before it must be at index 5.
        int posts = server.all("posts").size();
        // no text yet: refused on the spot
        send.findViewById(R.id.broke_send).performClick();
        // The refusal shows as text in the window, not as a toast.
        AppTestSupport.waitFor("the refusal", () -> AppTestSupport.visibleTexts(send.getWindow().getDecorView()).contains("请输入内容"));

        ((EditText) send.findViewById(R.id.broke_content)).setText("下雨后积水很深");
        RecyclerView images = send.findViewById(R.id.recyclerView);
        // The image list's first child is tapped and must start the image picker's grid screen.
        images.getChildAt(0).performClick();
        Intent pick = AppTestSupport.nextStarted(send);
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        // receiveResult hands the send screen the picker's result code and one picked image, as if
        // the grid screen had returned.
        shadowOf(send).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked()));
        // Ready when the screen holds one image and the list shows two items.
        AppTestSupport.waitFor("the picked image", () -> send.getImages().size() == 1 && images.getAdapter().getItemCount() == 2);
        // without a title the server refuses it, and the screen says so
        send.findViewById(R.id.broke_send).performClick();
        AppTestSupport.waitFor("the server's refusal", () -> AppTestSupport.visibleTexts(send.getWindow().getDecorView()).contains("发送失败"));
        // The refused send added no post.
        assertEquals(posts, server.all("posts").size());
        // The failure message must go first, since the snack bar queue is shared and a lingering
        // message would delay the next one.
        AppTestSupport.waitFor("the message to go", () -> !AppTestSupport.visibleTexts(send.getWindow().getDecorView()).contains("发送失败"));

        // nanoTime makes the title unique, so the list check below finds this run's tip.
        String title = "路口积水" + System.nanoTime();
        ((EditText) send.findViewById(R.id.broke_title)).setText(title);
        send.findViewById(R.id.broke_send).performClick();
        AppTestSupport.waitFor("the tip sent", send::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        JsonObject tip = server.all("posts").get(posts).getAsJsonObject();
        // The stored tip carries the one picked image.
        assertEquals(1, tip.getAsJsonArray("images").size());

        // opened again, the list has it; it opens with its text, and takes a reply and a like
        BrokeTheNewsActivity again = openTips(main, home);
        View list = again.findViewById(R.id.broke_container);
        AppTestSupport.waitFor("the new tip listed", () -> AppTestSupport.visibleTexts(list).contains(title));
        ForumTest.click(list, title);
        Intent open = AppTestSupport.nextStarted(again);
        // The list passes the tip to its page as the int 2 under
        // basecommentwithcontentpresenter.key.
        assertEquals(2, open.getIntExtra("basecommentwithcontentpresenter.key", -1));
        CommentWithContentActivity detail = AppTestSupport.launch(open);
        View content = detail.findViewById(R.id.content_container);
        AppTestSupport.waitFor("the tip's page", () -> AppTestSupport.visibleTexts(content).contains("下雨后积水很深"));

        ((EditText) detail.findViewById(R.id.comment_edit)).setText("已经通知物业");
        detail.findViewById(R.id.cend_comment_text).performClick();
        AppTestSupport.waitFor("the reply shown", () -> AppTestSupport.visibleTexts(content).contains("已经通知物业"));
        // The reply is stored as the post's first comment, under the logged-in account's uid.
        JsonObject reply = server.find("posts", tip.get("pid").getAsString()).getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals("已经通知物业", reply.get("message").getAsString());
        assertEquals("1002", reply.get("uid").getAsString());

        detail.findViewById(R.id.image_like).performClick();
        // A like is stored as the user's uid in the post's likes array.
        AppTestSupport.waitFor("the like stored", () -> server.find("posts", tip.get("pid").getAsString()).getAsJsonArray("likes").size() == 1);
        // a second tap is refused, the like stays
        detail.findViewById(R.id.image_like).performClick();
        AppTestSupport.waitFor("the refusal", () -> AppTestSupport.visibleTexts(detail.getWindow().getDecorView()).contains("你已经点过赞了"));
        // After the second tap the likes array still starts with uid 1002.
        assertEquals("1002", server.find("posts", tip.get("pid").getAsString()).getAsJsonArray("likes").get(0).getAsString());
        // (the snack bar queue is shared by the whole run: let this message time out)
        AppTestSupport.waitFor("the message to go", () -> !AppTestSupport.visibleTexts(detail.getWindow().getDecorView()).contains("你已经点过赞了"));
    }

    private static BrokeTheNewsActivity openTips(MainActivity main, View home) {
        // The tips tile on the forum home starts the list, which counts as loaded once its 爆料须知
        // entry shows.
        ForumTest.click(home, "爆料");
        BrokeTheNewsActivity tips = AppTestSupport.launch(AppTestSupport.nextStarted(main));
        View list = tips.findViewById(R.id.broke_container);
        AppTestSupport.waitFor("the tips list", () -> AppTestSupport.visibleTexts(list).contains("爆料须知"));
        return tips;
    }

    /** What the image picker returns for one picked photo. */
    static ArrayList<ImageItem> picked() throws Exception {
        // A unique file name in the app's cache directory, so repeated calls do not overwrite one
        // another.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 40 by 30 ARGB_8888 bitmap saved as PNG at quality 100, so the picked item points
            // at a real image file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only path and name are filled in on the item.
        ImageItem item = new ImageItem();
        item.path = f.getAbsolutePath();
        item.name = f.getName();
        ArrayList<ImageItem> l = new ArrayList<>();
        l.add(item);
        return l;
    }
}
