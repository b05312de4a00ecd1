/*
 * Provides RxJava transformers that move work to an io thread and deliver results on the main
 * thread. loginResultTransformer looks at each item in flatMap. For a successful LoginResult or
 * OpenOAuthLoginResponse, it stores tokens and the user key, initialises the session, connects IM
 * and binds the push alias. For any successful ApiResponseBase, it starts a background data sync.
 * The item itself always passes through unchanged.
 */
package ltd.deepblue.eip.util;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import ltd.deepblue.eip.App;
import ltd.deepblue.eip.AppConfig;
import ltd.deepblue.eip.http.response.LoginResult;
import ltd.deepblue.eip.http.response.OpenOAuthLoginResponse;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.push.ImManage;
import ltd.deepblue.eip.push.ImService;
import ltd.deepblue.eip.database2.SyncDataUtils;
import ltd.deepblue.eip.session.SessionCache;

/**
 * Login Results Transformers
 */

public class LoginTransformers {

    /**
     * 对登录的结果进行特殊的处理
     * 收到登录成功后 的通知，需要做以下处理
     * 1．保存 Token
     * 2．保存 UserKey
     * 3．App.getInstance().initUserSession()
     * 4．连接长连接
     * 5．绑定 userId 到第三方推送
     */
    public static <T> ObservableTransformer<T, T> loginResultTransformer() {
        return upstream -> upstream
                .flatMap(t -> {

                    // A LoginResult with code 1000 saves the access and refresh tokens and the
                    // user key before initUserSession runs, then connects IM and binds the push
                    // alias.
                    if (t instanceof LoginResult) {
                        if (((LoginResult) t).getResCode() == 1000) {
                            //登陆成功！
                            String userId = ((LoginResult) t).getUserId();
                            SessionCache.getInstance().setToken(((LoginResult) t).getToken(),((LoginResult) t).getRefreshToken());
                            //保存 UserKey
                            SessionCache.getInstance().setUserKey(userId);
                            App.getInstance().initUserSession();
                            // Connects only when the service instance exists and no logon is
                            // active, so a live connection is not opened twice.
                            if (ImService.getInstance() != null) {
                                if (!ImManage.Instance().isLogon()) {
                                    ImManage.Instance().connectServer();
                                }
                            }

                            // The alias comes from the public UserId field, while the user key
                            // above came from getUserId(); a null field skips binding.
                            if (((LoginResult) t).UserId != null) {
                                //绑定userId到第三方推送
                                PushAgent.getInstance(App.getAppContext()).setAlias(((LoginResult) t).UserId, AppConfig.userIdKey, new UTrack.ICallBack() {
                                    @Override
                                    public void onMessage(boolean isSuccess, String message) {
                                    }
                                });
                            }
                        }
                    }

                    if (t instanceof OpenOAuthLoginResponse) {

                        if (((OpenOAuthLoginResponse) t).getResCode() == 1000) {
                            //登陆成功！
                            String userId = ((OpenOAuthLoginResponse) t).getUser().UserId;
                            // The OAuth response carries one token, passed as both the access
                            // token and the refresh token.
                            SessionCache.getInstance().setToken(((OpenOAuthLoginResponse) t).getToken(), ((OpenOAuthLoginResponse) t).getToken());
                            //保存 UserKey
                            SessionCache.getInstance().setUserKey(userId);
                            App.getInstance().initUserSession();
                            if (ImService.getInstance() != null) {
                                if (!ImManage.Instance().isLogon()) {
                                    ImManage.Instance().connectServer();
                                }
                            }

                            if (((OpenOAuthLoginResponse) t).getUser() != null && ((OpenOAuthLoginResponse) t).getUser().getUserId() != null) {
                                //绑定userId到第三方推送
                                PushAgent.getInstance(App.getAppContext()).setAlias(((OpenOAuthLoginResponse) t).getUser().getUserId(), AppConfig.userIdKey, new UTrack.ICallBack() {
                                    @Override
                                    public void onMessage(boolean isSuccess, String message) {
                                    }
                                });
                            }
                        }
                    }

                    // Checked separately from the two branches above, so any successful
                    // ApiResponseBase starts a background sync. This includes the login types if
                    // they extend it.
                    if (t instanceof ApiResponseBase) {
                        if (((ApiResponseBase) t).getResCode() == 1000) {
                            //登陆成功！ 更新数据缓存
                            SyncDataUtils.syncInBackground();
                        }
                    }

                    // Re-emits the same item once and completes, so each input yields exactly one
                    // unchanged output, in order.
                    return Observable.<T>create(emitter -> {
                        emitter.onNext(t);
                        emitter.onComplete();
                    });
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioToMainTransformer() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
