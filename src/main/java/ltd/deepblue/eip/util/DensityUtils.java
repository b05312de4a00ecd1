package ltd.deepblue.eip.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp to pixels, rounded. The three names are the ones the callers use; a Number parameter takes
 * the Int and Float values that the Kotlin callers pass alike.
 */
public class DensityUtils {

    public static int dpToPx(Context context, Number dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.floatValue(),
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dp2px(Context context, Number dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, Number dp) {
        return dpToPx(context, dp);
    }
}
