/*
 * Bottom bar variant built from the invoice menu layout, with inflation and tap-to-index routing
 * inherited from the base bar.
 */
package ltd.deepblue.eip.view.bottomNavigatorView;

import android.content.Context;
import android.util.AttributeSet;

import ltd.deepblue.wallet.R;

public class InvoiceMenuView extends BottomNavigatorView {
    public InvoiceMenuView(Context context) {
        super(context);
    }

    public InvoiceMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InvoiceMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        // Its direct children become the tappable items, indexed in layout order.
        return R.layout.layout_invoice_menu2;
    }
}
