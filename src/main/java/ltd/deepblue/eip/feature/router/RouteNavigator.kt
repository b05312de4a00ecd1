/*
 * Wraps ARouter navigation. navigate opens a path from an Activity and finishes that Activity once
 * the target arrives, and it first closes all activities when the path is the main page. openLogin
 * starts the login page with an optional user name.
 */
package ltd.deepblue.eip.feature.router

import android.app.Activity
import android.content.Intent
import ltd.deepblue.eip.App
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.facade.Postcard

object RouteNavigator {

    fun navigate(aRouterPath: String, activity: Activity) {
        if ("/App/Main" == aRouterPath) {
            App.getInstance().finishActivities()
        }

        ARouter.getInstance().build(aRouterPath)
            .navigation(activity, FinishOnArrival(activity))
    }

    fun openLogin(userName: String?) {
        // navigation() gets no Activity here, and Android requires FLAG_ACTIVITY_NEW_TASK to start
        // an activity from a non-Activity context.
        ARouter.getInstance().build("/App/Login")
            .withString("userName", userName)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation()
    }

    // Closes the calling activity once the target page has been opened
    private class FinishOnArrival(private val activity: Activity) : NavCallback() {
        override fun onArrival(postcard: Postcard?) {
            activity.finish()
        }
    }
}
