package ltd.deepblue.eip.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import ltd.deepblue.eip.App;

public class ClipboardHelper {

    /**
     * The text of the clipboard's first item, or "" when the clipboard holds no text.
     */
    public static String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) App.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
