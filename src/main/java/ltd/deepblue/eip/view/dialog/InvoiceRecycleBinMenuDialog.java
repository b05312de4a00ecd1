/*
 * Bottom sheet of actions for one invoice in the recycle bin. The header shows the invoice's full
 * charge type name and the actions come from an InvoiceMenuAdapter shown in a two-column grid. The
 * cancel button dismisses, and the window is pinned full width to the bottom of the screen.
 */
package ltd.deepblue.eip.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceMenuAdapter;
import ltd.deepblue.wallet.R;

public class InvoiceRecycleBinMenuDialog extends Dialog {

    private Context context;
    private TextView titleView;
    private InvoiceMenuAdapter adapter;
    private RecyclerView recyclerView;

    public InvoiceRecycleBinMenuDialog(@NonNull Context context, InvoiceItemModel invoiceItem) {
        super(context, R.style.BottomDialog);
        this.setContentView(R.layout.dialog_inovoice_recycle_bin_more_menu);
        this.context = context;
        titleView = findViewById(R.id.Title);
        titleView.setText(invoiceItem.getFullChargeTypeName());

        // The adapter receives both the invoice and this dialog.
        adapter = new InvoiceMenuAdapter(invoiceItem, this);
        recyclerView = findViewById(R.id.RecyclerView);
        // A GridLayoutManager with span count 2 lays the menu entries out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);

        View cancleItem = findViewById(R.id.btn_cancel);
        cancleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Same bottom-sheet window setup as the other menu dialogs: full width, wrapped height,
        // bottom gravity.
        Window win = getWindow();
        WindowManager.LayoutParams params = null;
        if (win != null) {
            params = win.getAttributes();
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        win.setAttributes(params);
    }
}
