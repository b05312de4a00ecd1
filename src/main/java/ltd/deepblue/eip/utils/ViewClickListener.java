package ltd.deepblue.eip.utils;

import android.view.View;

import ltd.deepblue.eip.util.ClickThrottle;

/** A click listener that lets through at most one click a second, to onViewClick. */
public abstract class ViewClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (ClickThrottle.isAllowedClick()) {
            onViewClick(v);
        }
    }

    public abstract void onViewClick(View view);
}
