package ltd.deepblue.eip;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.orhanobut.logger.Logger;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

import ltd.deepblue.eip.database2.SqliteDbHelper;
import ltd.deepblue.eip.event.login.LoginRequiredEvent;
import ltd.deepblue.eip.feature.router.RouteNavigator;
import ltd.deepblue.eip.push.ImManage;
import ltd.deepblue.eip.push.ImService;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.ui.activity.MainActivity;
import ltd.deepblue.eip.upush.UMessageHandler;
import ltd.deepblue.eip.upush.UNotificationClickHandler;
import ltd.deepblue.eip.util.ActivityLifecycleTracker;
import ltd.deepblue.eip.util.BuglyInitializer;

/**
 * The application: sets up routing, the activity tracker, push and crash reporting, opens the
 * signed-in user's database (signed out, an empty one), and answers the app-wide navigation the
 * screens ask for (a login-required tap opens the login, once for the whole app).
 */
public class App extends Application {

    public static App instance;
    public static Context appContext;

    /** The route tables that ARouter's compiler writes: this module's ("app") and ARouter's own. */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"
    };

    private final ActivityLifecycleTracker tracker = new ActivityLifecycleTracker();

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        ARouter.init(this);
        registerRoutes();
        registerActivityLifecycleCallbacks(tracker);
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setMessageHandler(new UMessageHandler());
        pushAgent.setNotificationClickHandler(new UNotificationClickHandler());
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Logger.w("push registration failed: %s %s", errCode, errDesc);
            }
        });
        BuglyInitializer.initBugly(this);
        EventBus.getDefault().register(this);
        if (!TextUtils.isEmpty(SessionCache.getInstance().getToken())) {
            initUserSession();
            // As the login screen does at sign-in: the IM service runs for a stored session too.
            ContextCompat.startForegroundService(this, new Intent(this, ImService.class));
        } else {
            SqliteDbHelper.open("guest");
        }
    }

    /**
     * ARouter finds its tables by scanning the APK's dex files, which a JVM host has none of. Its
     * build plugin registers them through LogisticsCenter.register instead; this does the same,
     * then runs ARouter's after-init step again so that it finds its interceptor service.
     */
    private static void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the signed-in user's database. */
    public void initUserSession() {
        SqliteDbHelper.open(SessionCache.getInstance().getUserKey());
    }

    public Activity getCurrentActivity() {
        return tracker.getTopActivity();
    }

    public Activity getRunningActivity() {
        return getCurrentActivity();
    }

    public MainActivity getMainActivity() {
        return tracker.getMainActivity();
    }

    /** Closes every screen, as before the main screen opens anew. */
    public void closeAllScreens() {
        tracker.finishAll();
    }

    public void finishActivities() {
        tracker.finishMainActivities();
    }

    /** Signs the user out: the IM session ends and the stored session is cleared. */
    public void logout() {
        ImManage.Instance().setLogout(true);
        ImManage.Instance().disconnectServer();
        stopService(new Intent(this, ImService.class));
        SessionCache.getInstance().clearSession();
    }

    /** A tap that needs a signed-in user, made while signed out: the login screen opens, once a tap. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRequired(LoginRequiredEvent event) {
        RouteNavigator.INSTANCE.openLogin(null);
    }

    /** The session is no longer valid: back to the login screen. */
    public void toLoginPage() {
        tracker.finishAllExceptLogin();
    }

    /** Closes the one-tap sign-in page. */
    public void finishAuthFlow() {
        PhoneNumberAuthHelper.getInstance(this, null).quitAuthActivity();
    }

    public void onAuthCancelled() {
        finishAuthFlow();
        toLoginPage();
    }
}
