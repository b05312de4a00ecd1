/*
 * Gives typed access to the crawl progress layout: a logo, a title, a status icon and five step
 * rows, each an icon with a text. A static id-to-slot table drives mapBindings in the public
 * constructor. The private constructor casts the resulting array slot by slot into final fields,
 * then clears the root tag and attaches the binding to the root.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ltd.deepblue.wallet.R;

/** Binding of activity_crawl_third_platform_process: 13 views by id, nothing bound by expression. */
public class CrawlThirdPlatformProcessBinding extends ViewDataBinding {
    /**
     * Slots follow step order: step N's icon takes slot 2N+2 and its text takes 2N+3. So step 3
     * uses slots 8 and 9, and step 5 uses 12 and 13.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.logoImage, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.statusIcon, 3);
        sViewsWithIds.put(R.id.step1Icon, 4);
        sViewsWithIds.put(R.id.step1Text, 5);
        sViewsWithIds.put(R.id.step2Icon, 6);
        sViewsWithIds.put(R.id.step2Text, 7);
        sViewsWithIds.put(R.id.step3Icon, 8);
        sViewsWithIds.put(R.id.step3Text, 9);
        sViewsWithIds.put(R.id.step4Icon, 10);
        sViewsWithIds.put(R.id.step4Text, 11);
        sViewsWithIds.put(R.id.step5Icon, 12);
        sViewsWithIds.put(R.id.step5Text, 13);
    }

    public final ImageView logoImage;
    public final TextView titleText;
    public final ImageView statusIcon;
    public final ImageView step1Icon;
    public final TextView step1Text;
    public final ImageView step2Icon;
    public final TextView step2Text;
    public final ImageView step3Icon;
    public final TextView step3Text;
    public final ImageView step4Icon;
    public final TextView step4Text;
    public final ImageView step5Icon;
    public final TextView step5Text;

    public CrawlThirdPlatformProcessBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots cover indices 0 to 13. A view whose id is absent from the inflated tree leaves
        // its slot null, and the matching field stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private CrawlThirdPlatformProcessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.logoImage = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.statusIcon = (ImageView) bindings[3];
        this.step1Icon = (ImageView) bindings[4];
        this.step1Text = (TextView) bindings[5];
        this.step2Icon = (ImageView) bindings[6];
        this.step2Text = (TextView) bindings[7];
        this.step3Icon = (ImageView) bindings[8];
        this.step3Text = (TextView) bindings[9];
        this.step4Icon = (ImageView) bindings[10];
        this.step4Text = (TextView) bindings[11];
        this.step5Icon = (ImageView) bindings[12];
        this.step5Text = (TextView) bindings[13];
        // Runs after the slot array is built, so clearing the root's tag here comes after the
        // mapping has read the tree. setRootTag then attaches this binding to the root view.
        root.setTag(null);
        setRootTag(root);
    }
}
