/*
 * Robolectric tests of the app's web side. They cover the update check with the download and
 * install it leads to, and the WebView page's JavaScript bridge, whose gated calls need a register
 * message with a valid signature on the app's host. They also cover the image viewer's bottom
 * sheet for saving a picture or reading a QR code. setUp sets the test server's update version to
 * 1 and builds the main screen each test starts from, and the After method sets the version back.
 * Screens are launched through AppTestSupport rather than StoresTest's recorded helpers, and most
 * waits poll with AppTestSupport.waitFor.
 */
package com.welrivel.chengdueye.web;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.webkit.WebView;

import com.welrivel.chengdueye.AppTestSupport;
import com.welrivel.chengdueye.CleanUpAfterTest;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.core.http.ServiceFactory;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.QRCodeUtil;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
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

    /**
     * A main screen built fresh in setUp, the source of the deep links and Intents the tests
     * start.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Version 1 on the server means the main screen built next finds no newer version, as the
        // first test checks.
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
        // A missing dialog cannot be polled for, so the test waits 1.5 s of wall-clock time for
        // the check to answer, then asserts that no dialog was shown.
        long until = System.currentTimeMillis() + 1500;
        AppTestSupport.waitFor("the update check to answer", () -> System.currentTimeMillis() > until);
        assertNull("no newer version, no dialog", ShadowDialog.getLatestDialog());

        // Version 99 is newer, so a second main screen built now is expected to ask.
        AppTestSupport.server().setUpdateVersion(99);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.visibleTexts(dialog.getWindow().getDecorView()).contains(again.getString(R.string.newUpdateAvailable)));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-slot array lets the lambda keep the service Intent it polls for, taken from the
        // same call that found it.
        Intent[] started = new Intent[1];
        AppTestSupport.waitFor("the download to start", () -> (started[0] = shadowOf(again).getNextStartedService()) != null);
        Intent download = started[0];
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        // The update service is created and given its start command by hand, with the captured
        // Intent.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        // The file name carries the version, 99 here, inside the app's external downloads folder.
        File apk = new File(again.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "chengdueye.v99.apk");
        AppTestSupport.waitFor("the new version to download", () -> apk.length() > 0);
        Intent[] install = new Intent[1];
        AppTestSupport.waitFor("the installer", () -> (install[0] = shadowOf(again).getNextStartedActivity()) != null);
        // The installer gets a content URI from the app's file provider under its download path,
        // not a file path.
        assertEquals("content://com.welrivel.chengdueye.fileprovider/download/chengdueye.v99.apk", install[0].getDataString());
    }

    @Test
    public void threadLinkOpensWebPageWhoseBridgeRefusesUnsignedPages() {
        ProtocolUtils.goNext(main, "dsc://app/bbs/thread?tid=3001");
        // The thread deep link opens a WebViewActivity, launched from the Intent that main
        // started.
        WebViewActivity page = AppTestSupport.launch(AppTestSupport.nextStarted(main));
        TitleBarWebView webView = page.findViewById(R.id.webView);
        assertEquals(ChengDuYanApi.getThreadUrl("3001"), shadowOf((WebView) webView).getLastLoadedUrl());
        RecyclerView lookTabs = page.findViewById(R.id.look_tab_list);
        // Waits for the page's sticker groups before the bridge call, so the call goes to a page
        // whose data has loaded.
        AppTestSupport.waitFor("the sticker groups", () -> lookTabs.getAdapter() != null && lookTabs.getAdapter().getItemCount() > 0);

        String[] reply = new String[1];
        // No register message came first, so getUserInfo is answered with a permission refusal.
        webView.handleJsMessage("getUserInfo", "{}", data -> reply[0] = data);
        AppTestSupport.waitFor("the bridge to answer", () -> reply[0] != null);
        assertTrue(reply[0], reply[0].contains("没有权限"));
    }

    @Test
    public void yummyHelpPageRegisteredWithTheServersSignatureGetsTheGatedApiAMadeUpOneOrAnotherHostIsRefused() throws Exception {
        AppTestSupport.login("13800000001", "123456");
        main.switchTab(2);
        long until = System.currentTimeMillis() + 600;
        // The 600 ms wall-clock pause lets the next tap get past the fast-click guard.
        AppTestSupport.waitFor("the services tab, and a user's pause after the tab's tap", () -> main.findViewById(R.id.ll_yummy_help) != null && System.currentTimeMillis() > until);
        main.findViewById(R.id.ll_yummy_help).performClick();
        WebViewActivity page = AppTestSupport.launch(AppTestSupport.nextStarted(main));
        TitleBarWebView webView = page.findViewById(R.id.webView);
        String url = shadowOf((WebView) webView).getLastLoadedUrl();
        assertEquals(ChengDuYanApi.getYummyHelpUrl(), url);
        // the page as the replacement server serves it for the app's host: its script registers with what
        // the server wrote into the page, then calls the bridge
        String html = new OkHttpClient().newCall(new Request.Builder().url(ServiceFactory.serverUrl(url)).build()).execute().body().string();
        // DOTALL lets .* cross lines, and the lazy group takes the object after the register
        // callHandler up to its first closing brace, so that object must hold no nested braces.
        // For a page calling register with {"a":1,"sign":"x"}, register becomes
        // {"a":1,"sign":"x"}.
        String register = html.replaceAll("(?s).*callHandler\\(\"register\", (\\{.*?\\}).*", "$1");
        List<String> replies = new ArrayList<>();
        // The same register with its sign value replaced, which must be refused.
        webView.handleJsMessage("register", register.replaceAll("\"sign\":\"[^\"]+\"", "\"sign\":\"bWFkZSB1cA==\""), replies::add);
        // The register exactly as the page wrote it, answered with the names of the calls it
        // allows.
        webView.handleJsMessage("register", register, replies::add);
        // Once registered, the gated calls are answered with the user's details and the network
        // type.
        webView.handleJsMessage("getUserInfo", "{}", replies::add);
        webView.handleJsMessage("getNetworkType", "{}", replies::add);
        // the same signed register on a page of another host (the server's own address)
        TitleBarWebView other = AppTestSupport.launch(new Intent(main, WebViewActivity.class)
                .putExtra(WebViewActivity.URL_KEY, ServiceFactory.serverUrl(url))).findViewById(R.id.webView);
        other.handleJsMessage("register", register, replies::add);
        // Five replies in all. Each assertion reads one by index, which holds as long as replies
        // come back in the order the messages were sent.
        AppTestSupport.waitFor("the bridge to answer", () -> replies.size() == 5);
        assertTrue(replies.get(0), replies.get(0).contains("没有权限"));
        assertTrue(replies.get(1), replies.get(1).contains("\"getUserInfo\",\"getNetworkType\""));
        assertTrue(replies.get(2), replies.get(2).contains("\"uid\":1001,\"name\":\"小明\",\"phonenumber\":\"13800000001\""));
        assertTrue(replies.get(3), replies.get(3).contains("\"data\":\"2g\""));
        assertTrue(replies.get(4), replies.get(4).contains("没有权限"));
    }

    /** Real pixels (native graphics) and a picture the server holds: the viewer reads the code from what it loads. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrPictureSheetShowsEveryRowAndReadsTheCode() throws Exception {
        AppTestSupport.login("13800000001", "123456");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 300 px QR code of the thread deep link, compressed to PNG bytes in memory.
        QRCodeUtil.createQRCode("dsc://app/bbs/thread?tid=3001", 300).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Uploads the PNG as the multipart file part and blocks for the first answer, whose path
        // names the stored picture.
        String img = NewChengDuYanDataModel.getInstance().updateImage(MultipartBody.Part.createFormData("file", "qr.png",
                RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))).toBlocking().first().getPath();
        ImagesActivity viewer = AppTestSupport.launch(new Intent(main, ImagesActivity.class).putExtra(ImagesActivity.IMGS_KEY, new String[]{img}));
        viewer.findViewById(R.id.btn_saveImg).performClick();
        // The bottom sheet dialog's rows are a RecyclerView, the first child of the design
        // library's sheet container.
        RecyclerView sheet = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.support.design.R.id.design_bottom_sheet)).getChildAt(0);
        AppTestSupport.waitFor("the sheet's three rows", () -> sheet.getChildCount() == 3);
        assertEquals("[保存图片, 识别二维码, 取消]", AppTestSupport.visibleTexts(sheet).toString());
        // Row 1 reads the code from the loaded picture. The thread deep link it holds must start a
        // web page at the thread's URL.
        sheet.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(ChengDuYanApi.getThreadUrl("3001"), AppTestSupport.nextStarted(viewer).getStringExtra(WebViewActivity.URL_KEY));
    }

    @Test
    public void bigImageOpensViewerAtItAndSaveWritesTheFile() {
        Intent open = new Intent(main, WebViewActivity.class).putExtra(WebViewActivity.URL_KEY, ChengDuYanApi.getThreadUrl("3001"));
        WebViewActivity page = AppTestSupport.launch(open);
        WebView webView = page.findViewById(R.id.webView);
        String img = AppTestSupport.server().url() + "/files/u1001.png";
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "lookbigimage://imgurl=" + img));
        ImagesActivity viewer = AppTestSupport.launch(AppTestSupport.nextStarted(page));
        // One image, shown as the first of one.
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_imgs_num)).getText().toString());

        viewer.findViewById(R.id.btn_saveImg).performClick();
        RecyclerView sheet = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.support.design.R.id.design_bottom_sheet)).getChildAt(0);
        AppTestSupport.waitFor("the sheet rows", () -> sheet.findViewHolderForAdapterPosition(0) != null);
        // Row 0 saves the picture.
        sheet.findViewHolderForAdapterPosition(0).itemView.performClick();
        File dir = new File(FileUtils.getMyPicturePath());
        // The save is done once the pictures folder holds one file and a toast has shown; the file
        // must not be empty.
        AppTestSupport.waitFor("the picture to be saved", () -> dir.list().length == 1 && ShadowToast.getTextOfLatestToast() != null);
        assertTrue(new File(dir, dir.list()[0]).length() > 0);
    }
}
