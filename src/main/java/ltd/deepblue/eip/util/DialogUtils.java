package ltd.deepblue.eip.util;

import android.content.Context;

import ltd.deepblue.eip.view.dialog.DialogBuilder;

/**
 * Dialogs the screens show in one call.
 */
public class DialogUtils {

    /** Tells the user why something can't be done: a title, the reasons and one button that closes it. */
    public static void showConfirmDialog(Context context, String title, String message) {
        new DialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .hideLeftButton()
                .setRightButton("我知道了", (DialogBuilder.RightClickListener) null)
                .create()
                .show();
    }
}
