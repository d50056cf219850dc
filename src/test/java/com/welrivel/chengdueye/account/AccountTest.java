/*
 * Drives account flows end to end through the real screens under Robolectric, against the shared
 * stub server. It covers sign-up with an SMS code, login errors, password reset, nickname editing,
 * third-party sign-in, phone binding, invitation codes, settings and log-out, and the drawer's
 * personal lists. Each test logs out first, and the rule cleans up after it. Screens are chained
 * by reading the Intent an activity started and launching it with AppTestSupport.launch; SMS codes
 * are read back from the stub server. The helpers at the end type into fields, tap after the
 * double-tap window has passed, and read what the drawer shows.
 */
package com.welrivel.chengdueye.account;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.welrivel.chengdueye.AppTestSupport;
import com.welrivel.chengdueye.CleanUpAfterTest;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.UserPassportModel;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.views.AboutActivity;
import com.welrivel.chengdueye.views.ActivityAgreement;
import com.welrivel.chengdueye.views.BindTelActivity;
import com.welrivel.chengdueye.views.ContainerActivity;
import com.welrivel.chengdueye.views.InputInvitationActivity;
import com.welrivel.chengdueye.views.InvitationActivity;
import com.welrivel.chengdueye.views.LoginActivity;
import com.welrivel.chengdueye.views.MainActivity;
import com.welrivel.chengdueye.views.SimpleListActivity;
import com.welrivel.chengdueye.views.StartActivity;
import com.welrivel.chengdueye.views.UserCenterActivity;
import com.welrivel.chengdueye.views.WebViewActivity;
import com.welrivel.chengdueye.views.YummyEnableActivity;
import com.welrivel.chengdueye.views.YummySettingActivity;
import com.welrivel.chengdueye.views.fragment.LoginFragment;
import com.welrivel.chengdueye.views.fragment.RegisterFragment;
import com.welrivel.chengdueye.views.fragment.SetPasswordFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public final CleanUpAfterTest cleanUp = new CleanUpAfterTest();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        AppTestSupport.grantPermissions();
        // Removes any account left in the store, so each test starts logged out.
        logOut();
    }

    @Test
    public void registerWithSmsCodeThenLogInShowsNameInDrawer() throws Exception {
        // A fresh number each run, so sign-up never meets an already registered phone.
        String phone = newPhone();
        MainActivity main = startMain();
        main.findViewById(R.id.mrl_login).performClick();
        LoginActivity login = AppTestSupport.launch(AppTestSupport.nextStarted(main));

        click(login.findViewById(R.id.radius_logup));
        View register = fragment(login, RegisterFragment.class).getView();
        type(register, R.id.edit_phone, phone);
        click(register.findViewById(R.id.text_get_code));
        // The stub server records the code it would have texted, and the test reads it back from
        // there.
        AppTestSupport.waitFor("the SMS code", () -> AppTestSupport.server().lastSmsCode(phone) != null);
        type(register, R.id.edit_code, AppTestSupport.server().lastSmsCode(phone));
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        click(register.findViewById(R.id.radius_next));
        ContainerActivity container = AppTestSupport.launch(AppTestSupport.nextStarted(login));

        View setPassword = fragment(container, SetPasswordFragment.class).getView();
        type(setPassword, R.id.edit_password, "pass1234");
        type(setPassword, R.id.edit_password_once, "pass1234");
        click(setPassword.findViewById(R.id.radius_next));
        AppTestSupport.waitFor("the sign-up", container::isFinishing);
        // After sign-up the login screen's pager is back on page 0, the login form.
        assertEquals(0, ((ViewPager) login.findViewById(R.id.viewPager)).getCurrentItem());

        View loginPage = fragment(login, LoginFragment.class).getView();
        type(loginPage, R.id.edit_user_name, phone);
        type(loginPage, R.id.edit_password, "pass1234");
        click(loginPage.findViewById(R.id.radius_login));
        AppTestSupport.waitFor("the login", login::isFinishing);
        // The default name is built from the phone's digits from index 7 on. For the 11-digit
        // number 13912345678 that gives 5678.
        assertTrue(drawerTexts(main).contains("用户" + phone.substring(7)));
        // the password goes in the request body, never in an address that servers and proxies log
        MockWebServer web = ReflectionHelpers.getField(AppTestSupport.server(), "web");
        // Drains every recorded request without waiting; takeRequest with a zero timeout returns
        // null once the queue is empty.
        for (RecordedRequest sent = web.takeRequest(0, TimeUnit.SECONDS); sent != null; sent = web.takeRequest(0, TimeUnit.SECONDS)) {
            assertFalse(sent.getPath(), sent.getPath().contains("pass1234"));
        }
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsServerMessage() {
        LoginActivity login = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        View page = fragment(login, LoginFragment.class).getView();
        click(page.findViewById(R.id.radius_login));
        // With both fields empty the user-name hint is toasted. Once a name is filled in, the
        // password hint is toasted instead.
        assertEquals(login.getString(R.string.str_login_name_hint), ShadowToast.getTextOfLatestToast());
        type(page, R.id.edit_user_name, "13800000001");
        click(page.findViewById(R.id.radius_login));
        assertEquals(login.getString(R.string.str_login_pwd_hint), ShadowToast.getTextOfLatestToast());
        type(page, R.id.edit_password, "wrong-password");
        click(page.findViewById(R.id.radius_login));
        // The wrong password reaches the server, and its error message appears as a toast while
        // the screen stays open.
        AppTestSupport.waitFor("the server's answer", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        String phone = newPhone();
        // Sign-up has already stored one SMS code for this phone, so the reset has to produce a
        // different one.
        register(phone, "oldpass1");
        LoginActivity login = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        click(fragment(login, LoginFragment.class).getView().findViewById(R.id.forgetPassword));
        ContainerActivity container = AppTestSupport.launch(AppTestSupport.nextStarted(login));
        assertEquals(container.getString(R.string.forget_password), ((TextView) container.findViewById(R.id.text_title)).getText().toString());

        View reset = fragment(container, RegisterFragment.class).getView();
        // Kept so the wait below can tell the new reset code from the sign-up code.
        String signupCode = AppTestSupport.server().lastSmsCode(phone);
        type(reset, R.id.edit_phone, phone);
        click(reset.findViewById(R.id.text_get_code));
        AppTestSupport.waitFor("the SMS code", () -> !signupCode.equals(AppTestSupport.server().lastSmsCode(phone)));
        type(reset, R.id.edit_code, AppTestSupport.server().lastSmsCode(phone));
        ((CheckBox) reset.findViewById(R.id.checkbox)).setChecked(true);
        click(reset.findViewById(R.id.radius_next));
        // The reset flow replaces the container's fragment with the password form instead of
        // starting a new activity.
        AppTestSupport.waitFor("the new password form", () -> container.getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof SetPasswordFragment);

        View setPassword = fragment(container, SetPasswordFragment.class).getView();
        type(setPassword, R.id.edit_password, "newpass1");
        type(setPassword, R.id.edit_password_once, "newpass1");
        click(setPassword.findViewById(R.id.radius_next));
        AppTestSupport.waitFor("the reset", container::isFinishing);
        // Logging in with the new password is the check: the blocking call throws if the server
        // refuses it.
        AppTestSupport.login(phone, "newpass1");
    }

    @Test
    public void editedNicknameShowsAfterReopeningProfile() {
        String phone = newPhone();
        register(phone, "pass1234");
        AppTestSupport.login(phone, "pass1234");
        MainActivity main = startMain();
        main.findViewById(R.id.mrl_login).performClick();
        UserCenterActivity profile = AppTestSupport.launch(AppTestSupport.nextStarted(main));

        click(profile.findViewById(R.id.user_info_nickname));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A suffix from the phone's digits from index 9 on, its last two, keeps nicknames distinct
        // between runs.
        String nickname = "新昵称" + phone.substring(9);
        // The first EditText found depth-first in the dialog is taken as the nickname field.
        find(dialog.getWindow().getDecorView(), EditText.class).setText(nickname);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the locally stored user to change, then checks the server's copy as well.
        AppTestSupport.waitFor("the server's answer", () -> nickname.equals(AccountUtils.getUserInfo().data.nickname));
        assertEquals(nickname, AppTestSupport.server().find("users", AccountUtils.getUid()).get("nickname").getAsString());
        // Finishing the profile screen means the next tap opens a fresh one, which loads the
        // nickname again.
        profile.finish();

        click(main.findViewById(R.id.mrl_login));
        UserCenterActivity reopened = AppTestSupport.launch(AppTestSupport.nextStarted(main));
        assertEquals(nickname, ((TextView) reopened.findViewById(R.id.user_text_nickname)).getText().toString());
        assertTrue(drawerTexts(main).contains(nickname));
    }

    @Test
    public void qqSignInLogsTheBoundAccountIn() {
        // Installing this package makes the login screen show the third-party sign-in button,
        // which the assertion below checks.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        MainActivity main = startMain();
        main.findViewById(R.id.mrl_login).performClick();
        LoginActivity login = AppTestSupport.launch(AppTestSupport.nextStarted(main));

        View qqButton = fragment(login, LoginFragment.class).getView().findViewById(R.id.login_with_qq_image);
        assertEquals(View.VISIBLE, qqButton.getVisibility());
        click(qqButton);
        AppTestSupport.waitFor("the QQ sign-in", login::isFinishing);
        assertTrue(AccountUtils.isLogin());
        // The server's user record lists the provider binding in its oauth field.
        assertTrue(AppTestSupport.server().find("users", AccountUtils.getUid()).get("oauth").toString().contains("\"qq:"));
        assertTrue(drawerTexts(main).contains(AppTestSupport.server().find("users", AccountUtils.getUid()).get("nickname").getAsString()));
    }

    @Test
    public void qqUserWithoutPhoneBindsOneWhenActivatingCardCode() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        MainActivity main = startMain();
        main.findViewById(R.id.mrl_login).performClick();
        LoginActivity login = AppTestSupport.launch(AppTestSupport.nextStarted(main));
        click(fragment(login, LoginFragment.class).getView().findViewById(R.id.login_with_qq_image));
        AppTestSupport.waitFor("the QQ sign-in", login::isFinishing);

        // The tab strip's first child holds one view per tab. Index 2 is the tab whose label the
        // next assertion checks.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        View welfare = tabs.getChildAt(2);
        assertEquals("福利", find(welfare, TextView.class).getText().toString());
        click(welfare);
        AppTestSupport.waitFor("the services tab", () -> main.findViewById(R.id.rl_yummy_setting) != null);
        click(main.findViewById(R.id.rl_yummy_setting));
        YummySettingActivity settings = AppTestSupport.launch(AppTestSupport.nextStarted(main));
        RecyclerView rows = settings.findViewById(R.id.rv_setting);
        // The row position comes from the settings labels array, so the test follows whatever
        // order that resource lists.
        int position = Arrays.asList(settings.getResources().getStringArray(R.array.yummySettingOptions)).indexOf("激活吖咪码");
        rows.scrollToPosition(position);
        // RecyclerView binds the row only after a layout pass, so the test waits until its holder
        // exists.
        AppTestSupport.waitFor("the row 激活吖咪码", () -> rows.findViewHolderForAdapterPosition(position) != null);
        click(rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fl_item));
        YummyEnableActivity enable = AppTestSupport.launch(AppTestSupport.nextStarted(settings));
        ((SwitchButton) enable.findViewById(R.id.sb_agree)).setChecked(true);
        type(enable.getWindow().getDecorView(), R.id.et_code, "YM0001");
        click(enable.findViewById(R.id.tv_enable));
        // A user without a phone is sent to the bind screen instead of activation finishing.
        BindTelActivity bind = AppTestSupport.launch(AppTestSupport.nextStarted(enable));

        String phone = newPhone();
        type(bind.getWindow().getDecorView(), R.id.et_tel, phone);
        click(bind.findViewById(R.id.tv_getCode));
        // The toast confirms the code was sent, so the stub now holds a code for this phone.
        AppTestSupport.waitFor("the SMS code", () -> "短信验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(bind.getWindow().getDecorView(), R.id.et_code, AppTestSupport.server().lastSmsCode(phone));
        click(bind.findViewById(R.id.tv_validate));
        AppTestSupport.waitFor("the binding", bind::isFinishing);
        assertEquals(phone, AppTestSupport.server().find("users", AccountUtils.getUid()).get("tel").getAsString());
    }

    @Test
    public void invitedUserEntersInviterCode() {
        // Two fresh users: the first one's code is read, and the second one enters it.
        String inviter = newPhone(), invitee = newPhone();
        register(inviter, "pass1234");
        register(invitee, "pass1234");
        AppTestSupport.login(inviter, "pass1234");
        MainActivity main = startMain();
        InvitationActivity mine = AppTestSupport.launch(mineRow(main, "邀请好友"));
        TextView code = mine.findViewById(R.id.text_invitation);
        // The code arrives from the server asynchronously, so the test waits for non-empty text.
        AppTestSupport.waitFor("my invitation code", () -> code.getText().length() > 0);

        // The inviter's code stays in the TextView after log-out, and the same MainActivity is
        // reused for the invitee.
        logOut();
        AppTestSupport.login(invitee, "pass1234");
        InvitationActivity invitation = AppTestSupport.launch(mineRow(main, "邀请好友"));
        Toolbar toolbar = invitation.findViewById(R.id.toolbar);
        // The toolbar menu is filled later, so the test waits until the item exists.
        AppTestSupport.waitFor("the menu", () -> toolbar.getMenu().findItem(R.id.action_invitation) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_invitation, 0);
        InputInvitationActivity input = AppTestSupport.launch(AppTestSupport.nextStarted(invitation));
        type(input.getWindow().getDecorView(), R.id.invitation_edit, code.getText().toString());
        click(input.findViewById(R.id.checkInput));
        AppTestSupport.waitFor("the check", input::isFinishing);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsLogOutEndsSessionAndDrawerAsksForLogin() {
        String phone = newPhone();
        register(phone, "pass1234");
        AppTestSupport.login(phone, "pass1234");
        // The token is kept to show afterwards that the server no longer accepts it.
        String token = AccountUtils.getToken();
        MainActivity main = startMain();
        SimpleListActivity settings = AppTestSupport.launch(mineRow(main, "设置"));

        click(settings.findViewById(R.id.about));
        // For the about row only the started Intent is checked; its screen is not launched.
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings.findViewById(R.id.use_eula));
        ActivityAgreement agreement = AppTestSupport.launch(shadowOf(settings).getNextStartedActivity());
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(agreement.getString(R.string.user_protocol), ((TextView) agreement.findViewById(R.id.tv_protocol)).getText().toString());

        click(settings.findViewById(R.id.logout));
        AppTestSupport.waitFor("the logout", settings::isFinishing);
        assertFalse(AccountUtils.isLogin());
        // The session ends on the server asynchronously. getUserInfo with the old token throws
        // from the blocking call once it is refused, and that ends the wait.
        AppTestSupport.waitFor("the session to end on the server", () -> {
            try {
                NewChengDuYanDataModel.getInstance().getUserInfo(token).toBlocking().first();
                return false;
            } catch (RuntimeException e) {
                return true;
            }
        });
        assertTrue(drawerTexts(main).contains(main.getString(R.string.str_login_text)));
        // After log-out, a personal row opens the login screen instead of its list.
        assertEquals(LoginActivity.class.getName(), mineRow(main, "我的收藏").getComponent().getClassName());
    }

    @Test
    public void myPostsFavouritesAndActivitiesListTheUsersItems() {
        AppTestSupport.login("13800000001", "123456");
        MainActivity main = startMain();
        // Each row label is paired with a seeded title that its list must show.
        for (String[] row : new String[][]{{"我的帖子", "大家周末都去哪儿玩"}, {"我的收藏", "大家周末都去哪儿玩"}, {"我的活动", "周六社区跑步"}}) {
            SimpleListActivity list = AppTestSupport.launch(mineRow(main, row[0]));
            assertEquals(row[0], ((TextView) list.findViewById(R.id.text_title)).getText().toString());
            View content = list.findViewById(R.id.frame_container);
            AppTestSupport.waitFor(row[1] + " in " + row[0], () -> AppTestSupport.visibleTexts(content).contains(row[1]));
        }
    }

    @Test
    public void messagesOpenTheAtMeListAndReminders() {
        AppTestSupport.login("13800000002", "654321");
        MainActivity main = startMain();
        RecyclerView rows = main.findViewById(R.id.rv_mine);
        // The seeded user has one unread item, shown as a count on the messages row.
        AppTestSupport.waitFor("the unread count on 消息", () -> AppTestSupport.visibleTexts(rows).contains("1"));
        SimpleListActivity messages = AppTestSupport.launch(mineRow(main, "消息"));
        AppTestSupport.waitFor("the conversation list", () -> messages.findViewById(R.id.ate_layout) != null);

        click(messages.findViewById(R.id.ate_layout));
        SimpleListActivity atMe = AppTestSupport.launch(AppTestSupport.nextStarted(messages));
        View content = atMe.findViewById(R.id.frame_container);
        AppTestSupport.waitFor("the post that mentions me", () -> AppTestSupport.visibleTexts(content).contains("@Amy 具体在哪个位置？"));

        // The reminders row opens the web view screen.
        click(messages.findViewById(R.id.remind_layout));
        assertEquals(WebViewActivity.class.getName(), AppTestSupport.nextStarted(messages).getComponent().getClassName());
    }

    // ---- helpers ----

    static String newPhone() {
        // Builds an 11-digit number from 139 and the microsecond clock taken modulo 10^8,
        // zero-padded to eight digits. Example: nanoTime 123456789012345 gives 123456789012, then
        // 56789012, so 13956789012.
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** A user signed up through the passport API the way the register screens do it. */
    static void register(String phone, String password) {
        UserPassportModel passport = UserPassportModel.getInstance();
        // Requests a sign-up code first; the stub records it, so lastSmsCode can supply it to the
        // sign-up call.
        passport.sendMsm("signup", phone).toBlocking().first();
        passport.logupMsmWithPassword(AppTestSupport.server().lastSmsCode(phone), phone, password).toBlocking().first();
    }

    /** Removes the stored account (its callback comes on the main looper, so it is waited for, not blocked on). */
    static void logOut() {
        boolean[] done = {false};
        // Uses subscribe, not a blocking call: the result comes on the main looper, which a
        // blocking wait would never run.
        AccountUtils.LogOut().subscribe(removed -> done[0] = true);
        AppTestSupport.waitFor("the account to be removed", () -> done[0]);
    }

    static MainActivity startMain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Skips the splash instead of waiting out its countdown.
        click(start.findViewById(R.id.ll_jump));
        return AppTestSupport.launch(shadowOf(start).getNextStartedActivity());
    }

    /** Taps the drawer's "mine" row with this label and returns the Intent it sends. */
    static Intent mineRow(MainActivity main, String label) {
        RecyclerView rows = main.findViewById(R.id.rv_mine);
        // The position comes from the drawer's labels array, so rows are found by their label, not
        // by a fixed index.
        int position = Arrays.asList(main.getResources().getStringArray(R.array.mineOptions)).indexOf(label);
        rows.scrollToPosition(position);
        AppTestSupport.waitFor("the row " + label, () -> rows.findViewHolderForAdapterPosition(position) != null);
        // Clicks the row's view directly, without click()'s sleep or its check of the return
        // value.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return AppTestSupport.nextStarted(main);
    }

    /** Opens the drawer (without the slide) and returns what it shows. */
    static List<String> drawerTexts(MainActivity main) {
        DrawerLayout drawer = main.findViewById(R.id.root_view);
        View nav = main.findViewById(R.id.navigation_view);
        // Passing false skips the slide animation.
        drawer.openDrawer(nav, false);
        AppTestSupport.waitFor("the drawer to open", () -> drawer.isDrawerOpen(nav));
        return AppTestSupport.visibleTexts(nav);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        // Returns the first added fragment of the class and fails the test if there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " in " + activity.getClass().getSimpleName());
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> cls) {
        // Searches depth-first, checking each parent before its children, and returns null when
        // nothing in the tree matches.
        if (cls.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sets the text directly, with no key events; only text watchers see the change.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** A tap after the app's 500 ms guard against double taps (ClickUtils) has passed. */
    static void click(View view) {
        try {
            // A real sleep, because the guard compares against the time of the last tap and would
            // drop a quicker second tap.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // performClick returns false when the view has no click listener, so a missing handler
        // fails the test.
        assertTrue(view.performClick());
        AppTestSupport.waitFor("the tap to be handled", () -> true);
    }
}
