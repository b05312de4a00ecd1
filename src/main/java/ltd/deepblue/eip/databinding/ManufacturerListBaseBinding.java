/*
 * Abstract base that keeps three views a subclass passes in as public final fields.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.widget.QMUITopBar;

/** Base of the manufacturers list binding: the list and the view shown when it is empty. */
public abstract class ManufacturerListBaseBinding extends ViewDataBinding {
    public final LinearLayout emptyView;
    public final RecyclerView recyclerView;
    public final QMUITopBar topBar;

    /**
     * llNoData is stored as emptyView and rvManufacturersList as recyclerView; the base only
     * stores them and does not switch between the list and the empty view.
     */
    protected ManufacturerListBaseBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout llNoData, RecyclerView rvManufacturersList, QMUITopBar topbar) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = llNoData;
        this.recyclerView = rvManufacturersList;
        this.topBar = topbar;
    }
}
