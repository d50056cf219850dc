/*
 * Robolectric tests of the daily sign-in on the home screen against the stub server.
 * newUserLoggedIn registers a fresh phone number by SMS code and logs in, so the user has not
 * signed in that day; homeShowingSignReward launches MainActivity and waits until both the reward
 * badge and the app's account refresh are done, and only then do the tests tap the sign-in button.
 * Rice is read back from the server's user record and from the locally stored user.
 */
package com.welrivel.chengdueye.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welrivel.chengdueye.AppTestSupport;
import com.welrivel.chengdueye.CleanUpAfterTest;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.UserPassportModel;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.views.LoginActivity;
import com.welrivel.chengdueye.views.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The daily sign-in from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeSignTest {
    @Rule
    public final CleanUpAfterTest cleanUp = new CleanUpAfterTest();

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.grantPermissions();
        HomeNewsTest.tapsAllowed();
    }

    /** A user who registered just now (so not signed in today), logged in. Returns the uid. */
    static String newUserLoggedIn() {
        // Builds an 11-digit number from 139 and the last eight digits of nanoTime, e.g.
        // 1234567890123 gives 67890123 and so 13967890123, so each run registers a new user.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        // Each model call is made blocking so that the SMS code exists on the server before it is
        // read back and used to register.
        UserPassportModel.getInstance().sendMsm("signup", phone).toBlocking().first();
        String code = AppTestSupport.server().lastSmsCode(phone);
        UserPassportModel.getInstance().logupMsmWithPassword(code, phone, "pw1234").toBlocking().first();
        AppTestSupport.login(phone, "pw1234");
        // The uid is read after login, from the account the login stored.
        return AccountUtils.getUid();
    }

    static MainActivity homeShowingSignReward() {
        MainActivity main = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        TextView badge = main.findViewById(R.id.tv_sign_num);
        AppTestSupport.waitFor("the sign-in reward", () -> badge.getVisibility() == View.VISIBLE);
        // The badge shows the reward the tap will give, 10.
        assertEquals("10", badge.getText().toString());
        // the app's start-up refresh of the account (it ends by sending the push id) is done before the
        // tap: its copy of the user, read before the sign-in, would otherwise replace the rice given
        AppTestSupport.waitFor("the account refresh", () -> AppTestSupport.server().find("users", AccountUtils.getUid()).has("push_code"));
        return main;
    }

    /**
     * Reads the user's rice from the server's record, not from the app's copy.
     */
    static String rice(String uid) {
        return AppTestSupport.server().find("users", uid).get("rice").getAsString();
    }

    @Test
    public void signInGivesRiceOnceADay() {
        String uid = newUserLoggedIn();
        MainActivity main = homeShowingSignReward();

        main.findViewById(R.id.fl_sign).performClick();
        // The success toast names the 10 rice granted, and afterwards the badge hides.
        AppTestSupport.waitFor("the sign-in answer", () -> "签到成功，获得10大米".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.findViewById(R.id.tv_sign_num).getVisibility());
        assertEquals("10", rice(uid));
        // The locally stored user is updated as well as the server record.
        assertEquals("10", AccountUtils.getUserInfo().data.rice);

        // Without waiting out the click window, the second tap would be dropped and no tip would
        // appear.
        HomeNewsTest.afterFastClickWindow();
        main.findViewById(R.id.fl_sign).performClick();
        AppTestSupport.waitFor("the already-signed tip", () -> main.getString(R.string.str_sign_tip).equals(ShadowToast.getTextOfLatestToast()));
        // The repeated tap only shows the already-signed tip and adds no rice.
        assertEquals("10", rice(uid));
    }

    @Test
    public void signInNeedsLoginAndASecondSignInIsRefused() {
        // Logged out, the sign-in tap opens LoginActivity instead of calling the server.
        AccountUtils.LogOut().toBlocking().first();
        MainActivity loggedOut = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        loggedOut.findViewById(R.id.fl_sign).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        String uid = newUserLoggedIn();
        MainActivity main = homeShowingSignReward();
        ChengDuYanDataModel.getInstance().toSign().toBlocking().first();   // signed on another phone meanwhile
        HomeNewsTest.afterFastClickWindow();
        main.findViewById(R.id.fl_sign).performClick();
        // The app still shows the badge and sends the request; the server's refusal text is shown
        // as a toast and the badge hides.
        AppTestSupport.waitFor("the server's refusal", () -> "您今天已经签过到了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.findViewById(R.id.tv_sign_num).getVisibility());
        // Rice stays at the 10 given by the sign-in made through the model, not doubled.
        assertEquals("10", rice(uid));
    }
}
