package ltd.deepblue.eip;

import android.view.animation.Animation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test set-up, as "animations off" on a test device: a view animation asked to repeat for ever runs
 * once. Robolectric draws a frame as soon as one is asked for, so an endless spinner (the loading
 * dialogs) would keep the main looper busy for good.
 */
@Implements(Animation.class)
public class OnceAnimation {

    @RealObject private Animation animation;

    @Implementation
    protected void setRepeatCount(int repeatCount) {
        ReflectionHelpers.setField(animation, "mRepeatCount", Math.max(repeatCount, 0));
    }
}
