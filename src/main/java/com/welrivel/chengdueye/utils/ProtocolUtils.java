/*
 * Turns an in-app link string into navigation. Each goNext variant and goNextWithPush test the
 * string against an ordered chain of anchored regular expressions through match. On the first hit
 * they build an Intent with the extras the target screen reads, switch MainActivity to a tab, or
 * show a fragment through SimpleListFragmentCoordinator. goNewActivity and goMainActivity start
 * nothing unless isAppAlive finds the app's own process running. The boolean results report
 * whether a branch handled the link, not whether a screen actually opened.
 */
package com.welrivel.chengdueye.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.ShareBean;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.utils.helper.SimpleListFragmentCoordinator;
import com.welrivel.chengdueye.views.ActivityAgreement;
import com.welrivel.chengdueye.views.ActivitySendJiwai;
import com.welrivel.chengdueye.views.CommentWithContentActivity;
import com.welrivel.chengdueye.views.MainActivity;
import com.welrivel.chengdueye.views.MiaoShaDetailActivity;
import com.welrivel.chengdueye.views.QrcodeScanActivity;
import com.welrivel.chengdueye.views.WebViewActivity;
import com.welrivel.chengdueye.views.YummyBuyActivity;
import com.welrivel.chengdueye.views.YummyComplaintActivity;
import com.welrivel.chengdueye.views.YummyEnableActivity;
import com.welrivel.chengdueye.views.YummyRenewalActivity;
import com.welrivel.chengdueye.views.YummyStoreInfoActivity;
import com.welrivel.chengdueye.views.YummyTodayListActivity;
import com.welrivel.chengdueye.views.fragment.MiaoShaListFragment;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProtocolUtils {

    private static boolean match(String regex, String str) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }
    /**
     * Link router for entry from outside the app's screens, such as a push tap. Unlike goNext, it
     * mostly opens targets through goNewActivity so that MainActivity sits beneath them. It has no
     * webview branch, and an unmatched link returns false instead of being handed to the system.
     * Branch order matters because the first matching pattern wins.
     */
    public static boolean goNextWithPush(Context context, String realUrl) {
        boolean suc = true;
        if (match("^https?://.*", realUrl)) {
            //http链接
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(WebViewActivity.URL_KEY, realUrl);
            intent.putExtra(WebViewActivity.NO_REFRESH_KEY, false);
            // Goes through goNewActivity, so when isAppAlive finds no running process nothing
            // opens, yet the method still returns true.
            goNewActivity(context, intent);
        } else if (match("^weixin://.*", realUrl)) {
            // The weixin link is handed to whatever app handles that scheme. If starting it
            // throws, a toast appears only when CommonUtils.isWeixinAvilible returns false, and
            // suc stays true either way.
            try {
                Uri uri = Uri.parse(realUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
                if (!CommonUtils.isWeixinAvilible(context)) {
                    ToastUtil.showShort("请先安装微信");
                }
            }
        } else if (match("^dsc://app/goods/?.*", realUrl)) {
            Map<String, String> m = ParamUtils.parseUrl(realUrl, null);
            String gid = m.get("gid");

            Intent intent = new Intent(context, MiaoShaDetailActivity.class);
            // NEW_TASK lets the intent start from a non-Activity context; goNewActivity still
            // places MainActivity in front of it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("MiaoShaDetailActivity.key", gid);
            goNewActivity(context, intent);
        } else if (match("^dsc://app/jiwai/$", realUrl)) {
            goMainActivity(context, 3);
        } else if (match("^dsc://app/jiwai/post/?.*", realUrl)) {
            Intent ii = new Intent(context, ActivitySendJiwai.class);
            ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            goNewActivity(context, ii);
        } else if (match("^dsc://app/bbs$", realUrl)) {
            goMainActivity(context, 1);
        } else if (match("^dsc://app/bbs/thread/?.*", realUrl)) {
            Map<String, String> m = ParamUtils.parseUrl(realUrl, null);
            String tid = m.get("tid");

            // The thread id becomes a URL through ChengDuYanApi.getThreadUrl and is routed again
            // through goNext, whose result becomes this method's result. If that URL starts with
            // http or https, it opens in WebViewActivity directly, without MainActivity beneath.
            suc = goNext(context, ChengDuYanApi.getThreadUrl(tid));
        } else if (match("^dsc://app/fuli$", realUrl)) {
            // Selects tab 2 and then also asks the coordinator to show a MiaoShaListFragment
            // titled 会员专享; the fragment request is made even when goMainActivity started nothing.
            goMainActivity(context, 2);
            SimpleListFragmentCoordinator.getInstance().showFragment(context, new MiaoShaListFragment(), "会员专享");
        } else if (match("^dsc://app/yummy/forecast$", realUrl)) {
            Intent it = new Intent(context, YummyTodayListActivity.class);
            it.putExtra("YummyTodayListActivity.today", false);
            goNewActivity(context, it);
        } else if (match("^dsc://app/yummy/shop?.*", realUrl)) {
            Map<String, String> m = ParamUtils.parseUrl(realUrl, null);
            String sid = m.get("sid");

            // The same share URL from ChengDuYanApi.getYummyStoreShareUrl fills the third and
            // fifth constructor arguments; the other three are empty strings.
            ShareBean shareDataBean = new ShareBean("", "", ChengDuYanApi.getYummyStoreShareUrl(sid), "", ChengDuYanApi.getYummyStoreShareUrl(sid));

            Intent it = new Intent(context, YummyStoreInfoActivity.class);
            it.putExtra("YummyStoreInfoActivityKey", sid);
            it.putExtra("YummyStoreInfoActivityShareDataKey", shareDataBean);
            goNewActivity(context, it);
        } else if (match("^dsc://app/seckill$", realUrl)) {
            // Tab 0 is selected before the same MiaoShaListFragment request as the fuli branch, so
            // the two links differ only in the starting tab.
            goMainActivity(context, 0);
            SimpleListFragmentCoordinator.getInstance().showFragment(context, new MiaoShaListFragment(), "会员专享");
        }  else if (match("^dsc://app/news?.*", realUrl)) {
            Map<String, String> m = ParamUtils.parseUrl(realUrl, null);
            String nid = m.get("nid");

            Intent it = new Intent(context, CommentWithContentActivity.class);
            // The key_type value, 1 here and 0 in the videonews branch, is the only difference
            // between the two branches; key is 0 in both, and nid is passed as the string read
            // from the link.
            it.putExtra("basecommentwithcontentpresenter.key_type", 1);
            it.putExtra("basecommentwithcontentpresenter.key", 0);
            it.putExtra("basecommentwithcontentpresenter.key_nid", nid);
            goNewActivity(context, it);
        } else if (match("^dsc://app/videonews?.*", realUrl)) {
            Map<String, String> m = ParamUtils.parseUrl(realUrl, null);
            String nid = m.get("nid");

            Intent it = new Intent(context, CommentWithContentActivity.class);
            it.putExtra("basecommentwithcontentpresenter.key_type", 0);
            it.putExtra("basecommentwithcontentpresenter.key", 0);
            it.putExtra("basecommentwithcontentpresenter.key_nid", nid);
            goNewActivity(context, it);
        } else {
            // Any link no branch matched, including schemes other than http, https and weixin, is
            // reported as not handled, and nothing is started.
            suc = false;
        }
        return suc;
    }
    /**
     * In-app link router for callers already inside an Activity. Most targets start through
     * context.startActivity without FLAG_ACTIVITY_NEW_TASK, so the context is expected to be an
     * Activity, and no MainActivity is stacked beneath them. The goods and jiwai post branches
     * still use goNewActivity. This variant adds a webview branch and hands an unmatched link to
     * the system.
     */
    public static boolean goNext(Context context, String realUrl) {
        LogUtils.d("xieyi",realUrl);
        LogUtils.e("realUrl:"+realUrl);
        boolean suc = true;
        if (match("^https?://.*", realUrl)) {
        //http链接
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.URL_KEY, realUrl);
        intent.putExtra(WebViewActivity.NO_REFRESH_KEY, false);
        context.startActivity(intent);
    } else if (match("^weixin://.*", realUrl)) {
        try {
            Uri uri = Uri.parse(realUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            if (!CommonUtils.isWeixinAvilible(context)) {
                ToastUtil.showShort("请先安装微信");
            }
        }
    } else if (match("^dsc://app/goods/?.*", realUrl)) {
        Map<String, String> m = ParamUtils.parseUrl(realUrl, null);
        String gid = m.get("gid");

        Intent intent = new Intent(context, MiaoShaDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("MiaoShaDetailActivity.key", gid);
        goNewActivity(context, intent);
    } else if (match("^dsc://app/jiwai/$", realUrl)) {
        goMainActivity(context, 3);
    } else if (match("^dsc://app/jiwai/post/?.*", realUrl)) {
        Intent ii = new Intent(context, ActivitySendJiwai.class);
        ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        goNewActivity(context, ii);
    } else if (match("^dsc://app/bbs$", realUrl)) {
        goMainActivity(context, 1);
    } else if (match("^dsc://app/bbs/thread/?.*", realUrl)) {
        Map<String, String> m = ParamUtils.parseUrl(realUrl, null);
        String tid = m.get("tid");

            // Unlike goNextWithPush, the thread URL opens here directly in WebViewActivity rather
            // than being routed again.
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(WebViewActivity.URL_KEY, ChengDuYanApi.getThreadUrl(tid));
            intent.putExtra(WebViewActivity.NO_REFRESH_KEY, false);
            context.startActivity(intent);
    } else if (match("^dsc://app/fuli$", realUrl)) {
        // Only the tab switch; unlike the push variant, no fragment is requested for fuli.
        goMainActivity(context, 2);
    } else if (match("^dsc://app/yummy/forecast$", realUrl)) {
        Intent it = new Intent(context, YummyTodayListActivity.class);
        it.putExtra("YummyTodayListActivity.today", false);
        context.startActivity(it);
    } else if (match("^dsc://app/yummy/shop?.*", realUrl)) {
        Map<String, String> m = ParamUtils.parseUrl(realUrl, null);
        String sid = m.get("sid");

        ShareBean shareDataBean = new ShareBean("", "", ChengDuYanApi.getYummyStoreShareUrl(sid), "", ChengDuYanApi.getYummyStoreShareUrl(sid));
        goYummyStoreInfo(context, sid, shareDataBean);
    } else if (match("^dsc://app/seckill$", realUrl)) {
        // Only the fragment is requested; no MainActivity tab is selected here, unlike in
        // goNextWithPush.
        SimpleListFragmentCoordinator.getInstance().showFragment(context, new MiaoShaListFragment(), "会员专享");
    } else if (match("^dsc://app/news?.*", realUrl)) {
        Map<String, String> m = ParamUtils.parseUrl(realUrl, null);
        String nid = m.get("nid");

        Intent it = new Intent(context, CommentWithContentActivity.class);
        it.putExtra("basecommentwithcontentpresenter.key_type", 1);
        it.putExtra("basecommentwithcontentpresenter.key", 0);
        it.putExtra("basecommentwithcontentpresenter.key_nid", nid);
        context.startActivity(it);
    } else if (match("^dsc://app/videonews?.*", realUrl)) {
        Map<String, String> m = ParamUtils.parseUrl(realUrl, null);
        String nid = m.get("nid");

        Intent it = new Intent(context, CommentWithContentActivity.class);
        it.putExtra("basecommentwithcontentpresenter.key_type", 0);
        it.putExtra("basecommentwithcontentpresenter.key", 0);
        it.putExtra("basecommentwithcontentpresenter.key_nid", nid);
        context.startActivity(it);
    } else if (match("^dsc://app/webview?.*", realUrl)) {
        String mUrl = realUrl.replace("dsc://app/webview?url=", "");
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.URL_KEY, mUrl);
        intent.putExtra(WebViewActivity.NO_REFRESH_KEY, false);
        context.startActivity(intent);
    }else {
        // Any other scheme goes to the system as ACTION_VIEW. If no app handles it, startActivity
        // throws and the method returns false, its only false result.
        try {
            Uri uri = Uri.parse(realUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            suc = false;
        }
    }

    return suc;
}

    /**
     * Only http and https links get the share image extra for WebViewActivity; every other link
     * goes to the two-argument goNext, where shareImgUrl is dropped.
     */
    public static boolean goNext(Context context, String realUrl, String shareImgUrl) {
        LogUtils.d("xieyi",realUrl);
        boolean suc = true;
        if (match("^https?://.*", realUrl)) {
            //http链接
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(WebViewActivity.URL_KEY, realUrl);
            intent.putExtra(WebViewActivity.SHARE_IMG_URL_KEY, shareImgUrl);
            intent.putExtra(WebViewActivity.NO_REFRESH_KEY, false);
            context.startActivity(intent);
        } else {
            suc = ProtocolUtils.goNext(context, realUrl);
        }

        return suc;
    }
    /**
     * Uses the same two extra keys that goNextWithPush writes inline for the shop branch, so the
     * receiving screen sees one format from both paths.
     */
    public static void goYummyStoreInfo(Context context, String sid, ShareBean shareDataBean) {

        Intent it = new Intent(context, YummyStoreInfoActivity.class);
        it.putExtra("YummyStoreInfoActivityKey", sid);
        it.putExtra("YummyStoreInfoActivityShareDataKey", shareDataBean);
        context.startActivity(it);
    }
    /**
     * Returns at once when AccountUtils.isNeedLogin reports that a login is needed. Otherwise each
     * type from 1 to 5 opens one Yummy screen, and any other value does nothing.
     */
    public static void goYummyPlay(Context context, int type) {

        if (AccountUtils.isNeedLogin(context, true))return;
        switch (type) {
            case 1:
                context.startActivity(new Intent(context, YummyBuyActivity.class));
                break;
            case 2:
                goYummyEnable(context, null);
                break;
            case 3:
                context.startActivity(new Intent(context, QrcodeScanActivity.class));
                break;
            case 4:
                // Renewal opens only when the application-wide cardBean exists and has a non-empty
                // card_number; otherwise a toast refuses it.
                if (MyApplication.getLikeInstance().cardBean != null &&
                            !TextUtils.isEmpty(MyApplication.getLikeInstance().cardBean.card_number)) {
                    context.startActivity(new Intent(context, YummyRenewalActivity.class));
                }else{
                    ToastUtil.showShort("新用户不能续费");
                }
                break;
            case 5:
                context.startActivity(new Intent(context, YummyComplaintActivity.class));
                break;
        }
    }
    /**
     * goYummyPlay reaches this with a null code.
     */
    public static void goYummyEnable(Context context, String code) {
        YummyEnableActivity.come(context, code);
    }
    public static void goYummyBuyProtocol(Context context) {

        ActivityAgreement.come(context, true);
    }

    /**
     * Builds a two-entry back stack with startActivities: MainActivity first, carrying
     * FLAG_ACTIVITY_NEW_TASK so the stack can start from a non-Activity context, then the target
     * on top. Backing out of the target therefore lands on MainActivity. When isAppAlive returns
     * false, nothing is started.
     */
    public static void goNewActivity(Context context, Intent intent) {

        if (isAppAlive(context, context.getPackageName())) {
            Log.d("tag", "进入false");
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Intent[] intents = new Intent[2];
            intents[0] = mainIntent;
            intents[1] = intent;
            context.startActivities(intents);
        }
    }
    /**
     * pos selects the MainActivity tab through the MainActivity.tabKey extra; the routers pass 0,
     * 1, 2 or 3. Like goNewActivity, it does nothing when isAppAlive returns false.
     */
    public static void goMainActivity(Context context, int pos) {

        if (isAppAlive(context, context.getPackageName())) {
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.putExtra(MainActivity.tabKey, pos);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        }
    }
    /**
     * Scans ActivityManager.getRunningAppProcesses for a process whose name equals packageName
     * exactly, so a separate process named with a suffix after a colon does not count. An empty
     * list yields false.
     */
    public static boolean isAppAlive(Context context, String packageName){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        for (int i = 0; i < processInfos.size(); i++) {
            if (processInfos.get(i).processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same routing as the two-argument goNext, except that http and https links open
     * WebViewActivity with a shared-element transition from view; no other branch uses view.
     */
    public static boolean goNext(Context context, String realUrl, View view) {
        LogUtils.d("xieyi",realUrl);
        LogUtils.e("realUrl:"+realUrl);
        boolean suc = true;
        if (match("^https?://.*", realUrl)) {
            //http链接
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(WebViewActivity.URL_KEY, realUrl);
            intent.putExtra(WebViewActivity.NO_REFRESH_KEY, false);
            // The cast requires context to be an Activity whenever the link is http or https; the
            // shared element is paired by the name in R.string.transition_item.
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, context.getString(R.string.transition_item));
            ActivityCompat.startActivity(context, intent,options.toBundle());
        } else if (match("^weixin://.*", realUrl)) {
            try {
                Uri uri = Uri.parse(realUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
                if (!CommonUtils.isWeixinAvilible(context)) {
                    ToastUtil.showShort("请先安装微信");
                }
            }
        } else if (match("^dsc://app/goods/?.*", realUrl)) {
            Map<String, String> m = ParamUtils.parseUrl(realUrl, null);
            String gid = m.get("gid");

            Intent intent = new Intent(context, MiaoShaDetailActivity.class);
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("MiaoShaDetailActivity.key", gid);
            goNewActivity(context, intent);
        } else if (match("^dsc://app/jiwai/$", realUrl)) {
            goMainActivity(context, 3);
        } else if (match("^dsc://app/jiwai/post/?.*", realUrl)) {
            Intent ii = new Intent(context, ActivitySendJiwai.class);
            ii.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
            goNewActivity(context, ii);
        } else if (match("^dsc://app/bbs$", realUrl)) {
            goMainActivity(context, 1);
        } else if (match("^dsc://app/bbs/thread/?.*", realUrl)) {
            Map<String, String> m = ParamUtils.parseUrl(realUrl, null);
            String tid = m.get("tid");

            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(WebViewActivity.URL_KEY, ChengDuYanApi.getThreadUrl(tid));
            intent.putExtra(WebViewActivity.NO_REFRESH_KEY, false);
            context.startActivity(intent);
        } else if (match("^dsc://app/fuli$", realUrl)) {
            goMainActivity(context, 2);
        } else if (match("^dsc://app/yummy/forecast$", realUrl)) {
            Intent it = new Intent(context, YummyTodayListActivity.class);
            it.putExtra("YummyTodayListActivity.today", false);
            context.startActivity(it);
        } else if (match("^dsc://app/yummy/shop?.*", realUrl)) {
            Map<String, String> m = ParamUtils.parseUrl(realUrl, null);
            String sid = m.get("sid");

            ShareBean shareDataBean = new ShareBean("", "", ChengDuYanApi.getYummyStoreShareUrl(sid), "", ChengDuYanApi.getYummyStoreShareUrl(sid));
            goYummyStoreInfo(context, sid, shareDataBean);
        } else if (match("^dsc://app/seckill$", realUrl)) {
            SimpleListFragmentCoordinator.getInstance().showFragment(context, new MiaoShaListFragment(), "会员专享");
        } else if (match("^dsc://app/news?.*", realUrl)) {
            Map<String, String> m = ParamUtils.parseUrl(realUrl, null);
            String nid = m.get("nid");

            Intent it = new Intent(context, CommentWithContentActivity.class);
            it.putExtra("basecommentwithcontentpresenter.key_type", 1);
            it.putExtra("basecommentwithcontentpresenter.key", 0);
            it.putExtra("basecommentwithcontentpresenter.key_nid", nid);
            context.startActivity(it);
        } else if (match("^dsc://app/videonews?.*", realUrl)) {
            Map<String, String> m = ParamUtils.parseUrl(realUrl, null);
            String nid = m.get("nid");

            Intent it = new Intent(context, CommentWithContentActivity.class);
            it.putExtra("basecommentwithcontentpresenter.key_type", 0);
            it.putExtra("basecommentwithcontentpresenter.key", 0);
            it.putExtra("basecommentwithcontentpresenter.key_nid", nid);
            context.startActivity(it);
        } else if (match("^dsc://app/webview?.*", realUrl)) {
            String mUrl = realUrl.replace("dsc://app/webview?url=", "");
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(WebViewActivity.URL_KEY, mUrl);
            intent.putExtra(WebViewActivity.NO_REFRESH_KEY, false);
            context.startActivity(intent);
        }else {
            try {
                Uri uri = Uri.parse(realUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
                suc = false;
            }
        }

        return suc;
    }
}
