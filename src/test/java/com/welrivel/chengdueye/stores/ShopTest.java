/*
 * Drives the goods-buying flow under Robolectric, from a goods list reached through the services
 * tab or a deep link, to its detail page, the order payment screen and the screens it starts. One
 * test checks the per-person limit twice: first the payment screen's plus button refuses it, then
 * the server refuses it while an unpaid order stands. That test then cancels the order from my
 * orders. The other test checks that post delivery needs receiver details, and that the bank
 * payment page loads a URL carrying the goods and quantity. Screens open through StoresTest's
 * helpers, which record them so the shared closeAll in tearDown destroys them.
 */
package com.welrivel.chengdueye.stores;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrivel.chengdueye.AppTestSupport;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.helper.SimpleListFragmentCoordinator;
import com.welrivel.chengdueye.views.ChinaMerchantsPayActivity;
import com.welrivel.chengdueye.views.MainActivity;
import com.welrivel.chengdueye.views.MapActivity;
import com.welrivel.chengdueye.views.MiaoShaDetailActivity;
import com.welrivel.chengdueye.views.OrderDetailActivity;
import com.welrivel.chengdueye.views.OrderPaymentActivity;
import com.welrivel.chengdueye.views.SimpleListActivity;
import com.welrivel.chengdueye.views.fragment.OrderFragment;

import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static com.welrivel.chengdueye.stores.StoresTest.later;
import static com.welrivel.chengdueye.stores.StoresTest.open;
import static com.welrivel.chengdueye.stores.StoresTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StoresTest.MovingAnimationClock.class)
public class ShopTest {
    /**
     * The goods title both tests look for. row scrolls the list until a row shows it, so its place
     * in the list does not matter.
     */
    private static final String SINGLE = "火锅单人套餐";

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.grantPermissions();
        // The login comes before any screen opens, so every screen of the test starts with a user,
        // whose phone the second test then expects in the payment URL.
        AppTestSupport.login("13800000001", "123456");
        // frames at a display's pace, as in StoresTest
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    @After
    public void tearDown() {
        // Uses StoresTest's teardown. STARTED there is static, so the screens this class launched
        // through open and launch are destroyed too, the user is logged out and the click guard is
        // reset.
        StoresTest.closeAll();
    }

    @Test
    public void orderAGoodsItemLeftUnpaidThenCancelItInMyOrders() {
        MainActivity main = StoresTest.services();
        SimpleListActivity goods = open(main.findViewById(R.id.rl_secSkill), main);
        RecyclerView list = goods.findViewById(R.id.baseRecyclerView);
        // Waits for more than three items, not just one, before row walks the adapter.
        AppTestSupport.waitFor("the goods", () -> list.getAdapter().getItemCount() > 3);
        MiaoShaDetailActivity detail = open(StoresTest.row(list, SINGLE), goods);
        AppTestSupport.waitFor("the goods detail", () -> texts(detail).containsAll(Arrays.asList(SINGLE, "￥49", "已售3")));

        // two of a goods item with a limit of one: refused by the app
        OrderPaymentActivity pay = open(detail.findViewById(R.id.tound_draw_now), detail);
        // The payment screen shows its price and stock as soon as it opens, so they are checked
        // right after launch without waiting.
        assertTrue(texts(pay).containsAll(Arrays.asList("单价:￥49", "库存:5")));
        // Each tap below follows later(), because open's own tap has just set the fast-click
        // guard's time and a tap within 500 ms would be dropped.
        later();
        pay.findViewById(R.id.payment_add).performClick();
        AppTestSupport.waitFor("the limit", () -> texts(pay).contains("每人只能领1个"));
        // The refused plus leaves the count at its start value of one.
        assertEquals("1", ((TextView) pay.findViewById(R.id.payment_num)).getText().toString());

        // one: the order is made, the payment stand-in leaves it unpaid, its detail opens
        later();
        pay.findViewById(R.id.payment_ok).performClick();
        // With the order made, the payment screen starts the order's detail and finishes itself;
        // the detail is launched from the Intent that pay started.
        OrderDetailActivity order = StoresTest.launch(AppTestSupport.nextStarted(pay));
        assertEquals("支付未完成交易已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        AppTestSupport.waitFor("the order", () -> texts(order).contains(SINGLE));
        assertTrue(texts(order).containsAll(Arrays.asList("待付款", "x 1", "支付宝", "￥49.00", "取消订单", "去支付")));
        later();
        order.findViewById(R.id.pay_order).performClick();
        // Paying from the detail answers asynchronously, so the toast is polled rather than read
        // once.
        AppTestSupport.waitFor("the payment's answer", () -> "交易已取消".equals(ShadowToast.getTextOfLatestToast()));

        // the server holds the limit too while that order stands
        OrderPaymentActivity again = open(detail.findViewById(R.id.tound_draw_now), detail);
        later();
        again.findViewById(R.id.payment_ok).performClick();
        AppTestSupport.waitFor("the server's refusal", () -> "超过限购数量".equals(ShadowToast.getTextOfLatestToast()));

        // my orders, unpaid: cancel it there
        SimpleListActivity orders = myOrders(main, 1);
        OrderDetailActivity unpaid = open(StoresTest.row(list(orders, 1), SINGLE), orders);
        AppTestSupport.waitFor("the order's detail", () -> texts(unpaid).contains("取消订单"));
        later();
        unpaid.findViewById(R.id.cancle_order).performClick();
        // Cancelling updates the open detail in place: its status text changes and, as checked
        // next, the pay button's text is gone.
        AppTestSupport.waitFor("the cancelled order", () -> texts(unpaid).contains("订单已取消"));
        assertFalse(texts(unpaid).contains("去支付"));
        // Each myOrders call launches a new my-orders screen. This one shows tab 2, where the
        // cancelled order's row carries the cancelled label.
        SimpleListActivity after = myOrders(main, 2);
        assertTrue(AppTestSupport.visibleTexts(StoresTest.row(list(after, 2), SINGLE)).contains("已取消"));
    }

    @Test
    public void postNeedsNameAndAddressAndTheBankPayPageOpensForTheGoods() {
        MainActivity main = StoresTest.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Reaches the goods list through the seckill deep link instead of the services tab: goNext
        // starts the list from main, and launch runs that Intent.
        ProtocolUtils.goNext(main, "dsc://app/seckill");
        SimpleListActivity goods = StoresTest.launch(AppTestSupport.nextStarted(main));
        RecyclerView list = goods.findViewById(R.id.baseRecyclerView);
        AppTestSupport.waitFor("the goods", () -> list.getAdapter().getItemCount() > 3);
        MiaoShaDetailActivity detail = open(StoresTest.row(list, SINGLE), goods);
        AppTestSupport.waitFor("the goods detail", () -> texts(detail).contains("￥49"));
        // The map opened from the detail's location icon titles itself with the store's name.
        // detail stays started, so it can be tapped again afterwards.
        MapActivity map = open(detail.findViewById(R.id.image_location), detail);
        assertEquals("蜀香火锅春熙店", ((TextView) map.findViewById(R.id.text_title)).getText().toString());
        OrderPaymentActivity pay = open(detail.findViewById(R.id.tound_draw_now), detail);

        RadioGroup way = pay.findViewById(R.id.choose_way);
        // Child 1 of the delivery choice shows the receiver fields as soon as it is clicked.
        way.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.receiving_information).getVisibility());
        later();
        pay.findViewById(R.id.payment_ok).performClick();
        // Confirming with the receiver fields empty is refused on the payment screen itself.
        AppTestSupport.waitFor("the missing receiver refused", () -> texts(pay).contains("请输入收货人"));

        // Back to child 0 before the payment way is chosen, so the receiver check does not stop
        // payment_ok from opening the bank page.
        way.getChildAt(0).performClick();
        pay.findViewById(R.id.payment_ykt).performClick();
        assertTrue(pay.findViewById(R.id.payment_ykt).isSelected());
        ChinaMerchantsPayActivity bank = open(pay.findViewById(R.id.payment_ok), pay);
        String url = shadowOf((WebView) bank.findViewById(R.id.webview)).getLastLoadedUrl();
        // The URL must carry the goods id, pay_type 3 for the way selected above, the logged-in
        // phone and a quantity of one. They must come in that order, since the check is a single
        // substring.
        assertTrue(url, url.contains("gid=803&pay_type=3&tel=13800000001&goods_number=1"));
    }

    /** My orders as the code's coordinator opens them, on one tab (0 paid, 1 unpaid, 2 cancelled). */
    private static SimpleListActivity myOrders(MainActivity main, int tab) {
        // Opens the my-orders list the way the app's coordinator does, from main; the Intent it
        // starts is then launched like any other.
        SimpleListFragmentCoordinator.getInstance().showFragment(main, new OrderFragment(), "我的订单");
        SimpleListActivity orders = StoresTest.launch(AppTestSupport.nextStarted(main));
        TabLayout tabs = orders.findViewById(R.id.tabLayout);
        // Checks the tab's title first, so a wrong index fails here rather than later on the wrong
        // list.
        assertEquals(Arrays.asList("已付款", "待付款", "已取消").get(tab), tabs.getTabAt(tab).getText().toString());
        tabs.getTabAt(tab).select();
        // list returns null until the tab's fragment has a view, hence the null check before the
        // adapter is read. The wrapper type is taken as the sign that the fragment has set its
        // list up.
        AppTestSupport.waitFor("the orders of the tab", () -> list(orders, tab) != null && list(orders, tab).getAdapter() instanceof LoadMoreWrapper);
        return orders;
    }

    private static RecyclerView list(SimpleListActivity orders, int tab) {
        // The pager's adapter gives the fragment for a tab index. Until that fragment has a view
        // its list cannot be found, and null is passed on to the caller.
        Fragment page = ((FragmentPagerAdapter) ((ViewPager) orders.findViewById(R.id.viewpager)).getAdapter()).getItem(tab);
        return page.getView() == null ? null : page.getView().findViewById(R.id.baseRecyclerView);
    }
}
