/*
 * Keeps the app's single push connection alive and turns its incoming messages into app events. As
 * the session callback, on connect it sends a type-1 login with the cached token, user key and
 * this device's id. On data it parses a JSON MessageResponse and dispatches on the message type.
 * On disconnect it schedules a reconnect with a growing delay unless a logout was flagged. The
 * connected, logged-on and logged-out flags are shared between these callbacks, and mIsLogout is
 * what halts reconnecting. Bursts of data-refresh messages are merged by a 500 ms polling timer
 * into one SyncDataUtils.syncAll call.
 */
package ltd.deepblue.eip.push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.event.ModelZeta;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.event.message.EnterpriseRefreshEvent;
import ltd.deepblue.eip.event.message.PairHolder;
import ltd.deepblue.eip.vender.FlagCountHolder;
import ltd.deepblue.eip.vender.SignedInElsewhereEvent;
import ltd.deepblue.eip.util.AppInfo;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.NetworkUtils2;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.database2.SyncDataUtils;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.http.model.enterprise.EnterpriseItem;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;

import com.orhanobut.logger.Logger;

public class ImManage extends SessionCallback {

    /**
     * Index into mReconnectDelays. It rises by one after each scheduled reconnect and stops at
     * the last index, so the delays run 5 s, 10 s, 15 s, then 60 s every time after that.
     */
    private static int RECONNECT_COUNT = 0;
    /**
     * Created lazily by connectServer and reused across connects; it stays null until the first
     * connect.
     */
    private ImClientSession mImClientSession;
    /**
     * Replaced on every schedule because a cancelled java.util.Timer rejects new tasks; the
     * constructor creates one so stopReconnectTimer never meets null.
     */
    private Timer reconnectTimer;
    /**
     * True while a refresh check is pending; while it is set, further type-2 messages leave
     * mRecevieDataTime alone, so a burst is timed from its first message.
     */
    private boolean mHasRefreshTimer = false;
    private Timer mRefreshTimer;
    private Thread thread;
    private long mRecevieDataTime;
    /**
     * Milliseconds that must have passed since mRecevieDataTime before the refresh task syncs.
     */
    private long mRefreshTime = 3 * 1000;
    private int[] mReconnectDelays = {5 * 1000, 10 * 1000, 15 * 1000, 60 * 1000};

    public ImManage() {
        this.reconnectTimer = new Timer();
    }

    private boolean mIsConnected;
    private boolean mIsLogon;
    private boolean mIsLogout;
    /**
     * Once set, OnDisconnected keeps rescheduling even without a network; OnConnected clears it.
     */
    private boolean mIsReconnecting;

    public static ImManage Instance() {
        return ImManageHolder.gInstance;
    }

    //开启定时器用于重连
    private void startReconnectionTimer(long delay) {
        // Cancels any pending reconnect so only one is scheduled, then needs a fresh Timer since
        // the cancelled one cannot be reused.
        stopReconnectTimer();
        reconnectTimer = new Timer();
        reconnectTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The reconnect runs on the main thread; the timer thread only hands it over.
                AppUtils.postToMainThread(() -> {
                    stopReconnectTimer();
                    connectServer();
                });
            }
        }, delay);
    }

    //启动刷新定时器
    private synchronized void startRefreshTimer() {
        // Polls every 500 ms until more than mRefreshTime has passed since mRecevieDataTime, then
        // syncs once. Example: messages at 0 and 1200 ms keep the time at 0; checks run near 500,
        // 1000, 1700 (the second message restarts the wait), 2200, 2700 and 3200 ms, and the 3200
        // ms check syncs because 3200 − 0 > 3000.
        stopRefreshTimer();
        mRefreshTimer = new Timer();
        mHasRefreshTimer = true;
        mRefreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling this Timer from inside its own task still lets the current run
                // finish; a new Timer is made if another check is needed. syncAll runs on this
                // timer thread.
                stopRefreshTimer();
                if (Calendar.getInstance().getTimeInMillis() - mRecevieDataTime > mRefreshTime) {
                    mHasRefreshTimer = false;
                    try {
                        SyncDataUtils.syncAll();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.getInstance().show("同步失败");
                    }
                } else {
                    startRefreshTimer();
                }
            }
        }, 500);
    }

    private void stopReconnectTimer() {
        reconnectTimer.cancel();
    }

    private synchronized void stopRefreshTimer() {
        if (mRefreshTimer != null) {
            mRefreshTimer.cancel();
        }
        mHasRefreshTimer = false;
    }

    @Override
    public void OnConnected() {
        // A repeated connect callback is ignored, so the login goes out once per connection.
        if (mIsConnected) return;
        mIsReconnecting = false;

        setConnected(true);

        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setMessageType(1);
        LoginRequest.MessageEntity registerMessage = new LoginRequest.MessageEntity();
        String authToken = SessionCache.getInstance().getToken();
        registerMessage.setToken(authToken);
        // The device id sent is this device's id (AppInfo.getVersionName returns the UDID). The
        // type-1 handler compares the echoed id with this same value.
        registerMessage.setDeviceId(AppInfo.getVersionName());
        registerMessage.setDeviceName(android.os.Build.MODEL);
        registerMessage.setUserId(SessionCache.getInstance().getUserKey());
        registerMessage.setPlatform("Android");
        loginRequest.setMessage(registerMessage);
        // Goes through the session created by connectServer; getClientSession returns null before
        // that.
        getClientSession().sendRequest(GsonUtils.getGson().toJson(loginRequest));
    }

    @Override
    public void OnDataReceived(String data) {
        try {
            // Stamped before parsing, so even data that fails to parse counts as traffic.
            getClientSession().mLastTcpReceive = AppUtils.now();
            Logger.t("Session").d(data);
            Gson gson = GsonUtils.getGson();
            MessageResponse model = null;

            try {
                model = gson.fromJson(data, MessageResponse.class);
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
                Logger.t("Session").d(ex);
            }

            if (model == null) {
                return;
            }

            //这里处理服务器发送过来的消息
            switch (model.getMessageType()) {
                case 1:   //登录(type==1)
                    // A response with result 1 ends handling here; only other type-1 messages
                    // reach the device-id check.
                    if (model.isIsResponse() && model.getResult() == 1) {
                        // 成功了就不再登录
                        return;
                    }
                    if (model.getMessage() == null)
                        return;
                    Log.i("SessionDeviceId()", model.getMessage().getDeviceId());
                    // An echoed id equal to this device's marks this client logged on; any other
                    // id is handled as a sign-in elsewhere and closes the connection.
                    if (AppInfo.getVersionName().equals(model.getMessage().getDeviceId())) {
                        Log.i("SessionCallback", "OnDataReceived --登录成功: " + data);
                        setLogon(true);
                        setLogout(false);

                    } else {
                        Log.i("SessionCallback", "OnDataReceived --退出登录: " + data);
                        // The toast and SignedInElsewhereEvent are raised only while a token is
                        // cached.
                        if(!TextUtils.isEmpty(SessionCache.getInstance().getToken())){
                            ToastUtils.getInstance().show(R.string.eip_tips_token_refresh);
                            EventBus.getDefault().post(new SignedInElsewhereEvent());
                        }
                        // mIsLogout is set before disconnectServer so the resulting OnDisconnected
                        // returns without a reconnect.
                        setLogout(true);
                        setLogon(false);
                        disconnectServer();
                    }
                    break;
                case 2:   //数据刷新(type==2)
                    Log.i("SessionCallback", "OnDataReceived --数据刷新: " + data);
                    // Only the first message of a burst records the time; later ones just restart
                    // the 500 ms check.
                    if (!mHasRefreshTimer)
                        mRecevieDataTime = Calendar.getInstance().getTimeInMillis();
                    //启动定时器
                    startRefreshTimer();
                    break;
                case 3:   //响应(type==3)
                    ValueHolder<ModelZeta> holder = new ValueHolder<>();
                    holder.value = new ModelZeta();
                    EventBus.getDefault().post(holder);

                    EventBus.getDefault().post(new EnterpriseRefreshEvent());
                    break;
                case 4:   //审批(type==4)
                    // A type-4 message without a message or reimburse count throws here and the
                    // outer catch drops it, so no event is posted.
                    int approveCount = model.getMessage().getReimburseCount().getMyApprovalCount();
                    if(App.getInstance().getMainActivity() != null) {
                        PairHolder pairHolder = new PairHolder(App.getInstance().getMainActivity().getTabIndex(), approveCount);
                        EventBus.getDefault().post(pairHolder);
                    }

                    EventBus.getDefault().post(new EnterpriseRefreshEvent());
                    break;
                case 5: //报销 账号(type==5)
                    //获取报销的vendId
                    EnterpriseItem item = model.getMessage().getEnterprise();
                    // A non-empty ReimVendorId posts a true flag and a refresh event; a missing
                    // enterprise, config or id posts a false flag and no refresh.
                    if (item != null && item.getConfig() != null
                            && !TextUtils.isEmpty(item.getConfig().ReimVendorId)) {
                        if(App.getInstance().getMainActivity() != null) {
                            FlagCountHolder flagCountHolder = new FlagCountHolder(App.getInstance().getMainActivity().getTabIndex(), true);
                            EventBus.getDefault().post(flagCountHolder);
                        }
                        //刷新审批页面
                        EventBus.getDefault().post(new EnterpriseRefreshEvent());
                    } else {
                        if(App.getInstance().getMainActivity() != null) {
                            FlagCountHolder flagCountHolder = new FlagCountHolder(App.getInstance().getMainActivity().getTabIndex(), false);
                            EventBus.getDefault().post(flagCountHolder);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnDisconnected() {
        setConnected(false);

        if (mIsLogout) {
            setLogon(false);
            return;
        }

        // Retries when a chain is already running, or when logged on with a connected network;
        // otherwise a drop is not retried.
        if (mIsReconnecting || (isLogon() && NetworkUtils2.hasConnectedNetwork(App.getAppContext()))) {
            if (RECONNECT_COUNT >= mReconnectDelays.length - 1) {
                RECONNECT_COUNT = mReconnectDelays.length - 1;
            }
            mIsReconnecting = true;
            startReconnectionTimer(mReconnectDelays[RECONNECT_COUNT]);
            if (RECONNECT_COUNT < mReconnectDelays.length - 1)
                RECONNECT_COUNT = RECONNECT_COUNT + 1;
        }
    }

    public void connectServer() {
        if (mIsConnected)
            disconnectServer();

        if (mImClientSession == null)
            mImClientSession = ImClientSession.instance();
        mImClientSession.connet();
    }

    public void disconnectServer() {
        if (mImClientSession != null)
            mImClientSession.Disconnect();
    }

    ImClientSession getClientSession() {
        if (mImClientSession != null)
            return mImClientSession;
        return null;
    }

    public boolean isConnected() {
        return mIsConnected;
    }

    public boolean isLogon() {
        return mIsLogon;
    }

    public boolean isLogout() {
        return mIsLogout;
    }

    void setConnected(boolean isConnected) {
        if (mIsConnected != isConnected) {
            mIsConnected = isConnected;
        }
    }

    public void setLogon(boolean isLogon) {
        if (mIsLogon != isLogon) {
            mIsLogon = isLogon;
        }
    }

    public void setLogout(boolean isLogout) {
        mIsLogout = isLogout;
    }

    /**
     * Runs the static native loop on its own thread, starting a new one only when no earlier loop
     * thread is alive.
     */
    public void start(Context context) {
        if (thread == null || !thread.isAlive()) {
            thread = new Thread(SessionBase::Start);

            thread.start();
        }
    }

    //单例
    private static class ImManageHolder {
        /**
         * gInstance is built when Instance() first loads this class; JVM class initialization
         * makes that happen once across threads.
         */
        static ImManage gInstance = new ImManage();
    }
}
