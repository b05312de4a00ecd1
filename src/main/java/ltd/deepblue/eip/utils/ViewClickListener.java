package ltd.deepblue.eip.utils;

import android.view.View;

import ltd.deepblue.eip.util.ClickThrottle;

/** A click listener that lets through at most one click a second, to onViewClick. */
public class ViewClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (ClickThrottle.isAllowedClick()) {
            onViewClick(v);
        }
    }

    /** Listeners that override onClick itself take every click and leave this empty. */
    public void onViewClick(View view) {
    }
}
