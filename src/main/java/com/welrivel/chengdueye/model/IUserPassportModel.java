/*
 * Declares the account calls: login by password, by Msm code or by oauth, sign-up, existence and
 * code checks, and changes to the password, nickname or mobile. Each call returns an RxJava 1
 * Observable of a bean.
 */
package com.welrivel.chengdueye.model;

import com.welrivel.chengdueye.bean.CheckUserNameData;
import com.welrivel.chengdueye.bean.CodeInfo;
import com.welrivel.chengdueye.bean.LoginData;
import com.welrivel.chengdueye.bean.OauthData;
import com.welrivel.chengdueye.bean.PassportCustomData;
import com.welrivel.chengdueye.bean.SmsData;

import retrofit2.http.GET;

import rx.Observable;

/**
 * 用户登录模块数据模型的接口
 */

public interface IUserPassportModel {
    /**
     * Returns the same LoginData type as loginMsm, so both login paths can share one result
     * handler.
     */
    Observable<LoginData> login(String userName, String password);

    Observable<OauthData> logWithOauth(String openid, String type);

    /**
     * type comes before mobile, and both are Strings.
     */
    Observable<SmsData> sendMsm(String type, String mobile);

    /**
     * verify_code comes before mobile, which is the reverse of the mobile-first order in checkCode
     * and resetPassword.
     */
    Observable<LoginData> loginMsm(String verify_code, String mobile);

    Observable<CheckUserNameData> checkExists(String type, String mobile);

    Observable<CodeInfo> checkCode(String type, String mobile, String code);

    /**
     * The GET annotation gives the relative path signup.
     */
    @GET("signup")
    Observable<PassportCustomData> logupMsm(String verify_code, String mobile);

    Observable<PassportCustomData> logupMsmWithPassword(String phoneNumber, String code, String password);

    Observable<PassportCustomData> resetPassword(String mobile, String code, String password);

    /**
     * The token comes before the nickname, the same token-first order that updatePassword uses.
     */
    Observable<PassportCustomData> updateNickname(String token, String nickname);

    Observable<PassportCustomData> updateMobile(String mobile, String code, String password);

    /**
     * Takes the user token, then the current password and the new one under newpassword.
     */
    Observable<PassportCustomData> updatePassword(String token, String password, String newpassword);
}
