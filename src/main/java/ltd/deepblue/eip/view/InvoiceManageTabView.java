/*
 * A horizontal tab row inflated from a layout. Clicking a direct child reports that child's index
 * and view to one registered listener.
 */
package ltd.deepblue.eip.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import ltd.deepblue.wallet.R;

public class InvoiceManageTabView extends LinearLayoutCompat {

    ItemClickListener listener;

    public InvoiceManageTabView(Context context) {
        this(context, null);
    }

    public InvoiceManageTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvoiceManageTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayoutCompat.HORIZONTAL);
        ViewGroup.inflate(context, R.layout.layout_invoice_manage_tag, this);

        for (int i = 0; i < getChildCount(); i++) {
            // The lambda captures a per-iteration copy of i, so clicking the third child reports
            // position 2.
            int index = i;
            View view = getChildAt(i);
            view.setOnClickListener(v -> {
                // The listener is read at click time, so it may be set after construction; until
                // then, clicks are ignored.
                if (listener == null)
                    return;
                listener.onItemClick(index, v);
            });
        }

    }

    public void setOnBottomNavigatorViewItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

}
