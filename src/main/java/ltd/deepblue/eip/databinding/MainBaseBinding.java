/*
 * Abstract base binding that exposes six views of a main screen as public final fields: a button,
 * an image, a recycler list, title and subtitle texts, and a pager. The constructor first sets up
 * ViewDataBinding with the component, root and local field count, then copies the matching
 * arguments into those fields.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class MainBaseBinding extends ViewDataBinding {
    /**
     * The fields are final, so each view reference is fixed once the constructor returns.
     */
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ViewPager viewPager;

    protected MainBaseBinding(Object bindingComponent, View root, int localFieldCount
            , Button button
            , ImageView imageView
            , RecyclerView recyclerView
            , RelativeLayout appBar
            , RelativeLayout content
            , TextView title
            , TextView subtitle
            , View bottomNavigation
            , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.title = title;
        this.subtitle = subtitle;
        this.viewPager = viewPager;
    }
}
