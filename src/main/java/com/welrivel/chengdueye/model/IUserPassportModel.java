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
     * Emits LoginData for a username and password pair.
     */
    Observable<LoginData> login(String userName, String password);

    Observable<OauthData> logWithOauth(String openid, String type);

    /**
     * actionName comes before username, and both are Strings.
     */
    Observable<SmsData> sendMsm(String actionName, String username);

    Observable<LoginData> loginMsm(String phoneNumber, String code);

    Observable<CheckUserNameData> checkExists(String type, String mobile);

    Observable<CodeInfo> checkCode(String type, String mobile, String code);

    /**
     * Under Retrofit this is a GET to "signup".
     */
    @GET("signup")
    Observable<PassportCustomData> logupMsm(String phoneNumber, String code);

    Observable<PassportCustomData> logupMsmWithPassword(String phoneNumber, String code, String password);

    Observable<PassportCustomData> resetPassword(String mobile, String code, String password);

    Observable<PassportCustomData> updateNickname(String mobile, String nickname);

    Observable<PassportCustomData> updateMobile(String mobile, String code, String password);

    /**
     * Takes the current password, then the new one twice under newpassword and renewpassword.
     */
    Observable<PassportCustomData> updatePassword(String password, String newpassword, String renewpassword);
}
