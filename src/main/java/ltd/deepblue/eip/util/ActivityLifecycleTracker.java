/*
 * Keeps every activity in a stack from its creation callback to its destruction callback, and
 * counts activities between onStart and onStop. When the first activity starts, the app opens the
 * IM long connection, and when the last one stops, it closes it. The finish helpers walk that
 * stack to close screens, and getTopActivity and getPreviousActivity read its end. Opening the
 * connection first syncs cached data on a separate thread, and only when a user key and a database
 * are present.
 */
package ltd.deepblue.eip.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Stack;

import ltd.deepblue.eip.push.ImManage;
import ltd.deepblue.eip.push.ImService;
import ltd.deepblue.eip.ui.activity.LoginActivity;
import ltd.deepblue.eip.ui.activity.MainActivity;
import ltd.deepblue.eip.database2.SqliteDbHelper;
import ltd.deepblue.eip.database2.SyncDataUtils;
import ltd.deepblue.eip.feature.router.RouteNavigator;
import ltd.deepblue.eip.session.SessionCache;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks{

    /**
     * Activities in creation order; the last element is the newest one not yet destroyed.
     */
    private Stack<Activity> activityStack;

    private MainActivity mainActivity;

    public void finishMainActivities(){
        // finish() only requests closing, and removal happens later in onActivityDestroyed, so the
        // loop's indices stay valid while it runs.
        for (int i = 0;i<activityStack.size();i++){
            if (activityStack.get(i) instanceof MainActivity){
                activityStack.get(i).finish();
            }
        }
    }

    public ActivityLifecycleTracker() {
        activityStack = new Stack<>();
    }

    //获取栈顶Activity
    public Activity getTopActivity(){
        // Throws NoSuchElementException when no activity is tracked.
        return activityStack.lastElement();
    }
    //获取上一个Activity
    public Activity getPreviousActivity(){
        // Needs at least two tracked activities; with only one, the index is -1 and the call
        // throws.
        return activityStack.get(activityStack.size()-2);
    }

    public MainActivity getMainActivity(){return mainActivity;}

    public void finishAllExceptLogin(){

        // With no token the phone number stays empty, the login screen opens without it, and
        // MainActivity is left open below it.
        String token= SessionCache.getInstance().getToken();
        String mobilePhone = "";
        if(!TextUtils.isEmpty(token)){
            mobilePhone = SessionCache.getInstance().getUserInfo().getMobilePhone();
        }

        RouteNavigator.INSTANCE.openLogin(mobilePhone);

        for (int i = 0;i<activityStack.size();i++){
            // LoginActivity instances are never finished here; every other activity is finished,
            // except MainActivity when there is no token.
            if (!(activityStack.get(i) instanceof LoginActivity)){
                if (activityStack.get(i) instanceof MainActivity){
                    if(!TextUtils.isEmpty(token)){
                        activityStack.get(i).finish();
                    }
                }else{
                    activityStack.get(i).finish();
                }
            }
        }
    }

    public void finishAll(){
        for (int i = 0;i<activityStack.size();i++){
            activityStack.get(i).finish();
        }
    }


    /**
     * Counts activities between onStart and onStop: 0 to 1 means the app came to the foreground, 1
     * to 0 that it went to the background. Example: A starts (1), B starts (2), A stops (1), so
     * moving between screens never reconnects.
     */
    private int startedCount;//注册启动个数计数器
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (activity instanceof MainActivity)
            mainActivity = (MainActivity)activity;
        activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if(startedCount==1){
            connectIm(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

        startedCount--;
        if(startedCount==0){
            disconnectIm(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
    }

    Boolean showMessage = false;

    private void disconnectIm(Activity activity) {
        // Set true when the last activity stops and reset to false on the next first start.
        showMessage = true;

        //切到后台，断开长连接
        ImManage.Instance().disconnectServer();
    }

    private void connectIm(Activity activity) {
        showMessage = false;
        //长连接连接
        if (!TextUtils.isEmpty(SessionCache.getInstance().getUserKey())) {
            // Sync and connect run on a new thread, off the lifecycle callback's thread. Connect
            // is skipped when there is no service instance or a logon is already active, and any
            // exception is only printed.
            if(SqliteDbHelper.getDatabase()!=null){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            //同步缓存数据
                            SyncDataUtils.syncAll();
                            //连接长连接
                            if (ImService.getInstance() != null) {
                                if (!ImManage.Instance().isLogon()) {
                                    ImManage.Instance().connectServer();
                                }
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                    }
                }).start();
            }

        }
    }
}
