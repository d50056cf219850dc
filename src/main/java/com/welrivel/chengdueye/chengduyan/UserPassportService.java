package com.welrivel.chengdueye.chengduyan;

import com.welrivel.chengdueye.bean.CheckUserNameData;
import com.welrivel.chengdueye.bean.CodeInfo;
import com.welrivel.chengdueye.bean.LoginData;
import com.welrivel.chengdueye.bean.OauthData;
import com.welrivel.chengdueye.bean.PassportCustomData;
import com.welrivel.chengdueye.bean.SmsData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface UserPassportService {

    String BASE_URL = "https://account.service.example/api/v1/";

    /**
     * 登录
     *
     * @param signature 签名
     * @param username 用户名
     * @param password 密码
     */
    @FormUrlEncoded
    @POST("login")
    Observable<LoginData> login(
            @Header("X-PASSPORT-APITOKEN") String signature,
            @Query("username") String username,
            @Field("password") String password);

    /**
     * 获取验证码
     *
     * @param signature 签名
     * @param type    验证类型 smslogin 快速登录 signup_* 用户注册时候的验证码  forget_* 忘记密码验证码 login_* 登录验证码  update_* 修改手机号的验证码
     * @param mobile 手机号
     */
    @GET("sms")
    Observable<SmsData> sendMsm(
            @Header("X-PASSPORT-APITOKEN") String signature,
            @Query("type") String type,
            @Query("mobile") String mobile);

    /**
     * 校验验证码
     *
     * @param signature 签名
     * @param type    验证类型 smslogin 快速登录 signup_* 用户注册时候的验证码  forget_* 忘记密码验证码 login_* 登录验证码  update_* 修改手机号的验证码
     * @param mobile 手机号
     * @param verify_code 验证码
     */
    @GET("check_verify_code")
    Observable<CodeInfo> checkCode(
            @Header("X-PASSPORT-APITOKEN") String signature,
            @Query("type") String type,
            @Query("mobile") String mobile,
            @Query("verify_code") String verify_code);

    /**
     * 短信登录
     *
     * @param signature 签名
     * @param verify_code    验证码
     * @param mobile    手机号
     */
    @GET("smslogin")
    Observable<LoginData> loginMsm(
            @Header("X-PASSPORT-APITOKEN") String signature,
            @Query("verify_code") String verify_code,
            @Query("mobile") String mobile);

    /**
     * 通过 access_token 直接登录
     *
     * @param signature 签名
     * @param accessToken accessToken
     * @param platformType 平台类型,如 wx_client
     */
    @GET("login_oauth_token")
    Observable<OauthData> logWithOauth(
            @Header("X-PASSPORT-APITOKEN") String signature,
            @Query("access_token") String accessToken,
            @Query("type") String platformType);

    /**
     * 注册（通过验证码实现）
     *
     * @param signature 签名
     * @param verify_code    验证码
     * @param mobile    手机号
     */
    @GET("signup")
    Observable<PassportCustomData> logupMsm(
            @Header("X-PASSPORT-APITOKEN") String signature,
            @Query("verify_code") String verify_code,
            @Query("mobile") String mobile);

    /**
     * 注册（通过验证码及密码实现）
     *
     * @param signature 签名
     * @param verify_code    验证码
     * @param mobile    手机号
     * @param password 密码
     */
    @FormUrlEncoded
    @POST("signup")
    Observable<PassportCustomData> logupMsmWithPassword(
            @Header("X-PASSPORT-APITOKEN") String signature,
            @Query("verify_code") String verify_code,
            @Query("mobile") String mobile,
            @Field("password") String password);

    /**
     * 重设密码
     *
     * @param signature 签名
     * @param mobile    手机号
     * @param verify_code    验证码
     * @param newpassword 新密码
     */
    @FormUrlEncoded
    @POST("forget_password")
    Observable<PassportCustomData> resetPassword(
            @Header("X-PASSPORT-APITOKEN") String signature,
            @Query("mobile") String mobile,
            @Query("verify_code") String verify_code,
            @Field("newpassword") String newpassword);

    /**
     * 修改密码
     *
     * @param signature 签名
     * @param token    用户 token（需登录后获取）
     * @param password 历史密码
     * @param newpassword 新密码
     */
    @FormUrlEncoded
    @POST("update_password")
    Observable<PassportCustomData> updatePassword(
            @Header("X-PASSPORT-APITOKEN") String signature,
            @Query("token") String token,
            @Field("password") String password,
            @Field("newpassword") String newpassword);

    /**
     * 修改手机号
     *
     * @param signature 签名
     * @param token     用户 token（需登录后获取）
     * @param mobile    手机号
     * @param verify_code 验证码
     */
    @GET("update_mobile")
    Observable<PassportCustomData> updateMobile(
            @Header("X-PASSPORT-APITOKEN") String signature,
            @Query("token") String token,
            @Query("verify_code") String verify_code,
            @Query("mobile") String mobile);

    /**
     * 修改昵称
     *
     * @param signature 签名
     * @param token     用户 token（需登录后获取）
     * @param nickname    昵称
     */
    @GET("update_nickname")
    Observable<PassportCustomData> updateNickname(
            @Header("X-PASSPORT-APITOKEN") String signature,
            @Query("token") String token,
            @Query("nickname") String nickname);

    /**
     * 判断用户名或手机号是否存在
     *
     * @param signature 签名
     * @param field     字段，如 uid,uname,mobile
     * @param value     对应字段的值
     */
    @GET("exists")
    Observable<CheckUserNameData> checkExists(
            @Header("X-PASSPORT-APITOKEN") String signature,
            @Query("field") String field,
            @Query("value") String value);
}
