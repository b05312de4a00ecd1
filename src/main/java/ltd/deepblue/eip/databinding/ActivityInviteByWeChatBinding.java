/*
 * Holds typed references to four views of an inflated layout, found by id once when the binding is
 * built. The public constructor has mapBindings walk the view tree and fill a five-slot array
 * through sViewsWithIds. The private constructor then casts slots 1 to 4 into the final fields,
 * and slot 0 is never read.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

/** Binding of activity_invite_by_we_chat: 4 views by id, nothing bound by expression. */
public class ActivityInviteByWeChatBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array; a view whose id is not listed here is
     * not captured.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.qrCodeImage, 2);
        sViewsWithIds.put(R.id.expireText, 3);
        sViewsWithIds.put(R.id.shareButton, 4);
    }

    public final QMUITopBar titleBar;
    public final ImageView qrCodeImage;
    public final TextView expireText;
    public final Button shareButton;

    /**
     * The size 5 must stay one above the largest slot index, 4, in sViewsWithIds.
     */
    public ActivityInviteByWeChatBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityInviteByWeChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (QMUITopBar) bindings[1];
        this.qrCodeImage = (ImageView) bindings[2];
        this.expireText = (TextView) bindings[3];
        this.shareButton = (Button) bindings[4];
        root.setTag(null);
        setRootTag(root);
    }
}
