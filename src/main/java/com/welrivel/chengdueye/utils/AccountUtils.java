/*
 * Stores the logged-in user in the Android AccountManager and keeps the UserInfo singleton in step
 * with it. UpdateAccount and LogOut are Observables whose work runs on subscribe: the first
 * replaces any stored account with a new one built from a UserInfo, and the second removes it and
 * clears the singleton. getUserInfo reloads the singleton from the stored JSON whenever its token
 * is empty, and isLogin and isNeedLogin decide from that token and its expiry. changeAccountData
 * writes the singleton back as JSON and posts an EventLoginDataChanged.
 */
package com.welrivel.chengdueye.utils;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.UserInfo;
import com.welrivel.chengdueye.event.EventLoginDataChanged;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.views.LoginActivity;

import java.io.IOException;

import rx.Observable;

/**
 * Keeps the login in AccountManager under type "com.welrivel.chengdueye.account" and mirrors it in the
 * UserInfo singleton; only accounts[0] is ever read.
 */
public class AccountUtils {

    /**
     * Emits true once the new account is stored and false if removing the old account reports
     * failure. It errors without the GET_ACCOUNTS permission or when the removal throws.
     */
    public static Observable<Boolean> UpdateAccount(UserInfo userInfo) {
        return Observable.create(subscriber -> {

            AccountManager mAccountManager = AccountManager.get(MyApplication.getContext());
            if (ActivityCompat.checkSelfPermission(MyApplication.getContext(),
                    Manifest.permission.GET_ACCOUNTS)
                    != PackageManager.PERMISSION_GRANTED) {
                subscriber.onError(new Throwable(MyApplication.getContext().getString(R.string
                        .no_account_system_permissions)));
                return;
            }
            Account[] accounts = mAccountManager.getAccountsByType("com.welrivel.chengdueye.account");
            if (accounts != null && accounts.length != 0) {
                Account account = accounts[0];
                // With a null handler the removal callback runs on the main thread, and addAccount
                // runs only after removal reports true, so a false result leaves the account and
                // the singleton unchanged.
                mAccountManager.removeAccount(account, future -> {
                    try {
                        if (future.getResult()) {
                            addAccount(userInfo);
                            subscriber.onNext(true);
                        } else {
                            subscriber.onNext(false);
                        }
                    } catch (OperationCanceledException e) {
                        subscriber.onError(e);
                    } catch (IOException e) {
                        subscriber.onError(e);
                    } catch (AuthenticatorException e) {
                        subscriber.onError(e);
                    }
                }, null);
            } else {
                addAccount(userInfo);
                subscriber.onNext(true);
            }
        });
    }

    /**
     * 修改本地用户信息
     */
    public static boolean changeAccountData() {
        // Returns false, and posts nothing, when the permission is missing or no account of the
        // type exists.
        AccountManager accountManager = AccountManager.get(MyApplication.getContext());
        if (ActivityCompat.checkSelfPermission(MyApplication.getContext(),
                Manifest.permission.GET_ACCOUNTS)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        Account[] accounts = accountManager.getAccountsByType("com.welrivel.chengdueye.account");
        if (accounts == null || accounts.length == 0) {
            return false;
        }
        Bundle bundle = new Bundle();
        String s = MyApplication.gson.toJson(UserInfo.getInstance());
        bundle.putString("com.welrivel.chengdueye.account.key", s);
        // The stored JSON is what initUserInfo later parses, so the singleton must already hold
        // the new token and data before this is called.
        accountManager.setUserData(accounts[0], "com.welrivel.chengdueye.account.key", s);


        // 发送用户内容改变通知
        RxBus.getDefault().post(new EventLoginDataChanged(true));
        return true;
    }

    private static void addAccount(UserInfo userInfo) {
        AccountManager mAccountManager = AccountManager.get(MyApplication.getContext());
        // userInfo.data must be non-null here because the account name is the nickname. The token
        // serves both as the account password and as the auth token for the normal token type.
        Account AppAccount = new Account(userInfo.data.nickname, "com.welrivel.chengdueye.account");
        Bundle bundle = new Bundle();
        String s = MyApplication.gson.toJson(userInfo);
        bundle.putString("com.welrivel.chengdueye.account.key", s);
        mAccountManager.addAccountExplicitly(AppAccount, userInfo.token, bundle);
        mAccountManager.setAuthToken(AppAccount, "com.welrivel.chengdueye.token_type_normal", userInfo.token);
        // The singleton is updated only after the account is written, so callers see the new login
        // straight after UpdateAccount emits true.
        UserInfo.getInstance().token = userInfo.token;
        UserInfo.getInstance().data = userInfo.data;
    }

    /**
     * Copies token and data from the first account's JSON user data into the singleton. It returns
     * false without the permission or when there is no account, leaving the singleton unchanged.
     */
    private static boolean initUserInfo() {
        AccountManager accountManager = AccountManager.get(MyApplication.getContext());
        if (ActivityCompat.checkSelfPermission(MyApplication.getContext(),
                Manifest.permission.GET_ACCOUNTS)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        Account[] accounts = accountManager.getAccountsByType("com.welrivel.chengdueye.account");
        if (accounts.length != 0) {
            String s = accountManager.getUserData(accounts[0], "com.welrivel.chengdueye.account.key");
            UserInfo userInfo = MyApplication.gson.fromJson(s, UserInfo.class);

            UserInfo.getInstance().token = userInfo.token;
            UserInfo.getInstance().data = userInfo.data;
            return true;
        }
        return false;
    }

    public static boolean isLogin() {
        // getUserInfo may first reload the singleton from AccountManager. expires is compared in
        // epoch seconds: at 1,700,000,000,500 ms the left side is 1,700,000,000, so an expires of
        // exactly that value already counts as logged out.
        return !TextUtils.isEmpty(getUserInfo().token) && System.currentTimeMillis() / 1000 < getUserInfo().data.expires;
    }

    /**
     * @param isIgnoreTime 是否忽略过期时间
     */
    public static boolean isLogin(boolean isIgnoreTime) {
        // With isIgnoreTime true, only a non-empty token is needed, so an expired session still
        // counts as logged in.
        return isIgnoreTime ? !TextUtils.isEmpty(getUserInfo().token) : isLogin();
    }

    public static boolean isNeedLogin(Context context, Boolean isNeeTip) {
        if (!isLogin()) {
            // A null isNeeTip counts as false. The toast appears only when the session is expired
            // but a token is still present, not when the user never logged in.
            if (isNeeTip != null && isNeeTip && isLogin(true)) {
                ToastUtil.showShort("登录过期,请重新登录");
            }
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
        // Returns true when a login is still needed. isLogin is checked again here, and
        // LoginActivity has only just been started, so this is normally true whenever the first
        // check failed.
        return !isLogin();
    }


    public static UserInfo getUserInfo() {
        // An empty token triggers a reload from AccountManager. If the reload fails, the same
        // singleton is returned with its token still empty.
        if (TextUtils.isEmpty(UserInfo.getInstance().token)) {
            initUserInfo();
        }
        return UserInfo.getInstance();
    }

    public static String getUid() {
        String uid = null;
        // Reads the singleton directly without a reload and returns null when data is missing or
        // its uid is empty.
        if (UserInfo.getInstance().data != null && !TextUtils.isEmpty(UserInfo.getInstance().data.uid)) {
            uid = UserInfo.getInstance().data.uid;
        }
        return uid;
    }

    public static String getToken() {
        // No reload happens here, so this is null until getUserInfo or UpdateAccount has filled
        // the singleton.
        return UserInfo.getInstance().token;
    }

    public static Observable<Boolean> LogOut() {

        return Observable.create(subscriber -> {
            AccountManager mAccountManager = AccountManager.get(MyApplication.getContext());
            if (ActivityCompat.checkSelfPermission(MyApplication.getContext(), Manifest.permission
                    .GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                subscriber.onError(new Throwable("没有账户系统的权限"));
            }
            Account[] accounts = mAccountManager.getAccountsByType("com.welrivel.chengdueye.account");
            if (accounts == null || accounts.length == 0) {
                subscriber.onNext(true);
                // onNext runs before cleanUserInfo, so a synchronous subscriber still sees the old
                // token and data inside onNext.
                cleanUserInfo();
            } else {
                Account account = accounts[0];
                mAccountManager.removeAccount(account, future -> {
                    try {
                        if (future.getResult()) {
                            subscriber.onNext(true);
                            cleanUserInfo();
                        } else {
                            subscriber.onNext(false);
                        }
                    } catch (OperationCanceledException e) {
                        subscriber.onError(e);
                    } catch (IOException e) {
                        subscriber.onError(e);
                    } catch (AuthenticatorException e) {
                        subscriber.onError(e);
                    }
                }, null);
            }
        });
    }

    private static void cleanUserInfo() {
        // With token null, the next getUserInfo tries a reload, but after a successful removal
        // there is no account left to reload from.
        UserInfo.getInstance().token = null;
        UserInfo.getInstance().data = null;
    }
}
