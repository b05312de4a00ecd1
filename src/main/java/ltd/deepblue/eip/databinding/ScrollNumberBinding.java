/*
 * Abstract binding for a screen with two MultiScrollNumber counters over images. Of the ten views
 * it receives, it keeps five as public fields: both counters, two of the three image views, and
 * the last text view.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ltd.deepblue.eip.widget.scrollTextView.MultiScrollNumber;

public abstract class ScrollNumberBinding extends ViewDataBinding {
    @NonNull
    public final MultiScrollNumber activityScrollNumber;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final MultiScrollNumber ticketScrollNumber;
    @NonNull
    public final TextView nextText;

    /**
     * The second and third image arguments become backImage and backgroundImage. The first image
     * argument, the LinearLayout and the first three text views are not kept.
     */
    protected ScrollNumberBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MultiScrollNumber multiScrollNumber, ImageView imageView, ImageView imageView1
            , ImageView imageView2, LinearLayout linearLayout, TextView textView, TextView textView2
            , TextView textView3, MultiScrollNumber multiScrollNumber2, TextView textView4) {
        super(_bindingComponent, _root, _localFieldCount);

        this.activityScrollNumber = multiScrollNumber;
        this.backImage = imageView1;
        this.backgroundImage = imageView2;
        this.ticketScrollNumber = multiScrollNumber2;
        this.nextText = textView4;
    }
}
