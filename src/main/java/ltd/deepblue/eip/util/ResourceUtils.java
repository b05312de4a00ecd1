/*
 * Resolves color, drawable and string resource IDs against App.getAppContext(), so callers need no
 * Context of their own. Colors and drawables go through ContextCompat, strings through
 * Resources.getString.
 */
package ltd.deepblue.eip.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import ltd.deepblue.eip.App;

public class ResourceUtils {

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(App.getAppContext(), id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(App.getAppContext(), id);
    }

    public static String getString(@StringRes int id) {
        return App.getAppContext().getResources().getString(id);
    }

}
