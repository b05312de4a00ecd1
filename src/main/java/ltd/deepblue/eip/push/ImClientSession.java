/*
 * Drives one connection to an IM server through an event-driven state machine whose states and
 * transitions are declared in buildStateMachine, with one TransitionDelegate per state reacting on
 * entry. Events arrive through putMessage, and timer expiries become Timeout events in onTimer;
 * onExit stops the running timer. The usual path is ConnectingLan, which opens TCP, then
 * Connected, which sends the login JSON, then Ready, which re-enters itself every 5 s to check
 * keep-alive. Failures land in Offline, which disconnects and waits in Reconnecting (long delays)
 * or Reconnecting2 (short delays) until a Timeout brings it back to Offline to reconnect. The
 * reconnect counter and flags are static, so every instance shares them.
 */
package ltd.deepblue.eip.push;

import android.os.Build;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.util.AppInfo;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.NetworkUtils2;
import ltd.deepblue.eip.push.fsm.ServerState;
import ltd.deepblue.eip.push.fsm.SessionEvent;
import ltd.deepblue.eip.push.fsm.State;
import ltd.deepblue.eip.push.fsm.StateMachine;
import ltd.deepblue.eip.push.fsm.StateMachineDelegate;
import ltd.deepblue.eip.push.fsm.Transition;
import ltd.deepblue.eip.push.fsm.TransitionDelegate;

/**
 * 状态机管理
 */
public class ImClientSession extends EipSession implements StateMachineDelegate<ServerState, SessionEvent> {

    /**
     * Read in Offline together with a Logout event to pick the logout branch; nothing in this
     * class assigns it.
     */
    public static boolean IS_MANUAL_LOGOUT;
    /**
     * Guard against starting a second reconnect wait while one is pending. It is set by the two
     * reconnect states and cleared on Connected entry, when a wait-end Timeout reaches Offline, on
     * a stale-session dealloc and when the short delays run out.
     */
    public static boolean IS_RECONNECTING;
    /**
     * Index into both delay arrays, shared with every instance. It is reset to 0 on Connected
     * entry, by the three-argument constructor and when the short delays run out.
     */
    public static int RECONNECT_COUNT;
    /**
     * When true, Offline waits with the short delays (Reconnecting2) instead of the long ones. It
     * is set by the three-argument constructor and cleared once the short delays are used up.
     */
    public static boolean mIsNetStateChange;
    /**
     * Long reconnect waits in milliseconds. The index stops at the last entry, so repeated
     * failures wait 5 s, 10 s, 15 s, then 60 s each time after that.
     */
    private int[] mReconnectDelays = {5000, 10000, 15000, 60000};
    /**
     * Short reconnect waits in milliseconds, used once each after a network change.
     */
    private int[] mShortReconnectDelays = {500, 2000};
    /**
     * Holds at most one entry: the local address, added only while Wi-Fi is connected, and
     * possibly an empty string.
     */
    private ArrayList<String> mLanList = new ArrayList<>();
    private StateMachine<ServerState, SessionEvent> mMachine = new StateMachine<>();
    private String mIp;
    private String mPort;

    /**
     * No address is stored, so ConnectingLan sends GoTo and the machine falls to Offline without
     * trying to connect. No callback is registered here.
     */
    ImClientSession() {
        buildStateMachine();

    }

    /**
     * Used by the singleton. It registers ImManage as the callback before building the machine and
     * leaves the static reconnect state alone.
     */
    ImClientSession(String mIp, String mPort) {
        this.mIp = mIp;
        this.mPort = mPort;
        SetCallback(ImManage.Instance());
        buildStateMachine();
    }

    /**
     * Overwrites the shared static flag and resets the shared counter and reconnecting guard,
     * which affects every instance. No callback is registered.
     */
    ImClientSession(String mIp, String mPort, boolean mIsNetStateChange) {
        this.mIp = mIp;
        this.mPort = mPort;
        ImClientSession.mIsNetStateChange = mIsNetStateChange;
        RECONNECT_COUNT = 0;
        IS_RECONNECTING = false;
        buildStateMachine();
    }

    /**
     * A call written ServerState(...) resolves to this method, because call syntax looks up
     * methods, not the type of the same name.
     */
    private State<ServerState, SessionEvent> ServerState(ServerState id, TransitionDelegate<ServerState, SessionEvent> delegate) {
        return new State<>(id, delegate);
    }

    private Transition<ServerState, SessionEvent> ServerTransition(SessionEvent trigger, ServerState nextState) {
        return new Transition<>(trigger, nextState);
    }

    /**
     * Clears the list before each refresh, so it never holds more than one address.
     */
    private void getIPAddress() {
        mLanList.clear();
        if (NetworkUtils2.isWifiConnected()) {
            String strIp = getLocalIpAddress();
            mLanList.add(strIp);
        }
    }

    /**
     * 获得本机地址
     */
    private String getLocalIpAddress() {
        // Returns the first non-loopback address of the first interface that has one, in
        // enumeration order, so it may be IPv6. It returns an empty string when nothing matches or
        // a SocketException is thrown.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return "";
    }


    /**
     * Holder idiom: the JVM builds gInstance once, thread-safely, on the first call to instance().
     */
    public static ImClientSession instance() {
        return ImClientSessionHolder.gInstance;
    }


    private static class ImClientSessionHolder {
        static ImClientSession gInstance = new ImClientSession("im-server.example", "9099");
    }


    /**
     * Builds a type-1 login message from the cached token and user key, the device model and the
     * app version name, and sends it as JSON through the inherited sendRequest. The reply must
     * raise LoginSuccess or LoginFailed before Connected's 15 s timer turns into Timeout and sends
     * the machine to Offline.
     */
    private void login() {

        LoginRequest request = new LoginRequest();
        request.setMessageType(1);

        LoginRequest.MessageEntity entity = new LoginRequest.MessageEntity();
        entity.setToken(SessionCache.getInstance().getToken());
        entity.setDeviceId(AppInfo.getVersionName());
        entity.setDeviceName(Build.MODEL);
        entity.setUserId(SessionCache.getInstance().getUserKey());
        entity.setPlatform("Android");

        request.setMessage(entity);
        sendRequest(GsonUtils.getGson().toJson(request));


    }

    /**
     * Sets Init as the current state and registers this as delegate before adding states. Each
     * block creates a state with its entry/exit delegate, attaches the event-to-next-state pairs
     * it accepts and registers it.
     */
    @Override
    protected void buildStateMachine() {
        mMachine.setCurrentState(ServerState.Init);
        mMachine.setDelegate(this);
        State<ServerState, SessionEvent> state = null;
        Transition<ServerState, SessionEvent> rsp = null;
        //-----------------------Init---------------------------
        state = ServerState(ServerState.Init,null);
        // Init has no delegate; its only way out is Connect.
        rsp = ServerTransition(SessionEvent.Connect,ServerState.ConnectingLan);
        state.AddTransition(rsp);
        mMachine.addState(state);
        //-----------------------DeallocConnect---------------------------
        state = ServerState(ServerState.DeallocConnect, new Offline());

        // DeallocConnect has no transitions and shares Offline's delegate. It is reached only
        // through setState, from onEvent or setDeallocState.
        mMachine.addState(state);
        //-----------------------ConnectingLan---------------------------
        state = ServerState(ServerState.ConnectingLan, new ConnectingLan());

        rsp = ServerTransition(SessionEvent.Connected, ServerState.Connected);
        state.AddTransition(rsp);

        rsp = ServerTransition(SessionEvent.Timeout, ServerState.Offline);
        state.AddTransition(rsp);

        rsp = ServerTransition(SessionEvent.Disconnected, ServerState.Offline);
        state.AddTransition(rsp);

        // ConnectingLan sends GoTo when there is no network or no address, so the failure is
        // handled by Offline's reconnect logic.
        rsp = ServerTransition(SessionEvent.GoTo, ServerState.Offline);
        state.AddTransition(rsp);

        rsp = ServerTransition(SessionEvent.Logout, ServerState.Offline);
        state.AddTransition(rsp);
        mMachine.addState(state);

        //-----------------------Connected---------------------------
        state = ServerState(ServerState.Connected, new Connected());

        rsp = ServerTransition(SessionEvent.Disconnected, ServerState.Offline);
        state.AddTransition(rsp);

        rsp = ServerTransition(SessionEvent.LoginSuccess, ServerState.Ready);
        state.AddTransition(rsp);

        rsp = ServerTransition(SessionEvent.LoginFailed, ServerState.LoginFailed);
        state.AddTransition(rsp);

        rsp = ServerTransition(SessionEvent.Timeout, ServerState.Offline);
        state.AddTransition(rsp);

        rsp = ServerTransition(SessionEvent.Logout, ServerState.Offline);
        state.AddTransition(rsp);

        // Connected sends GoTo when ImManage reports a logout, so the session reaches Ready
        // without logging in.
        rsp = ServerTransition(SessionEvent.GoTo, ServerState.Ready);
        state.AddTransition(rsp);
        mMachine.addState(state);
        //-----------------------Ready---------------------------
        state = ServerState(ServerState.Ready, new Ready());

        rsp = ServerTransition(SessionEvent.Send, ServerState.Sending);
        state.AddTransition(rsp);

        rsp = ServerTransition(SessionEvent.Disconnected, ServerState.Offline);
        state.AddTransition(rsp);

        rsp = ServerTransition(SessionEvent.Logout, ServerState.Offline);
        state.AddTransition(rsp);

        // The Ready timer's Timeout re-enters Ready, so the keep-alive check in Ready runs on
        // every tick.
        rsp = ServerTransition(SessionEvent.Timeout, ServerState.Ready);
        state.AddTransition(rsp);
        mMachine.addState(state);
        //-----------------------Sending---------------------------
        state = ServerState(ServerState.Sending, new Sending());

        rsp = ServerTransition(SessionEvent.SendResponse, ServerState.Ready);
        state.AddTransition(rsp);

        rsp = ServerTransition(SessionEvent.Timeout, ServerState.Offline);
        state.AddTransition(rsp);

        rsp = ServerTransition(SessionEvent.Disconnected, ServerState.Offline);
        state.AddTransition(rsp);

        rsp = ServerTransition(SessionEvent.Logout, ServerState.Offline);
        state.AddTransition(rsp);
        mMachine.addState(state);

        //-----------------------Reconnecting---------------------------
        state = ServerState(ServerState.Reconnecting, new ReConnecting());

        // Ending a reconnect wait with Timeout hands control back to Offline, which then starts
        // the connection.
        rsp = ServerTransition(SessionEvent.Timeout, ServerState.Offline);
        state.AddTransition(rsp);

        mMachine.addState(state);

        //-----------------------Reconnecting2---------------------------
        state = ServerState(ServerState.Reconnecting2, new ReConnecting2());

        rsp = ServerTransition(SessionEvent.Timeout, ServerState.Offline);
        state.AddTransition(rsp);

        mMachine.addState(state);

        //-----------------------Offline---------------------------
        state = ServerState(ServerState.Offline, new Offline());

        rsp = ServerTransition(SessionEvent.Connect, ServerState.ConnectingLan);
        state.AddTransition(rsp);

        // Offline can re-enter itself on Timeout.
        rsp = ServerTransition(SessionEvent.Timeout, ServerState.Offline);
        state.AddTransition(rsp);

        // Offline picks one of these two events to start a long or a short reconnect wait.
        rsp = ServerTransition(SessionEvent.Reconnecting, ServerState.Reconnecting);
        state.AddTransition(rsp);

        rsp = ServerTransition(SessionEvent.Reconnecting2, ServerState.Reconnecting2);
        state.AddTransition(rsp);

        // GoTo from Offline goes straight to a new connection attempt.
        rsp = ServerTransition(SessionEvent.GoTo, ServerState.ConnectingLan);
        state.AddTransition(rsp);

        mMachine.addState(state);
        //-----------------------LoginFailed---------------------------
        state = ServerState(ServerState.LoginFailed, new LoginFailed());

        // Once login has failed, the session can retry with Connect or be closed with Logout.
        rsp = ServerTransition(SessionEvent.Connect, ServerState.ConnectingLan);
        state.AddTransition(rsp);

        rsp = ServerTransition(SessionEvent.Logout, ServerState.Offline);
        state.AddTransition(rsp);

        mMachine.addState(state);

    }

    /**
     * Connects to the address given at construction through the inherited Connect.
     */
    public void connet() {
        Connect(mIp, mPort);
    }

    /**
     * Asks ImManage to reconnect, but only when it already reports itself connected.
     */
    public void networkConnected() {
        if (ImManage.Instance().isConnected()) {
            ImManage.Instance().connectServer();
        }
    }

    /**
     * Each timer expiry enters the queue as an ordinary Timeout event, so the current state's
     * transition table decides what it means.
     */
    @Override
    public void onTimer(StateMachine<ServerState, SessionEvent> machine) {
        putMessage(SessionEvent.Timeout);
    }

    /**
     * Logs the event with the session handle, then queues it in the machine.
     */
    @Override
    public void putMessage(SessionEvent event) {
        Log.i("im", String.format("[%d] Server event %s", GetHandle(), event.name()));
        mMachine.putMessage(event);
    }

    /**
     * Logs state changes only; the work on entry happens in the per-state delegates.
     */
    @Override
    public void onEnter(StateMachine<ServerState, SessionEvent> machine, ServerState state, Transition<ServerState, SessionEvent> pTrigger) {
        Log.i("im", String.format("[%d] Server -> %s", GetHandle(), state.name()));
    }

    /**
     * Dealloc is caught here in any state and forced into DeallocConnect, returning true to mark
     * it handled. Other events return false and are left to the machine.
     */
    @Override
    public boolean onEvent(StateMachine<ServerState, SessionEvent> machine, SessionEvent event) {
        Log.i("im", String.format("[%d] event [%s]", GetHandle(), event.name()));
        if (SessionEvent.Dealloc.equals(event)) {
            machine.setState(ServerState.DeallocConnect, SessionEvent.Dealloc);
            return true;
        }
        return false;
    }

    /**
     * Stops the timer when a state is left, so a timer started on entry, such as Connected's 15 s
     * login limit, does not outlive its state.
     */
    @Override
    public void onExit(StateMachine<ServerState, SessionEvent> machine, ServerState state, Transition<ServerState, SessionEvent> pTrigger) {
        mMachine.stopTimer();
    }

    /**
     * Entry handler for both Offline and DeallocConnect, so it first sorts out the dealloc cases.
     */
    private class Offline implements TransitionDelegate<ServerState, SessionEvent> {
        @Override
        public void onEnterState(ServerState state, ServerState from_state, Transition<ServerState, SessionEvent> pTrigger) {
                        /*
						 * 处理重新登录前的事务
						 */
            if(pTrigger.getNextState()==ServerState.DeallocConnect && ImManage.Instance().getClientSession().GetHandle() != GetHandle()){
                // This dealloc is for a session that is no longer ImManage's current one. It
                // clears the guard and disconnects without touching ImManage's flags.
                IS_RECONNECTING = false;
                Disconnect();

                return;
            }

            // A dealloc with handle 0 returns without any changes.
            if(pTrigger.getNextState()==ServerState.DeallocConnect && GetHandle()==0){
                return;
            }

            // Any other arrival, including a dealloc of the current session, marks ImManage
            // disconnected and logged out.
            ImManage.Instance().setConnected(false);
            ImManage.Instance().setLogon(false);
            // Each reconnect wait ends with a Timeout back into Offline, which then starts a
            // connection attempt without disconnecting a second time.
            if (pTrigger.getEvent() == SessionEvent.Timeout && (from_state == ServerState.Reconnecting || from_state == ServerState.Reconnecting2)) {
                // Clearing the guard here lets the next failure start a new wait.
                IS_RECONNECTING = false;
                Log.i("im", String.format("[%d] Offline ConnectServer %s", GetHandle(), RECONNECT_COUNT));
                putMessage(SessionEvent.Connect);
                Log.i("im", String.format("[%d] Offline ConnectServer else %s", GetHandle(), RECONNECT_COUNT));
            } else {

                // Drops the TCP connection before scheduling a reconnect wait.
                Disconnect();

                if (pTrigger.getEvent() == SessionEvent.Logout || IS_MANUAL_LOGOUT) {
                    if (NetworkUtils2.isWifiConnected() || NetworkUtils2.isMobileConnected()) {

                        if (IS_MANUAL_LOGOUT) {

                        }

                    } else {
                    }
                } else {
                    if (NetworkUtils2.isWifiConnected()) {

                    } else if (NetworkUtils2.isMobileConnected()) {
                    }
                }

                Log.i("im", String.format("[%d] Offline else  %s", GetHandle(), RECONNECT_COUNT));

                // Picks the wait ladder: short delays after a network change, long delays
                // otherwise.
                if (mIsNetStateChange) {
                    putMessage(SessionEvent.Reconnecting2);
                } else {
                    putMessage(SessionEvent.Reconnecting);
                }

            }

        }

        @Override
        public void onExitState(ServerState state, ServerState from_state, Transition<ServerState, SessionEvent> pTrigger) {


        }
    }

    /**
     * Does nothing on entry or exit; the state waits for Connect or Logout.
     */
    private class LoginFailed implements TransitionDelegate<ServerState, SessionEvent> {
        @Override
        public void onEnterState(ServerState state, ServerState from_state, Transition<ServerState, SessionEvent> pTrigger) {

        }

        @Override
        public void onExitState(ServerState state, ServerState from_state, Transition<ServerState, SessionEvent> pTrigger) {

        }
    }

    /**
     * Entered after the TCP connect succeeds. It clears the reconnect state, marks ImManage
     * connected but not logged on, then either logs in or skips login.
     */
    private class Connected implements TransitionDelegate<ServerState, SessionEvent> {
        @Override
        public void onEnterState(ServerState state, ServerState from_state, Transition<ServerState, SessionEvent> pTrigger) {
            IS_RECONNECTING = false;
            RECONNECT_COUNT = 0;

            // Leaving Connected stops this timer. If no login reply arrives in 15 s, Timeout sends
            // the machine to Offline.
            mMachine.startTimer(15000);//Tcp连接成功，开始Login流程，并设置超时计时器。
            ServerState nextState = ServerState.ConnectingLan;
            ImManage.Instance().setConnected(true);
            ImManage.Instance().setLogon(false);
            Log.i("im", String.format("[%d] Connected %s", GetHandle(), RECONNECT_COUNT));

            // After a logout, GoTo moves to Ready without sending login.
            if (!ImManage.Instance().isLogout()) {

                login();
            } else {
                putMessage(SessionEvent.GoTo);

            }
        }

        @Override
        public void onExitState(ServerState state, ServerState from_state, Transition<ServerState, SessionEvent> pTrigger) {

        }
    }
    /**
     * Runs on the first arrival and again on every 5 s Timeout self-loop.
     */
    private class Ready implements TransitionDelegate<ServerState, SessionEvent> {
        @Override
        public void onEnterState(ServerState state, ServerState from_state, Transition<ServerState, SessionEvent> pTrigger) {
            // Arrival by GoTo (no login) resets the receive time so the idle check starts fresh.
            // After a login, ImManage's flags are set only when coming from another state, so the
            // Timeout self-loop from Ready does not set them again.
            if (pTrigger.getEvent() == SessionEvent.GoTo) {
                mLastTcpReceive = AppUtils.now();
            } else {
                if (from_state != ServerState.Ready) {

                    ImManage.Instance().setConnected(true);
                    ImManage.Instance().setLogon(true);
                }
            }
            // Re-armed on each entry; its Timeout loops back here, making a 5 s tick.
            mMachine.startTimer(5000);//5秒


            // In seconds, since it is multiplied by 1000 before comparing with millisecond times.
            mKeepOnlineTime = 200;


            if ((mLastTcpSend.getTime() + mKeepOnlineTime * 1000) < AppUtils.now().getTime()) {
                long interval = AppUtils.now().getTime() - mLastTcpReceive.getTime();
            }

            // Disconnects after (200 + 30) × 1000 = 230000 ms, about 3 min 50 s, with nothing
            // received.
            if (mLastTcpReceive.getTime() + (mKeepOnlineTime + 30) * 1000 < AppUtils.now().getTime()) {
                Disconnect();
            }
        }

        @Override
        public void onExitState(ServerState state, ServerState from_state, Transition<ServerState, SessionEvent> pTrigger) {


        }
    }

    /**
     * Does nothing on entry or exit. SendResponse returns to Ready; Timeout, Disconnected and
     * Logout go to Offline.
     */
    private class Sending implements TransitionDelegate<ServerState, SessionEvent> {
        @Override
        public void onEnterState(ServerState state, ServerState from_state, Transition<ServerState, SessionEvent> pTrigger) {

        }

        @Override
        public void onExitState(ServerState state, ServerState from_state, Transition<ServerState, SessionEvent> pTrigger) {

        }
    }

    /**
     * Starts a connection attempt when a network is up and an address is set; otherwise it falls
     * to Offline through GoTo.
     */
    private class ConnectingLan implements TransitionDelegate<ServerState, SessionEvent> {
        @Override
        public void onEnterState(ServerState state, ServerState from_state, Transition<ServerState, SessionEvent> pTrigger) {
            getIPAddress();//获取本机的IP地址
            if (NetworkUtils2.isWifiConnected() || NetworkUtils2.isMobileConnected()) {
                // Drops any existing TCP connection before opening a new one.
                Disconnect();//断开tcp
                Log.i("im", String.format("[%d] ConnectingLan %s", GetHandle(), RECONNECT_COUNT));

                if (mIp != null && mIp.length() > 0) {
                    // Clears queued messages so leftover events, such as an older Timeout, cannot
                    // act on the new attempt.
                    mMachine.clearMessages();
                    connet();

                } else {
                    putMessage(SessionEvent.GoTo);

                }
            } else {
                putMessage(SessionEvent.GoTo);

            }
        }

        @Override
        public void onExitState(ServerState state, ServerState from_state, Transition<ServerState, SessionEvent> pTrigger) {
            if (from_state != ServerState.Connected) {
                Disconnect();
            }
        }
    }

    /**
     * Starts one long reconnect wait; its Timeout returns to Offline, which then connects.
     */
    private class ReConnecting implements TransitionDelegate<ServerState, SessionEvent> {
        @Override
        public void onEnterState(ServerState state, ServerState from_state, Transition<ServerState, SessionEvent> pTrigger) {
            // A wait is already running, so entering again must not start a second timer or
            // advance the counter.
            if (IS_RECONNECTING) {
                return;
            }
            Log.i("im", String.format("[%d] ReConnecting %s", GetHandle(), RECONNECT_COUNT));

            int intTimerLengthCnt = RECONNECT_COUNT;
            int reConnectTypesLength  = mReconnectDelays.length;

            IS_RECONNECTING = true;

            // Trace: with count 0 it waits 5000 ms and count becomes 1. With count 3 it waits
            // 60000 ms and count stays 3.
            mMachine.startTimer(mReconnectDelays[RECONNECT_COUNT]);
            Log.i("im", String.format("[%d] ReConnecting  m_Machine.StartTimer  %s", GetHandle(), mReconnectDelays[RECONNECT_COUNT]));
            if (RECONNECT_COUNT < mReconnectDelays.length - 1) {
                RECONNECT_COUNT++;

            }
        }

        @Override
        public void onExitState(ServerState state, ServerState from_state, Transition<ServerState, SessionEvent> pTrigger) {


        }
    }

    /**
     * Short-wait version of ReConnecting, used after a network change.
     */
    private class ReConnecting2 implements TransitionDelegate<ServerState, SessionEvent> {
        @Override
        public void onEnterState(ServerState state, ServerState from_state, Transition<ServerState, SessionEvent> pTrigger) {
            if (IS_RECONNECTING) {
                return;
            }
            Log.i("im", String.format("[%d] ReConnectingTwo %s", GetHandle(), RECONNECT_COUNT));

            // The counter is shared with the long ladder and can arrive here as high as 3. Once
            // both short delays (500 ms, then 2000 ms) have been used, it resets to 0 and clears
            // the net-change flag. The Timeout then makes Offline try a connection, and a failure
            // continues on the long ladder from its first step.
            if (RECONNECT_COUNT > mShortReconnectDelays.length-1) {
                RECONNECT_COUNT =0;
                IS_RECONNECTING = false;
                mIsNetStateChange =false;
                // Timeout moves from Reconnecting2 to Offline, whose wait-end branch then sends
                // Connect.
                putMessage(SessionEvent.Timeout);
                return;
            }
            IS_RECONNECTING = true;

            // Trace: with count 0 it waits 500 ms and count becomes 1. With count 1 it waits 2000
            // ms and count becomes 2, so the next entry takes the reset path above.
            mMachine.startTimer(mShortReconnectDelays[RECONNECT_COUNT]);
            Log.i("im", String.format("[%d] ReConnectingTwo  m_Machine.StartTimer  %s", GetHandle(), mShortReconnectDelays[RECONNECT_COUNT]));
            RECONNECT_COUNT++;
        }

        @Override
        public void onExitState(ServerState state, ServerState from_state, Transition<ServerState, SessionEvent> pTrigger) {

        }
    }

    /**
     * Forces DeallocConnect with setState, the same way onEvent handles Dealloc, without queuing
     * an event.
     */
    void setDeallocState() {
        mMachine.setState(ServerState.DeallocConnect, SessionEvent.Dealloc);
    }

    /**
     * Exposes the machine so other code can queue events or inspect the current state.
     */
    public StateMachine<ServerState, SessionEvent> getMachine() {
        return mMachine;
    }



}
