/*
 * Drives the food card's screens end to end under Robolectric against the test server, checking
 * both what the screens show and what the server stored. Each test either signs up a fresh user
 * with newUser or logs in an existing account, then enters through servicesTab, which walks from
 * the launcher to the services tab. settings, scanner and clickRow branch off from there, and each
 * new screen is created by open from the Intent the previous screen fired. open records every
 * controller in opened so tearDown can end the screens newest first. click and read wait out the
 * app's tap guard and the reader's decode gate, so actions made in quick succession are not
 * dropped.
 */
package com.welrivel.chengdueye.card;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;


import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.welrivel.chengdueye.AppTestSupport;
import com.welrivel.chengdueye.CleanUpAfterTest;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.UserPassportModel;
import com.welrivel.chengdueye.views.MainActivity;
import com.welrivel.chengdueye.views.QrcodeScanActivity;
import com.welrivel.chengdueye.views.QrcodeScanSucActivity;
import com.welrivel.chengdueye.views.StartActivity;
import com.welrivel.chengdueye.views.YummyBuyActivity;
import com.welrivel.chengdueye.views.YummyBuySucActivity;
import com.welrivel.chengdueye.views.YummyComplaintActivity;
import com.welrivel.chengdueye.views.YummyEnableActivity;
import com.welrivel.chengdueye.views.YummyRenewalActivity;
import com.welrivel.chengdueye.views.YummySecurityActivity;
import com.welrivel.chengdueye.views.YummySettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The food card: its status on the services tab, buying, activating, renewing, its settings and scan to pay. */
@RunWith(RobolectricTestRunner.class)
public class FoodCardTest {
    @Rule
    public final CleanUpAfterTest cleanUp = new CleanUpAfterTest();

    /**
     * Prefix of a cashier's payment QR code; tests append a store code, so STORE_CODE + "S201" is
     * the full text handed to the reader.
     */
    private static final String STORE_CODE = "http://dining.example/pay?pay_code=";

    /**
     * Controllers of every screen created through open, in start order; tearDown walks the list
     * backwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.grantPermissions();
        // A phone with a back camera, for the QR reader.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Registers one camera at index 0 facing back, so the scan screen's QR reader finds a back
        // camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** Ends this test's screens, so their presenters stop listening to the app's events (RxBus outlives a test). */
    @After
    public void tearDown() {
        AppTestSupport.waitFor("the screens to settle", () -> true);
        // Backwards over opened, so a screen is paused, stopped and destroyed before the screen
        // that started it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    @Test
    public void withoutACardTheUserBuysOnlyWithTheAgreementAndTheCancelledPaymentLeavesTheOrderUnpaid() {
        String phone = newUser();
        MainActivity main = servicesTab();
        assertEquals("购买吖咪卡", text(main, R.id.tv_yummy_state));
        click(main.findViewById(R.id.fl_yummy_play));
        YummyBuyActivity buy = open(AppTestSupport.nextStarted(main));
        // The buy screen is ready once its plan label shows the first plan; its phone field is
        // filled with the logged-in user's number.
        AppTestSupport.waitFor("the plans", () -> text(buy, R.id.tv_curTime).equals("吖咪月卡"));
        assertEquals(phone, text(buy, R.id.et_tel));
        // Opens the plan dialog; tapping the radio group's second child (index 1) switches the
        // price shown to ¥ 299.
        click(buy.findViewById(R.id.ll_changeTime));
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radioGroup)).getChildAt(1).performClick();
        assertEquals("¥ 299", text(buy, R.id.tv_payMoney));

        // Paying before the agreement switch is on is refused with a toast, and no card order for
        // this phone reaches the server.
        click(buy.findViewById(R.id.tv_pay));
        assertEquals("请先阅读并同意购买协议！", ShadowToast.getTextOfLatestToast());
        assertNull(cardOrder(phone));

        ((SwitchButton) buy.findViewById(R.id.sb_agree)).setChecked(true);
        click(buy.findViewById(R.id.tv_pay));
        // With the agreement on, the payment comes back cancelled: the order is stored with cid 2
        // but stays unpaid, and no further screen is started.
        AppTestSupport.waitFor("the payment's answer", () -> "交易已取消".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = cardOrder(phone);
        assertEquals("2", order.get("cid").getAsString());
        assertFalse(order.get("paid").getAsBoolean());
        assertNull(shadowOf(buy).getNextStartedActivity());

        // The success screen gets no code for the unpaid order; once paid (test-only), it shows the code.
        Intent suc = new Intent(buy, YummyBuySucActivity.class).putExtra(YummyBuySucActivity.YummyBuySucActivityKey, order.get("bid").getAsString());
        // The extra carries the order's bid; for the unpaid order the success screen closes itself
        // with a toast, and after markPaid the same Intent opens a screen showing the code the
        // server stored.
        YummyBuySucActivity unpaid = open(suc);
        AppTestSupport.waitFor("the refusal", unpaid::isFinishing);
        assertEquals("加载失败，请在‘我的吖咪码’中使用", ShadowToast.getTextOfLatestToast());
        AppTestSupport.server().markPaid(order.get("bid").getAsString());
        YummyBuySucActivity paid = open(suc);
        AppTestSupport.waitFor("the code", () -> text(paid, R.id.tv_code).equals(cardOrder(phone).get("code").getAsString()));
    }

    @Test
    public void aCodeActivatesTheCardAndTheTabShowsIt() {
        String phone = newUser();
        // Places a card order straight through the data model for this phone, blocking for its
        // first answer, then marks it paid, so the user holds an unused code without passing
        // through the payment screen.
        String bid = ChengDuYanDataModel.getInstance().getINowPayParams("2", "1", phone, "1").toBlocking().first().getBid();
        AppTestSupport.server().markPaid(bid);
        MainActivity main = servicesTab();
        assertEquals("激活吖咪码", text(main, R.id.tv_yummy_state));
        click(main.findViewById(R.id.fl_yummy_play));
        YummyEnableActivity enable = open(AppTestSupport.nextStarted(main));
        ((SwitchButton) enable.findViewById(R.id.sb_agree)).setChecked(true);
        // Agreement on but the code field empty: refused with a toast.
        click(enable.findViewById(R.id.tv_enable));
        assertEquals("吆咪码输入不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) enable.findViewById(R.id.et_code)).setText(cardOrder(phone).get("code").getAsString());
        // The code the server issued for this phone's order is accepted and the activation screen
        // finishes.
        click(enable.findViewById(R.id.tv_enable));
        AppTestSupport.waitFor("the activation", enable::isFinishing);
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        // Today's date in the JVM's default time zone, in the pattern the tab's activation date is
        // expected in.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The main screen, still open beneath the finished activation screen, updates to the
        // active state with today's date.
        AppTestSupport.waitFor("the active card on the tab", () -> text(main, R.id.tv_yummy_state).equals("扫码用卡")
                && text(main, R.id.tv_card_date).equals("激活日期：" + today));
    }

    @Test
    public void renewalFromTheSettingsRunsUpToTheUnpaidPayment() {
        AppTestSupport.login("13800000002", "654321");
        YummySettingActivity settings = settings(servicesTab());
        YummyRenewalActivity renew = open(AppTestSupport.nextStarted(clickRow(settings, "吖咪卡续费")));
        // Days left as digits between the fixed words, e.g. "剩余30天".
        assertTrue(text(renew, R.id.tv_leftdays).matches("剩余\\d+天"));
        AppTestSupport.waitFor("the plans", () -> text(renew, R.id.tv_curTime).equals("吖咪月卡"));
        ((SwitchButton) renew.findViewById(R.id.sb_agree)).setChecked(true);
        click(renew.findViewById(R.id.tv_pay));
        AppTestSupport.waitFor("the payment's answer", () -> "交易已取消".equals(ShadowToast.getTextOfLatestToast()));
        // A cancelled payment leaves the renewal screen open.
        assertFalse(renew.isFinishing());
    }

    @Test
    public void settingsShowTheCardItsCodesItsDevicesAndSendAComplaint() {
        AppTestSupport.login("13800000002", "654321");
        YummySettingActivity settings = settings(servicesTab());
        // The settings list's second visible text is a day count such as "30天".
        assertTrue(AppTestSupport.visibleTexts(settings.findViewById(R.id.rv_setting)).get(1).matches("\\d+天"));

        Activity codes = open(AppTestSupport.nextStarted(clickRow(settings, "我的美食卡")));
        // Waits until the code YM0002 is listed, then expects the used state among the same
        // screen's texts.
        AppTestSupport.waitFor("the codes", () -> AppTestSupport.visibleTexts(codes.getWindow().getDecorView()).contains("吖咪码：YM0002"));
        assertTrue(AppTestSupport.visibleTexts(codes.getWindow().getDecorView()).contains("已使用"));

        YummySecurityActivity security = open(AppTestSupport.nextStarted(clickRow(settings, "消费保障")));
        // The devices block turns visible once loaded; only then are the device list and the use
        // record read.
        AppTestSupport.waitFor("the devices", () -> security.findViewById(R.id.ll_devices).getVisibility() == View.VISIBLE);
        assertTrue(AppTestSupport.visibleTexts(security.findViewById(R.id.rv_devices)).contains("Pixel"));
        assertTrue(AppTestSupport.visibleTexts(security.findViewById(R.id.rv_useRecord)).contains("暂无风险"));

        // The security screen has its own row under the same title, and that row leads to the
        // complaint form.
        YummyComplaintActivity complaint = open(AppTestSupport.nextStarted(clickRow(security, "消费保障")));
        ((EditText) complaint.findViewById(R.id.et_tel)).setText("13800000002");
        // The second complaint type is picked; the server stores it as type "1", as checked below.
        click(complaint.findViewById(R.id.ll_type2));
        // nanoTime makes the text unique, so last finds this complaint and not one stored earlier.
        String reason = "收银员不认卡 " + System.nanoTime();
        ((EditText) complaint.findViewById(R.id.et_content)).setText(reason);
        click(complaint.findViewById(R.id.tv_commit));
        AppTestSupport.waitFor("the complaint sent", complaint::isFinishing);
        assertEquals("提交成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        JsonObject sent = last(AppTestSupport.server().all("complaints"), "message", reason);
        assertEquals("1", sent.get("type").getAsString());
        assertEquals("13800000002", sent.get("tel").getAsString());
    }

    @Test
    public void scanningAStoreCodePaysOnTheSocketConfirmation() {
        AppTestSupport.login("13800000002", "654321");
        QrcodeScanActivity scan = scanner(servicesTab());
        read(scan, STORE_CODE + "S201");
        // The pay view is shown as soon as the code is read, with no wait in between.
        assertEquals(View.VISIBLE, scan.findViewById(R.id.ll_waitPay).getVisibility());
        // The scan screen then starts the order screen, whose QrcodeScanSucActivityKey extra is
        // the id of the dining order on the server.
        Intent next = AppTestSupport.nextStarted(scan);
        assertEquals(QrcodeScanSucActivity.class.getName(), next.getComponent().getClassName());
        QrcodeScanSucActivity paid = open(next);
        // The root view turns visible only once the order has loaded; title and amount come from
        // that order.
        AppTestSupport.waitFor("the order", () -> paid.findViewById(R.id.sv_root).getVisibility() == View.VISIBLE);
        assertEquals("蜀香火锅", text(paid, R.id.tv_title));
        assertEquals("¥59.84", text(paid, R.id.tv_real_pay));
        JsonObject order = AppTestSupport.server().find("diningOrders", next.getStringExtra("QrcodeScanSucActivityKey"));
        assertEquals("1002", order.get("uid").getAsString());
    }

    @Test
    public void refusals() {
        // The server refuses a cashier code it does not know; the scan screen closes.
        AppTestSupport.login("13800000002", "654321");
        MainActivity main = servicesTab();
        QrcodeScanActivity scan = scanner(main);
        // S999 is a store code the server does not know.
        read(scan, STORE_CODE + "S999");
        AppTestSupport.waitFor("the refusal", scan::isFinishing);
        assertEquals("无效的收款码", ShadowToast.getTextOfLatestToast());

        // A used code is not activated again; the screen stays for another code.
        YummyEnableActivity enable = open(AppTestSupport.nextStarted(clickRow(settings(main), "激活吖咪码")));
        ((SwitchButton) enable.findViewById(R.id.sb_agree)).setChecked(true);
        ((EditText) enable.findViewById(R.id.et_code)).setText("YM0002");
        // YM0002 is the account's code listed as used in the settings test, so activation is
        // refused and the screen remains.
        click(enable.findViewById(R.id.tv_enable));
        AppTestSupport.waitFor("the refusal", () -> "该吖咪码已使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(enable.isFinishing());
    }

    // ---- helpers ----

    /** Signs a new user up through the passport API and logs them in; returns the phone number. */
    private static String newUser() {
        // "137" plus the low eight decimal digits of nanoTime, zero-padded, giving 11 digits:
        // nanoTime 123456789012 leaves 56789012, so the phone is 13756789012.
        String phone = "137" + String.format("%08d", System.nanoTime() % 100000000L);
        // Requests a signup SMS, then registers with the code the test server recorded for this
        // phone; each call blocks for its first answer.
        UserPassportModel.getInstance().sendMsm("signup", phone).toBlocking().first();
        UserPassportModel.getInstance().logupMsmWithPassword(AppTestSupport.server().lastSmsCode(phone), phone, "pw1234").toBlocking().first();
        AppTestSupport.login(phone, "pw1234");
        return phone;
    }

    /** Starts the app from its launcher, skips the splash and taps the services tab until the card status shows. */
    private MainActivity servicesTab() {
        // Enters as a launch would: the splash screen's skip button starts the main screen, which
        // open then creates.
        StartActivity start = open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        start.findViewById(R.id.ll_jump).performClick();
        MainActivity main = open(AppTestSupport.nextStarted(start));
        ((View) find(main.findViewById(R.id.tabs), "福利").getParent()).performClick();
        // The card area may not be found before the tab's content is in place, hence the null
        // check before its visibility.
        AppTestSupport.waitFor("the card status", () -> main.findViewById(R.id.fl_yummy_play) != null
                && main.findViewById(R.id.fl_yummy_play).getVisibility() == View.VISIBLE);
        return main;
    }

    private YummySettingActivity settings(MainActivity main) {
        click(main.findViewById(R.id.rl_yummy_setting));
        YummySettingActivity settings = open(AppTestSupport.nextStarted(main));
        // Rows arrive from the server, so the list has no children until they load.
        AppTestSupport.waitFor("the rows", () -> ((RecyclerView) settings.findViewById(R.id.rv_setting)).getChildCount() > 0);
        return settings;
    }

    /** The card tab's scan button, up to the open camera. */
    private QrcodeScanActivity scanner(MainActivity main) {
        // The scan action appears only in the active-card state, so the caller's account must
        // already hold an active card.
        assertEquals("扫码用卡", text(main, R.id.tv_yummy_state));
        click(main.findViewById(R.id.fl_yummy_play));
        QrcodeScanActivity scan = open(AppTestSupport.nextStarted(main));
        // fl_scan gains a child once the reader view is in place; until then its child count is 0.
        AppTestSupport.waitFor("the camera", () -> ((ViewGroup) scan.findViewById(R.id.fl_scan)).getChildCount() > 0);
        return scan;
    }

    /**
     * Time of the last read, shared by every test in this class so the gap holds between tests
     * too; it starts at 0, so the first read does not wait.
     */
    private static long lastRead;

    /** Hands content to the QR reader's decode callback, as a decoded camera frame would (after the view's 2 s gate). */
    private static void read(QrcodeScanActivity scan, String content) {
        // 2100 ms is the 2 s gate plus 100 ms; a read 1500 ms after the previous one waits about
        // 600 ms more.
        AppTestSupport.waitFor("the reader's gate", () -> System.currentTimeMillis() - lastRead > 2100);
        lastRead = System.currentTimeMillis();
        QRCodeReaderView reader = scan.findViewById(com.welrivel.qrcodeview.R.id.qrdecoderview);
        // The listener is a private field of the reader view, so it is fetched by reflection and
        // called with an empty array of points.
        QRCodeReaderView.OnQRCodeReadListener decoded = ReflectionHelpers.getField(reader, "mOnQRCodeReadListener");
        decoded.onQRCodeRead(content, new PointF[0]);
    }

    /** Taps the list row titled title and returns the activity, whose next started activity is the row's screen. */
    private static <A extends Activity> A clickRow(A activity, String title) {
        // Waits until some TextView shows the title, since rows can load after the screen opens;
        // the click goes to that TextView's parent, the row.
        AppTestSupport.waitFor("the row " + title, () -> find(activity.getWindow().getDecorView(), title) != null);
        click((View) find(activity.getWindow().getDecorView(), title).getParent());
        return activity;
    }

    /** Starts the activity an Intent names, the way Android would, and keeps it for tearDown. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) {
        try {
            // The class comes from the Intent's component, so the Intent must name one explicitly;
            // setup runs create, start and resume, and a missing class is rethrown unchecked.
            ActivityController<T> controller = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            opened.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits out the app's double-tap guard (ClickUtils, 500 ms) and ButterKnife's, then taps. */
    private static void click(View view) {
        // 550 ms is the 500 ms guard plus 50 ms, so two calls in a row tap at least 550 ms apart.
        long end = System.currentTimeMillis() + 550;
        AppTestSupport.waitFor("the double-tap guard", () -> System.currentTimeMillis() > end);
        view.performClick();
    }

    private static TextView find(View root, String text) {
        // Depth-first, parent before children: the first TextView in child order whose text equals
        // the given text wins; contentEquals accepts any CharSequence, styled text included.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        // The id must name a TextView in that activity, or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The server's card order placed with this phone number, or null. */
    private static JsonObject cardOrder(String phone) {
        return last(AppTestSupport.server().all("cardOrders"), "tel", phone);
    }

    /**
     * Keeps the last match, so a later record wins over an earlier one with the same value; every
     * record must carry the field, since getAsString is called on what get returns; null when
     * nothing matches.
     */
    private static JsonObject last(Iterable<JsonElement> records, String field, String value) {
        JsonObject found = null;
        for (JsonElement e : records) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }
}
