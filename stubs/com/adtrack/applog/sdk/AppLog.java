// Stand-in for applog's page tracking (com.adtrack.applog, not served): with no ad-tracking service set up,
// page resumes and pauses are not reported.
package com.adtrack.applog.sdk;

import android.content.Context;

public class AppLog {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
