/*
 * Gives typed access to the create-family layout's top bar, nickname input and create button. The
 * public constructor maps ids to slots through the static table. The private one casts slots 1 to
 * 3 into the final fields before attaching itself to the root view.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

/** Binding of activity_create_family: 3 views by id, nothing bound by expression. */
public class CreateFamilyBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topBarView, 1);
        sViewsWithIds.put(R.id.nickNameInput, 2);
        sViewsWithIds.put(R.id.createButton, 3);
    }

    public final QMUITopBar topBarView;
    public final EditText nickNameInput;
    public final Button createButton;

    public CreateFamilyBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: index 0 plus one per mapped view, so topBarView comes back in bindings[1].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CreateFamilyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the local field count means no observable variables are tracked for this
        // layout.
        super(bindingComponent, root, 0);
        this.topBarView = (QMUITopBar) bindings[1];
        this.nickNameInput = (EditText) bindings[2];
        this.createButton = (Button) bindings[3];
        root.setTag(null);
        setRootTag(root);
    }
}
