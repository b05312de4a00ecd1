/*
 * Reads the real screen height and rescales display density so that a design width in dp spans the
 * whole screen. adaptDensity overwrites density, scaledDensity and densityDpi on both the
 * activity's and the application's DisplayMetrics. resetDensity copies the system values back, so
 * the two calls work as a pair around screens that need the override.
 */
package ltd.deepblue.eip.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import ltd.deepblue.eip.App;

public final class DisplayUtils {

    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) App.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager, it falls back to the application's metrics, which may exclude
        // system bars.
        if (wm == null) {
            //使用context中的来获取
            return App.getAppContext().getResources().getDisplayMetrics().heightPixels;
        }
        Point point = new Point();
        // getRealSize on API 17 and later includes decorations such as the navigation bar; getSize
        // on older versions excludes them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }

        return point.y;
    }



    /**
     * 字体适配
     */
    public static void adaptDensity(Activity activity, int designSize) {
        applyDensity(activity, designSize, true);
    }


    /**
     * @param widthBasedOnDpi 基准
     */
    private static void applyDensity(Activity activity, int widthBasedOnDpi, boolean basedOnWidth) {
        DisplayMetrics systemDisplayMetrics = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics appDisplayMetrics = App.getAppContext().getResources().getDisplayMetrics();

        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        if (basedOnWidth) {
            // Example: widthPixels 1080 with a design size of 360 gives density 3.0 and densityDpi
            // 480. A design size of 0 makes the density infinite.
            activityDisplayMetrics.density = activityDisplayMetrics.widthPixels / (float) widthBasedOnDpi;

        } else {
            // adaptDensity always passes true, so this height-based branch runs only for other
            // callers.
            activityDisplayMetrics.density = activityDisplayMetrics.heightPixels / (float) widthBasedOnDpi;
        }
        float targetDensity = activityDisplayMetrics.density;
        // Keeps the user's font scale: a system scaledDensity of 3.3 over a density of 3.0 gives
        // 1.1, which times a new density of 3.0 gives 3.3.
        activityDisplayMetrics.scaledDensity = systemDisplayMetrics.scaledDensity / systemDisplayMetrics.density * targetDensity;
        activityDisplayMetrics.densityDpi = (int) (160 * targetDensity);
        //修改 Application 的 DisplayMetrics

        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = activityDisplayMetrics.scaledDensity;
        appDisplayMetrics.densityDpi = activityDisplayMetrics.densityDpi;

    }

    public static void resetDensity(Activity activity) {
        DisplayMetrics systemDisplayMetrics = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics appDisplayMetrics = App.getAppContext().getResources().getDisplayMetrics();
        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        // Undoes adaptDensity for both metric sets using the unmodified system display metrics.
        activityDisplayMetrics.density = systemDisplayMetrics.density;
        activityDisplayMetrics.scaledDensity = systemDisplayMetrics.scaledDensity;
        activityDisplayMetrics.densityDpi = systemDisplayMetrics.densityDpi;

        appDisplayMetrics.density = systemDisplayMetrics.density;
        appDisplayMetrics.scaledDensity = systemDisplayMetrics.scaledDensity;
        appDisplayMetrics.densityDpi = systemDisplayMetrics.densityDpi;
    }
    
}
