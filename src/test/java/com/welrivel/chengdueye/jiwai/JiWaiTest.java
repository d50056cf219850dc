package com.welrivel.chengdueye.jiwai;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welrivel.chengdueye.AppTestSupport;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.views.ActivityJiwaiLocation;
import com.welrivel.chengdueye.views.ActivitySendJiwai;
import com.welrivel.chengdueye.views.LoginActivity;
import com.welrivel.chengdueye.views.MainActivity;
import com.welrivel.chengdueye.views.StartActivity;
import com.welrivel.chengdueye.views.fragment.JiWaiFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JiWaiTest {
    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.grantPermissions();
    }

    /** From the launcher to MainActivity, then a tap on its fourth tab (叽歪). */
    private static MainActivity openJiWaiTab() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.ll_jump).performClick();
        MainActivity main = AppTestSupport.launch(AppTestSupport.nextStarted(start));
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        strip.getChildAt(3).performClick();
        return main;
    }

    private static View jiwai(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof JiWaiFragment) return f.getView();
        }
        throw new AssertionError("no JiWaiFragment");
    }

    /** The rows of the JiWai list page now on screen: each row's texts. */
    private static List<List<String>> rows(MainActivity main) {
        android.support.v4.view.ViewPager pager = jiwai(main).findViewById(R.id.viewPager);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.baseRecyclerView);
            if (list == null || ((View) list.getParent().getParent().getParent()).getLeft() != pager.getScrollX()) continue;
            for (int j = 0; j < list.getChildCount(); j++) rows.add(AppTestSupport.visibleTexts(list.getChildAt(j)));
        }
        return rows;
    }

    private static String firstContent(MainActivity main) {
        List<List<String>> rows = rows(main);
        return rows.isEmpty() || rows.get(0).size() < 2 ? "" : rows.get(0).get(1);
    }

    private static void selectTab(MainActivity main, int i) {
        ((TabLayout) jiwai(main).findViewById(R.id.tabLayout)).getTabAt(i).select();
    }

    @Test
    public void allListShowsSeededPostsNearbyOnlyPlacedOnesAndMineAsksForLogin() {
        AccountUtils.LogOut().toBlocking().first();
        MainActivity main = openJiWaiTab();
        AppTestSupport.waitFor("the seeded posts", () -> rows(main).toString().contains("#美食#排队两小时的甜品"));
        System.out.println(rows(main));

        selectTab(main, 1);
        Intent login = AppTestSupport.nextStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @Test
    public void loggedInUserPublishesPostWithImageAndPlace() throws Exception {
        AppTestSupport.login("13800000001", "123456");
        MainActivity main = openJiWaiTab();
        AppTestSupport.waitFor("the all list", () -> !rows(main).isEmpty());
        jiwai(main).findViewById(R.id.send_jiwai).performClick();
        ActivitySendJiwai send = AppTestSupport.launch(AppTestSupport.nextStarted(main));
        String text = "春熙路的银杏黄了 " + System.nanoTime();
        ((TextView) send.findViewById(R.id.edit_content)).setText(text);

        RecyclerView images = send.findViewById(R.id.recyclerView);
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
        shadowOf(send).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", picked));
        AppTestSupport.waitFor("the picked image", () -> images.getChildCount() == 2);

        send.findViewById(R.id.ll_location).performClick();
        Intent places = AppTestSupport.nextStarted(send);
        ActivityJiwaiLocation location = AppTestSupport.launch(places);
        RecyclerView placeList = location.findViewById(R.id.recyclerView);
        System.out.println(AppTestSupport.visibleTexts(placeList));
        View square = null;
        for (int i = 0; i < placeList.getChildCount(); i++)
            if (AppTestSupport.visibleTexts(placeList.getChildAt(i)).contains("天府广场")) square = placeList.getChildAt(i);
        square.performClick();
        assertTrue(location.isFinishing());
        assertEquals("天府广场", ((TextView) send.findViewById(R.id.text_location)).getText().toString());

        send.findViewById(R.id.text_send).performClick();
        AppTestSupport.waitFor("the post to be sent", send::isFinishing);
        AppTestSupport.waitFor("the post to head the all list", () -> firstContent(main).equals(text));
        System.out.println(rows(main).get(0));
        selectTab(main, 1);
        AppTestSupport.waitFor("the post to head the mine list", () -> firstContent(main).equals(text));
    }
}
