/*
 * Checks a set of runtime permissions and asks the user only for those not yet granted. Returns
 * true when all are already granted and false when a request was started.
 */
package ltd.deepblue.eip.view.camera;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    public static boolean requestMissingPermissions(Context context, int reqCode, String[] permissions) {
        boolean rv;
        List<String> missingPermissions = new ArrayList<String>();
        for (String permission : permissions) {
            int currentPermission = ContextCompat.checkSelfPermission(context, permission);
            if (currentPermission != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        if (!missingPermissions.isEmpty()) {
            // The context must be an Activity; the result arrives later through the activity's
            // permission callback under reqCode. An empty input array returns true with no
            // request.
            ActivityCompat.requestPermissions(
                    (Activity) context, missingPermissions.toArray(new String[missingPermissions.size()]), reqCode);
            rv = false;
        } else {
            rv = true;
        }
        return rv;
    }
}
