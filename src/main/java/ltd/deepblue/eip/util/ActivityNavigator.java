/*
 * Helpers for starting activities behind a login check and for querying the activity stack and the
 * manifest. They keep no state: each call reads the token from SessionCache or asks the system
 * services.
 */
package ltd.deepblue.eip.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

import ltd.deepblue.eip.ui.activity.LoginActivity;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.wallet.R;

public class ActivityNavigator {

    /**
     * Starts the intent only when the token is non-empty. Otherwise an Activity context is sent to
     * LoginActivity and finished, and any other context does nothing.
     */
    public static void startActivityCheckLogin(Context context, Intent intent) {
        if (!TextUtils.isEmpty(SessionCache.getInstance().getToken())) {
            context.startActivity(intent);
            if (context instanceof Activity)
                ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        } else {
            // The caller is finished after login is launched, so pressing back does not return to
            // it. The original intent is dropped.
            Intent intentLogin = new Intent(context, LoginActivity.class);
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                context.startActivity(intentLogin);
                activity.finish();
            }
        }
    }

    /**
     * 判断当前正在运行的activity是否为目标activity
     */
    public static boolean isTopActivity(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) return false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first entry, the front task, is requested. Its top activity's class name is
        // compared exactly, so a fully qualified class name is needed.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        return runningTaskInfos != null && runningTaskInfos.size() > 0 && className.equals(runningTaskInfos.get(0).topActivity.getClassName());

    }

    public static boolean isActivityTop(Activity activity) {
        // Asks whether this activity's own class is on top. The activity must not be null, because
        // its class is read before isTopActivity's null check.
        return isTopActivity(activity, activity.getClass().getName());
    }

    /**
     * 判断目标activity对应的类是否已在AndroiManifest.xml中注册
     */
    public static boolean isActivityRegistered(Context context, String className) {
        if (context == null) return false;
        Intent intent = new Intent();
        intent.setClassName(context, className);
        // resolveActivity returns null when no manifest entry matches the explicit component.
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

}
