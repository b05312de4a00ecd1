/*
 * Declares the account endpoints as a Retrofit interface and hands out one shared implementation
 * of it. Callers go through getService(), which builds that implementation via RetrofitClient on
 * first use and keeps it in a static field. They then call an endpoint and subscribe to the
 * Observable it returns.
 */
package ltd.deepblue.eip.api2;

import io.reactivex.Observable;
import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.request.ChangePasswordRequest;
import ltd.deepblue.eip.http.request.LoginRequest;
import ltd.deepblue.eip.http.request.RegisterFm;
import ltd.deepblue.eip.http.request.ResetPasswordRequest;
import ltd.deepblue.eip.http.request.SaveUserInfoRequest;
import ltd.deepblue.eip.http.request.SetPasswordRequest;
import ltd.deepblue.eip.http.response.LoginResult;
import ltd.deepblue.eip.http.response.MemberResult;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class AccountApi2 {//用户账号相关的接口，注册账号 登陆 修改密码等等

    /**
     * Public and static, so every caller shares this instance; it stays null until the first
     * getService() call.
     */
    public static AccountService service;

    public static AccountService getService() {
        // The service is built only while the field is null, so later calls reuse the same
        // instance instead of creating another.
        if (service == null) {
            service = RetrofitClient.createService(AccountService.class);
        }
        return service;
    }

    public interface AccountService {

        /**
         * 登录
         */
        @POST("Ticket/Login")
        Observable<LoginResult> login(@Body LoginRequest request);

        /**
         * 注册
         */
        @POST("Ticket/Register")
        Observable<LoginResult> register(@Body RegisterFm request);

        /**
         * 修改用户信息
         */
        @POST("Ticket/SaveMembers")
        Observable<MemberResult> saveMembers(@Body SaveUserInfoRequest request);

        /**
         * 修改密码
         */
        @POST("Ticket/ChangePassword")
        Observable<ApiResponseBase> changePassword(@Body ChangePasswordRequest request);

        /**
         * 重置密码
         */
        @POST("Ticket/ResetPassword")
        Observable<ApiResponseBase> resetPassword(@Body ResetPasswordRequest request);

        /**
         * 设置密码
         */
        @POST("Ticket/SetPassword")
        Observable<ApiResponseBase> setPassword(@Body SetPasswordRequest request);

        /**
         * The endpoints above take request objects for the client's converter. This one and the
         * next instead take a ready okhttp RequestBody that Retrofit sends as given, so the caller
         * sets its content and media type.
         */
        @POST("Ticket/SaveMembersByForm")
        Observable<ApiResponseBase> saveMembersByForm(@Body RequestBody body);


        /**
         * 保存意见和建议
         */
        @POST("Ticket/SaveComplaintSuggestionByForm")
        Observable<ApiResponseBase> saveComplaintSuggestionByForm(@Body RequestBody body);

    }
}
