/*
 * Declares the account endpoints of the server API as a Retrofit interface and hands out one
 * shared proxy for them. A caller gets the proxy from getService, calls a method with its request
 * object, and subscribes to the returned Observable. The request object becomes the POST body, and
 * the reply is converted to the declared response type. RetrofitClient creates the proxy once, on
 * first use, and it is cached in a static field.
 */
package ltd.deepblue.eip.api2;

import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.request.GetMemberInfoRequest;
import ltd.deepblue.eip.http.request.account.BindAuthRequest;
import ltd.deepblue.eip.http.request.account.ChangePhoneRequest;
import ltd.deepblue.eip.http.request.account.GetAuthsRequest;
import ltd.deepblue.eip.http.request.account.OAuthLoginRequest;
import ltd.deepblue.eip.http.request.account.PhoneBindRequest;
import ltd.deepblue.eip.http.request.account.UnBindAuthRequest;
import ltd.deepblue.eip.http.request.base.BaseRequest;
import ltd.deepblue.eip.http.response.GetMemberInfoResponse;
import ltd.deepblue.eip.http.response.LoginResult;
import ltd.deepblue.eip.http.response.account.BindAuthResponse;
import ltd.deepblue.eip.http.response.account.ChangePhoneResponse;
import ltd.deepblue.eip.http.response.account.GetAuthsResponse;
import ltd.deepblue.eip.http.response.account.UnBindAuthResponse;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.http.requestmodel.CancelAccountRequest;
import ltd.deepblue.eip.http.requestmodel.CancelAccountResponse;
import ltd.deepblue.eip.http.requestmodel.CheckAccountCancellationRequest;
import ltd.deepblue.eip.http.requestmodel.CheckAccountCancellationResponse;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class AccountApi {

    /**
     * Null until getService first runs; because it is public, a value assigned here directly is
     * what getService returns.
     */
    public static AccountService service;

    /**
     * Builds the proxy on the first call and returns the same instance on every later call.
     */
    public static AccountService getService() {
        if(service == null){
            service = RetrofitClient.createService(AccountService.class);
        }
        return service;
    }

    /**
     * Each path is relative, so Retrofit appends it to the base URL that RetrofitClient sets.
     */
    public interface AccountService {

        @POST("Account/GetMemberInfo")
        Observable<GetMemberInfoResponse> getMemberInfo(@Body GetMemberInfoRequest requestBody);

        @POST("Account/BindAuth")
        Observable<BindAuthResponse> bindAuth(@Body BindAuthRequest requestBody);

        @POST("Account/ChangePhone")
        Observable<ChangePhoneResponse> changePhone(@Body ChangePhoneRequest requestBody);


        @POST("Account/GetAuths")
        Observable<GetAuthsResponse> getAuths(@Body GetAuthsRequest requestBody);

        /**
         * OAuth login and phone binding both reply with the LoginResult type.
         */
        @POST("Account/OAuthLogin")
        Observable<LoginResult> oAuthLogin(@Body OAuthLoginRequest requestBody);

        @POST("Account/PhoneBind")
        Observable<LoginResult> phoneBind(@Body PhoneBindRequest requestBody);

        @POST("Account/UnBindAuth")
        Observable<UnBindAuthResponse> unBindAuth(@Body UnBindAuthRequest requestBody);

        /**
         * Sends only the shared request fields and reads back only the base response status.
         */
        @POST("Account/VerifySafeEmail")
        Observable<ApiResponseBase> verifySafeEmail(@Body BaseRequest requestBody);

        @POST("Account/CheckAccountCancellation")
        Observable<CheckAccountCancellationResponse> checkAccountCancellation(@Body CheckAccountCancellationRequest requestBody);

        @POST("Account/CancelAccount")
        Observable<CancelAccountResponse> cancelAccount(@Body CancelAccountRequest requestBody);
    }
}
