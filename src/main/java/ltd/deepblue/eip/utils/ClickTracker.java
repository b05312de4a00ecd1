package ltd.deepblue.eip.utils;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/** Reports a tap on a view to the analytics service as a "click" event labelled with the view's id name. */
public class ClickTracker {

    public static void trackClick(View view) {
        String label = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        MobclickAgent.onEvent(view.getContext(), "click", label);
    }
}
