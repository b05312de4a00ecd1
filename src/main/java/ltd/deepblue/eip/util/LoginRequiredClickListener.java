/*
 * Base click listener that runs the subclass's onLoggedInClick only when the session cache holds a
 * non-empty token; otherwise it asks for login through the EventBus.
 */
package ltd.deepblue.eip.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import ltd.deepblue.eip.event.login.LoginRequiredEvent;
import ltd.deepblue.eip.session.SessionCache;

import org.greenrobot.eventbus.EventBus;

public abstract class LoginRequiredClickListener implements View.OnClickListener {
    // Without a token an event is posted instead of handling the click
    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(SessionCache.getInstance().getToken())) {
            // A view whose context is not an Activity gets neither the login event nor the click.
            if (v.getContext() instanceof Activity) {
                EventBus.getDefault().post(new LoginRequiredEvent());
            }
        } else {
            onLoggedInClick(v);
        }
    }


    public abstract void onLoggedInClick(View v);
}
