package com.welrivel.chengdueye.account;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welrivel.chengdueye.AppTestSupport;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.views.ContainerActivity;
import com.welrivel.chengdueye.views.LoginActivity;
import com.welrivel.chengdueye.views.MainActivity;
import com.welrivel.chengdueye.views.StartActivity;
import com.welrivel.chengdueye.views.fragment.LoginFragment;
import com.welrivel.chengdueye.views.fragment.RegisterFragment;
import com.welrivel.chengdueye.views.fragment.SetPasswordFragment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.grantPermissions();
        AccountUtils.LogOut().toBlocking().first();
    }

    @Test
    public void registerWithSmsCodeThenLogInShowsNameInDrawer() {
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        MainActivity main = startMain();
        main.findViewById(R.id.mrl_login).performClick();
        LoginActivity login = AppTestSupport.launch(AppTestSupport.nextStarted(main));

        click(login.findViewById(R.id.radius_logup));
        View register = fragment(login, RegisterFragment.class).getView();
        type(register, R.id.edit_phone, phone);
        click(register.findViewById(R.id.text_get_code));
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
        assertEquals(0, ((ViewPager) login.findViewById(R.id.viewPager)).getCurrentItem());

        View loginPage = fragment(login, LoginFragment.class).getView();
        type(loginPage, R.id.edit_user_name, phone);
        type(loginPage, R.id.edit_password, "pass1234");
        click(loginPage.findViewById(R.id.radius_login));
        AppTestSupport.waitFor("the login", login::isFinishing);
        assertTrue(drawerTexts(main).contains("用户" + phone.substring(7)));
    }

    /** Opens the drawer (without the slide) and returns what it shows. */
    static List<String> drawerTexts(MainActivity main) {
        DrawerLayout drawer = main.findViewById(R.id.root_view);
        View nav = main.findViewById(R.id.navigation_view);
        drawer.openDrawer(nav, false);
        AppTestSupport.waitFor("the drawer to open", () -> drawer.isDrawerOpen(nav));
        return AppTestSupport.visibleTexts(nav);
    }

    static MainActivity startMain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.ll_jump).performClick();
        return AppTestSupport.launch(shadowOf(start).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " in " + activity.getClass().getSimpleName());
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** A tap after the app's 500 ms guard against double taps (ClickUtils) has passed. */
    static void click(View view) {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        assertTrue(view.performClick());
        AppTestSupport.waitFor("the tap to be handled", () -> true);
    }
}
