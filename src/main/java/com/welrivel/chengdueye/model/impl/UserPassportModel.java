/*
 * Singleton model for account operations: password, SMS and OAuth login, SMS sign-up, existence
 * checks, nickname, mobile and password changes, and password reset, each forwarded to
 * UserPassportService. Every method first clears the shared hashMap, then puts each request
 * parameter into it under its wire name, then passes the map to APIUtils.getXPassportApitoken. The
 * result of that call is sent as the first argument, followed by the same parameters. Because one
 * map is reused, it holds only the parameters of the most recent call.
 */
package com.welrivel.chengdueye.model.impl;

import com.welrivel.chengdueye.bean.CheckUserNameData;
import com.welrivel.chengdueye.bean.CodeInfo;
import com.welrivel.chengdueye.bean.LoginData;
import com.welrivel.chengdueye.bean.OauthData;
import com.welrivel.chengdueye.bean.PassportCustomData;
import com.welrivel.chengdueye.bean.SmsData;
import com.welrivel.chengdueye.chengduyan.UserPassportService;
import com.welrivel.chengdueye.core.http.ServiceFactory;
import com.welrivel.chengdueye.model.IUserPassportModel;
import com.welrivel.chengdueye.utils.APIUtils;

import java.util.HashMap;

import rx.Observable;

public class UserPassportModel implements IUserPassportModel{
    private static volatile UserPassportModel ourInstance;
    /**
     * Working map reused by every method. It is cleared at the start of each call, because
     * otherwise keys from an earlier call, such as password after login, would still be present
     * when the next call passes the map to APIUtils.getXPassportApitoken.
     */
    private HashMap<String,String> hashMap = new HashMap<>();

    private UserPassportService userPassportService;

    public static UserPassportModel getInstance() {
        if (ourInstance == null) {
            synchronized (UserPassportModel.class) {
                if (ourInstance == null) {
                    ourInstance = new UserPassportModel();
                }
            }
        }
        return ourInstance;
    }
    private UserPassportModel() {
        userPassportService = (UserPassportService) ServiceFactory.getInstance().getService(UserPassportService.class);
    }

    /**
     * For example, login("a", "b") leaves the map as {username=a, password=b} before the token is
     * derived, and then sends the token, "a" and "b".
     */
    @Override
    public Observable<LoginData> login(String username, String password) {
        hashMap.clear();
        hashMap.put("username",username);
        hashMap.put("password",password);
        return userPassportService.login(APIUtils.getXPassportApitoken(hashMap),username,password);
    }

    @Override
    public Observable<SmsData> sendMsm(String type, String mobile) {
        hashMap.clear();
        hashMap.put("type",type);
        hashMap.put("mobile",mobile);
        return userPassportService.sendMsm(APIUtils.getXPassportApitoken(hashMap),type,mobile);
    }

    @Override
    public Observable<LoginData> loginMsm(String verify_code, String mobile) {
        hashMap.clear();
        hashMap.put("verify_code",verify_code);
        hashMap.put("mobile",mobile);
        return userPassportService.loginMsm(APIUtils.getXPassportApitoken(hashMap),verify_code,mobile);
    }

    @Override
    public Observable<PassportCustomData> logupMsmWithPassword(String verify_code, String mobile, String password) {
        hashMap.clear();
        hashMap.put("verify_code",verify_code);
        hashMap.put("mobile",mobile);
        hashMap.put("password",password);
        return userPassportService.logupMsmWithPassword(APIUtils.getXPassportApitoken(hashMap),verify_code,mobile,password);
    }

    @Override
    public Observable<PassportCustomData> logupMsm(String verify_code, String mobile) {
        hashMap.clear();
        hashMap.put("verify_code",verify_code);
        hashMap.put("mobile",mobile);
        return userPassportService.logupMsm(APIUtils.getXPassportApitoken(hashMap),verify_code,mobile);
    }

    @Override
    public Observable<CheckUserNameData> checkExists(String field, String value) {
        hashMap.clear();
        hashMap.put("field",field);
        hashMap.put("value",value);
        return userPassportService.checkExists(APIUtils.getXPassportApitoken(hashMap),field,value);
    }

    /**
     * Here the token is both put into the map and sent as a parameter, so it becomes part of the
     * token input, which is not the case for the login calls.
     */
    @Override
    public Observable<PassportCustomData> updateNickname(String token, String nickname) {
        hashMap.clear();
        hashMap.put("token",token);
        hashMap.put("nickname",nickname);
        return userPassportService.updateNickname(APIUtils.getXPassportApitoken(hashMap),token,nickname);
    }

    @Override
    public Observable<PassportCustomData> updateMobile(String token, String verify_code, String mobile) {
        hashMap.clear();
        hashMap.put("token",token);
        hashMap.put("verify_code",verify_code);
        hashMap.put("mobile",mobile);
        return userPassportService.updateMobile(APIUtils.getXPassportApitoken(hashMap),token,verify_code,mobile);
    }

    @Override
    public Observable<PassportCustomData> updatePassword(String token, String password, String newpassword) {
        hashMap.clear();
        hashMap.put("token",token);
        hashMap.put("password",password);
        hashMap.put("newpassword",newpassword);
        return userPassportService.updatePassword(APIUtils.getXPassportApitoken(hashMap),token,password,newpassword);
    }

    /**
     * HashMap keeps no insertion order, so the order of the put calls does not change what the map
     * holds. resetPassword and updatePassword can list their keys differently without effect.
     */
    @Override
    public Observable<PassportCustomData> resetPassword(String mobile, String verify_code, String newpassword) {
        hashMap.clear();
        hashMap.put("mobile",mobile);
        hashMap.put("verify_code",verify_code);
        hashMap.put("newpassword",newpassword);
        return userPassportService.resetPassword(APIUtils.getXPassportApitoken(hashMap),mobile,verify_code,newpassword);
    }

    @Override
    public Observable<CodeInfo> checkCode(String type, String mobile, String verify_code) {
        hashMap.clear();
        hashMap.put("type",type);
        hashMap.put("mobile",mobile);
        hashMap.put("verify_code",verify_code);
        return userPassportService.checkCode(APIUtils.getXPassportApitoken(hashMap),type,mobile,verify_code);
    }

    @Override
    public Observable<OauthData> logWithOauth(String accessToken, String type) {
        // The map key is access_token rather than the Java parameter name. Keys must be spelled
        // exactly as they appear here for the token to cover the right fields.
        hashMap.clear();
        hashMap.put("access_token",accessToken);
        hashMap.put("type",type);
        return userPassportService.logWithOauth(APIUtils.getXPassportApitoken(hashMap),accessToken,type);
    }

}
