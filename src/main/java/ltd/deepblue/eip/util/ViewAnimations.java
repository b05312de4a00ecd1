/*
 * Short view animations: four 150-pixel vertical slides lasting 200 ms, and two 300 ms linear
 * rotations between 0 and 180 degrees.
 */
package ltd.deepblue.eip.util;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public class ViewAnimations {


    public static void slideOutDown(View view) {
        // A view animation only draws the view shifted. Its layout position is unchanged, and it
        // jumps back at the end because fill-after is not set.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 150);
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    public static void slideOutUp(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -150);
        animation.setDuration(200);
        view.startAnimation(animation);
    }


    public static void rotateDown(View view) {
        // Unlike the slides, this changes the view's rotation property, so the view stays at 180
        // degrees until rotateUp turns it back.
        ObjectAnimator rotate = createRotationAnimator(view, 0.0f, 180.0f);
        rotate.start();
    }

    public static void rotateUp(View view) {
        ObjectAnimator rotate = createRotationAnimator(view, 180.0f, 0.0f);
        rotate.start();
    }

    public static void slideInUp(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 150, 0);
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    public static void slideInDown(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, -150, 0);
        animation.setDuration(200);
        view.startAnimation(animation);
    }


    /**
     * Returned without being started; the rotate methods call start themselves.
     */
    public static ObjectAnimator createRotationAnimator(View view, float start, float end) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, start, end);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

}
