/*
 * Binds a tips screen by passing six views, found by id, to the TextGridBase constructor rather
 * than keeping fields here. mapBindings fills a seven-slot array through sViewsWithIds, and the
 * private constructor casts slots 1 to 6 in order, so slot order must follow that constructor's
 * parameters.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

/** Binding of activity_open_file_tips: the 6 views TextGridBase takes, by id; nothing bound by expression. */
public class ActivityOpenFileTipsBinding extends TextGridBase {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.topbar, 2);
        sViewsWithIds.put(R.id.textView1, 3);
        sViewsWithIds.put(R.id.textView2, 4);
        sViewsWithIds.put(R.id.textView3, 5);
        sViewsWithIds.put(R.id.textView4, 6);
    }

    public ActivityOpenFileTipsBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots hold indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityOpenFileTipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 must be a QMUITopBar and slots 3 to 6 must be TextViews, or the casts throw
        // before the superclass constructor runs.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (QMUITopBar) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        root.setTag(null);
        setRootTag(root);
    }
}
