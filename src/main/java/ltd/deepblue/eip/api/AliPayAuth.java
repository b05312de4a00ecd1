/*
 * Runs an Alipay authorization in two reactive flows that differ only in their last request: one
 * binds the resulting auth code to the current account, the other signs in with it. Each flow
 * builds a parameter map, asks the server to sign it, and joins the encoded map and the signature
 * into the string the Alipay SDK AuthTask expects. It then runs that task on the given activity. A
 * status of 9000 with result code 200 turns the auth code into the account request; any other
 * outcome, or an unsuccessful signature reply, ends the stream with an error carrying the
 * signature reply's Msg.
 */
package ltd.deepblue.eip.api;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.orhanobut.logger.Logger;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

import ltd.deepblue.eip.http.model.AliPay.AliPayAuthResult;
import ltd.deepblue.eip.http.request.AliPay.GetAlipaySignatureRequest;
import ltd.deepblue.eip.http.request.account.BindAuthRequest;
import ltd.deepblue.eip.http.request.account.OAuthLoginRequest;
import ltd.deepblue.eip.http.response.AliPay.GetAlipaySignatureResponse;
import ltd.deepblue.eip.http.response.LoginResult;
import ltd.deepblue.eip.http.response.account.BindAuthResponse;
import ltd.deepblue.eip.api2.AccountApi;
import ltd.deepblue.eip.api2.AlipayApi;
import ltd.deepblue.eip.util.AppInfo;
import ltd.deepblue.eip.util.pay.AlipaySigner;

public class AliPayAuth {

    /**
     * Emits the server's bind reply or an error; nothing is sent until the returned observable is
     * subscribed, since the signature request is the first step.
     */
    public static Observable<BindAuthResponse> bindAlipay(Activity activity) {
        // The map is captured by the flatMap function below and encoded again there, so the string
        // handed to AuthTask holds exactly the parameters the server signed.
        Map<String,String> dic = AlipaySigner.buildParams("YOUR_ALIPAY_PID", "YOUR_ALIPAY_APP_ID", AppInfo.getVersionName(), true);
        GetAlipaySignatureRequest request = new GetAlipaySignatureRequest();
        request.Dictionary = dic;

        return AlipayApi.getService().getAlipaySignature(request)
                .flatMap(new Function<GetAlipaySignatureResponse, ObservableSource<BindAuthResponse>>() {
                    @Override
                    public ObservableSource<BindAuthResponse> apply(GetAlipaySignatureResponse response) throws Exception {
                        // When the signature request is not successful, control skips straight to
                        // the error observable at the end.
                        if (response.isSuccess()) {
                            String signedPayInfo = response.Data;
                            // The order string is the encoded parameters, an ampersand, then the
                            // signed part returned in Data.
                            String orderStr = AlipaySigner.buildOrderString(dic) + "&" + signedPayInfo;
                            AuthTask authTask = new AuthTask(activity);
                            // authV2 runs synchronously inside flatMap, so it blocks whichever
                            // thread delivered the signature reply until the Alipay screen
                            // finishes, then returns the raw result as a map.
                            Map<String, String> result = authTask.authV2(orderStr, true);
                            AliPayAuthResult alipayAuthResult = new AliPayAuthResult(result, true);
                            String resultStatus = alipayAuthResult.getResultStatus();
                            // 判断resultStatus 为“9000”且result_code
                            // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                            if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(alipayAuthResult.getResultCode(), "200")) {
                                BindAuthRequest request = new BindAuthRequest();
                                request.OAuthCode = alipayAuthResult.getAuthCode();
                                // loginWithAlipay sends the same OAuthType value and app id, so
                                // keep both methods in step if either changes.
                                request.OAuthType = 2;
                                request.AppId = "YOUR_ALIPAY_APP_ID";
                                return AccountApi.getService().bindAuth(request);

                            } else {
                                // 其他状态值则为授权失败
                                Logger.t("====result").d(result.toString());
                            }
                        }
                        // Reached both when signing failed and when authorization did not return
                        // 9000/200; in the latter case the message is that of the signature reply,
                        // not of the auth result.
                        return Observable.create(new ObservableOnSubscribe<BindAuthResponse>() {
                            @Override
                            public void subscribe(ObservableEmitter<BindAuthResponse> emitter) {
                                emitter.onError(new Throwable(response.Msg));
                            }
                        });
                    }
                });
    }

    /**
     * Same flow as bindAlipay, ending in an OAuth login request whose reply is emitted as the
     * LoginResult.
     */
    public static Observable<LoginResult> loginWithAlipay(Activity activity) {
        Map<String,String> dic = AlipaySigner.buildParams("YOUR_ALIPAY_PID", "YOUR_ALIPAY_APP_ID", AppInfo.getVersionName(), true);
        GetAlipaySignatureRequest request = new GetAlipaySignatureRequest();
        request.Dictionary = dic;

        return AlipayApi.getService().getAlipaySignature(request)
                .flatMap(new Function<GetAlipaySignatureResponse, ObservableSource<LoginResult>>() {
                    @Override
                    public ObservableSource<LoginResult> apply(GetAlipaySignatureResponse response) throws Exception {
                        if (response.isSuccess()) {
                            String signedPayInfo = response.Data;
                            String orderStr = AlipaySigner.buildOrderString(dic) + "&" + signedPayInfo;
                            AuthTask authTask = new AuthTask(activity);
                            Map<String, String> result = authTask.authV2(orderStr, true);
                            AliPayAuthResult alipayAuthResult = new AliPayAuthResult(result, true);
                            String resultStatus = alipayAuthResult.getResultStatus();
                            // 判断resultStatus 为“9000”且result_code
                            // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                            if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(alipayAuthResult.getResultCode(), "200")) {
                                OAuthLoginRequest request = new OAuthLoginRequest();
                                request.OAuthCode = alipayAuthResult.getAuthCode();
                                request.OAuthType = 2;
                                request.AppId = "YOUR_ALIPAY_APP_ID";
                                return AccountApi.getService().oAuthLogin(request);

                            } else {
                                // 其他状态值则为授权失败
                                Logger.t("====result").d(result.toString());
                            }
                        }
                        return Observable.create(new ObservableOnSubscribe<LoginResult>() {
                            @Override
                            public void subscribe(ObservableEmitter<LoginResult> emitter) {
                                emitter.onError(new Throwable(response.Msg));
                            }
                        });
                    }
                });
    }
}
