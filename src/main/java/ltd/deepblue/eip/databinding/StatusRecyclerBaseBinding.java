/*
 * Abstract binding base for a layout with a status label, a list, a cancel label and a top bar.
 * Its constructor fixes the order of these four views and passes only the binding component, root
 * and field count to ViewDataBinding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class StatusRecyclerBaseBinding extends ViewDataBinding {
    protected StatusRecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount
                                        , android.widget.TextView btnCancel
                                        , android.support.v7.widget.RecyclerView recyclerView
                                        , android.widget.TextView tvStatus
                                        , com.qmuiteam.qmui.widget.QMUITopBar topBar
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
