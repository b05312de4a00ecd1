package ltd.deepblue.eip.utils;

import android.view.View;

/** Small view effects shared by the lists. */
public class ViewUtils {

    /** Turns an arrow half a turn (300 ms), as a group header opens or closes. */
    public static void playToggleAnimation(View view) {
        view.animate().rotationBy(180f).setDuration(300).withEndAction(() -> view.setRotation(0f)).start();
    }
}
