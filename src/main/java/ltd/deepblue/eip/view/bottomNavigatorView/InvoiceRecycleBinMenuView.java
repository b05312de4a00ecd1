/*
 * Bottom bar variant built from the invoice recycle bin menu layout; the base class inflates it
 * and reports taps by child index.
 */
package ltd.deepblue.eip.view.bottomNavigatorView;

import android.content.Context;
import android.util.AttributeSet;

import ltd.deepblue.wallet.R;

public class InvoiceRecycleBinMenuView extends BottomNavigatorView {
    public InvoiceRecycleBinMenuView(Context context) {
        super(context);
    }

    public InvoiceRecycleBinMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InvoiceRecycleBinMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        // Returned during base construction, so it uses no instance state.
        return R.layout.layout_invoice_recycle_bin_menu;
    }
}
