/*
 * Abstract base that keeps the five views a subclass passes in as public final fields, so callers
 * reach them without looking them up by id.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.qmuiteam.qmui.widget.QMUITopBar;

/** Base of the search list binding: a keyword field with clear and cancel buttons over a list. */
public abstract class ListBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final Button backButton;
    public final ImageButton clearButton;
    public final EditText keywordEdit;
    public final QMUITopBar topBar;

    /**
     * Parameter and field names differ: btnCancel is stored as backButton, btnClear as
     * clearButton, edContent as keywordEdit and topbar as topBar.
     */
    protected ListBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView,
            Button btnCancel, ImageButton btnClear, EditText edContent, QMUITopBar topbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.backButton = btnCancel;
        this.clearButton = btnClear;
        this.keywordEdit = edContent;
        this.topBar = topbar;
    }
}
