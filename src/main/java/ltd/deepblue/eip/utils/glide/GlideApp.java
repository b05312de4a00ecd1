/*
 * Gets Glide's request manager for a Context, activity, fragment or view and casts it to
 * AppRequestManager so callers reach the AppRequestBuilder helpers. Each cast succeeds only if
 * Glide was set up to create AppRequestManager; the activity, fragment or view ties the manager's
 * requests to that host's lifecycle.
 */
package ltd.deepblue.eip.utils.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public final class GlideApp {
    @NonNull
    public static AppRequestManager with(@NonNull final Context context) {
        return (AppRequestManager) com.bumptech.glide.Glide.with(context);
    }

    @NonNull
    public static AppRequestManager with(@NonNull final FragmentActivity activity) {
        return (AppRequestManager) com.bumptech.glide.Glide.with(activity);
    }

    @NonNull
    public static AppRequestManager with(@NonNull final Fragment fragment) {
        return (AppRequestManager) com.bumptech.glide.Glide.with(fragment);
    }

    @NonNull
    public static AppRequestManager with(@NonNull final View view) {
        return (AppRequestManager) com.bumptech.glide.Glide.with(view);
    }
}
