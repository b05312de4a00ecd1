// Stand-in for the analytics SDK's click hook, which can't be had: as on a device where the
// analytics service isn't set up, a tap is not reported anywhere.
package ltd.deepblue.eip.utils;

import android.view.View;

public class ClickTracker {

    public static void trackClick(View view) {
    }
}
