package com.welrivel.chengdueye.web;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import com.welrivel.chengdueye.AppTestSupport;
import com.welrivel.chengdueye.CleanUpAfterTest;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.views.ImagesActivity;
import com.welrivel.chengdueye.views.MainActivity;
import com.welrivel.chengdueye.views.WebViewActivity;
import com.welrivel.chengdueye.widget.WebView.TitleBarWebView;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrivel.chengdueye.service.UpdateService;
import com.welrivel.chengdueye.utils.FileUtils;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
    @Rule
    public final CleanUpAfterTest cleanUp = new CleanUpAfterTest();

    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.server().setUpdateVersion(1);
        AppTestSupport.grantPermissions();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The seeded version again, so later tests' main screens ask nothing. */
    @After
    public void restoreUpdateVersion() {
        AppTestSupport.server().setUpdateVersion(1);
    }

    @Test
    public void updateCheckAsksOnlyWhenTheServerHasANewerVersion() {
        long until = System.currentTimeMillis() + 1500;
        AppTestSupport.waitFor("the update check to answer", () -> System.currentTimeMillis() > until);
        assertNull("no newer version, no dialog", ShadowDialog.getLatestDialog());

        AppTestSupport.server().setUpdateVersion(99);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.visibleTexts(dialog.getWindow().getDecorView()).contains(again.getString(R.string.newUpdateAvailable)));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] started = new Intent[1];
        AppTestSupport.waitFor("the download to start", () -> (started[0] = shadowOf(again).getNextStartedService()) != null);
        Intent download = started[0];
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        File apk = new File(again.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "chengdueye.v99.apk");
        AppTestSupport.waitFor("the new version to download", () -> apk.length() > 0);
    }

    @Test
    public void threadLinkOpensWebPageWhoseBridgeRefusesUnsignedPages() {
        ProtocolUtils.goNext(main, "dsc://app/bbs/thread?tid=3001");
        Intent next = AppTestSupport.nextStarted(main);
        WebViewActivity page = AppTestSupport.launch(next);
        TitleBarWebView webView = page.findViewById(R.id.webView);
        assertEquals(ChengDuYanApi.getThreadUrl("3001"), shadowOf((WebView) webView).getLastLoadedUrl());
        RecyclerView lookTabs = page.findViewById(R.id.look_tab_list);
        AppTestSupport.waitFor("the sticker groups", () -> lookTabs.getAdapter() != null && lookTabs.getAdapter().getItemCount() > 0);

        String[] reply = new String[1];
        webView.handleJsMessage("getUserInfo", "{}", data -> reply[0] = data);
        AppTestSupport.waitFor("the bridge to answer", () -> reply[0] != null);
        assertTrue(reply[0], reply[0].contains("没有权限"));
    }

    @Test
    public void bigImageOpensViewerAtItAndSaveWritesTheFile() {
        Intent open = new Intent(main, WebViewActivity.class).putExtra(WebViewActivity.URL_KEY, ChengDuYanApi.getThreadUrl("3001"));
        WebViewActivity page = AppTestSupport.launch(open);
        WebView webView = page.findViewById(R.id.webView);
        String img = AppTestSupport.server().url() + "/files/u1001.png";
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "lookbigimage://imgurl=" + img));
        ImagesActivity viewer = AppTestSupport.launch(AppTestSupport.nextStarted(page));
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_imgs_num)).getText().toString());

        viewer.findViewById(R.id.btn_saveImg).performClick();
        RecyclerView sheet = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.support.design.R.id.design_bottom_sheet)).getChildAt(0);
        AppTestSupport.waitFor("the sheet rows", () -> sheet.findViewHolderForAdapterPosition(0) != null);
        sheet.findViewHolderForAdapterPosition(0).itemView.performClick();
        File dir = new File(FileUtils.getMyPicturePath());
        AppTestSupport.waitFor("the picture to be saved", () -> dir.list().length == 1 && ShadowToast.getTextOfLatestToast() != null);
        assertTrue(new File(dir, dir.list()[0]).length() > 0);
    }
}
