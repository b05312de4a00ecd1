package ltd.deepblue.eip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Finds what a user sees on a screen: the shown text views, by their text. */
public final class Views {

    private Views() {}

    /** The shown text views under root whose text is exactly text. */
    public static List<TextView> withText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    /** The first shown text view whose text is exactly text; fails when there is none. */
    public static TextView find(View root, String text) {
        List<TextView> found = withText(root, text);
        if (found.isEmpty()) throw new AssertionError("no shown text \"" + text + "\"");
        return found.get(0);
    }

    /** Taps the shown text as a finger would: the nearest view from it up that listens for clicks gets the click. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper (the answers of the server come in on it) until the condition holds, at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), text, found);
        }
    }
}
