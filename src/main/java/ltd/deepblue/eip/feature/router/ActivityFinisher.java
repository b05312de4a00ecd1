/*
 * Closes the calling page once the router reports that navigation reached its target.
 */
package ltd.deepblue.eip.feature.router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityFinisher extends NavCallback {

    /**
     * Held weakly so that a pending navigation does not keep a destroyed Activity alive.
     */
    private WeakReference<Activity> activityRef;

    public ActivityFinisher(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * 跳转完成后关闭当前页面
     */
    @Override
    public void onArrival(Postcard postcard) {
        // Skips the call when the Activity has been collected or is already finishing, so finish
        // runs at most once here.
        if (null != activityRef && null != activityRef.get() && !activityRef.get().isFinishing() ) {
            activityRef.get().finish();
        }
    }
}
