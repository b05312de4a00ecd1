/*
 * Adds a support fragment into a container view, doing nothing once the host activity is
 * finishing.
 */
package ltd.deepblue.eip.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class FragmentUtils {

    public static void addFragment(AppCompatActivity activity, Fragment fragment, int layoutId) {
        addFragmentOrReplace(activity, fragment, layoutId, false);
    }


    /**
     * With replace set, the fragment is removed and re-added in the same transaction. commit runs
     * asynchronously and throws if called after the activity has saved its state.
     */
    private static void addFragmentOrReplace(AppCompatActivity activity, Fragment fragment, int layoutId, boolean replace) {
        if (activity.isFinishing()) {
            return;
        }

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (replace) {
            transaction.remove(fragment);
        }
        transaction.add(layoutId, fragment);
        transaction.commit();
    }
}
