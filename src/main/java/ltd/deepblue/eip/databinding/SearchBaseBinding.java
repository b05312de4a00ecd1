/*
 * Abstract base for the invoice search screen's binding. The constructor takes the search header,
 * the filter rows, the expandable filter area and the result views. It forwards only the
 * component, root and local field count to ViewDataBinding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.cachapa.expandablelayout.ExpandableLayout;

import ltd.deepblue.eip.view.SearchLayout;

/** Base of the invoice search binding; its screen reads the views by id. */
public abstract class SearchBaseBinding extends ViewDataBinding {
    protected SearchBaseBinding(Object bindingComponent, View root, int localFieldCount, SearchLayout lLDate,
            SearchLayout lLHasPrint, SearchLayout lLInvoiceDate, SearchLayout lLInvoiceState, SearchLayout lLShuXing,
            ImageButton btnClear, ExpandableLayout expandSearch, TextView expandText,
            HorizontalScrollView horizontalScrollView, HorizontalScrollView horizontalScrollView2, ImageView mBtnBack,
            LinearLayout mBtnFilter, TextView mBtnSearch, EditText mEtSearch, TextView mTvFilterName,
            TextView mTvSearchResult, LinearLayout relativeDatePick, RelativeLayout relativeSearch,
            TextView tvInvoiceDate, View viewExpand) {
        // localFieldCount sets how many observable variables ViewDataBinding tracks; a subclass
        // passes its own count through.
        super(bindingComponent, root, localFieldCount);
    }
}
