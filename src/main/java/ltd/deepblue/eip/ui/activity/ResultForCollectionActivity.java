/*
 * Shows the result of an invoice collection as a list, with a count line above it and an
 * empty-state layout when there is nothing to show. onCreate reads an InvoiceListModel from the
 * "model" intent extra and then calls initViews, setListeners and updateView in that order.
 * initViews must run first because the other two use the views and the adapter it creates. Both
 * the back button and the complete button simply finish the screen.
 */
package ltd.deepblue.eip.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ltd.deepblue.eip.http.model.invoice.InvoiceListModel;
import ltd.deepblue.eip.ui.activity.base.BasicAnimActivity;
import ltd.deepblue.eip.ui.adapter.InvoiceCollectionAdapter;
import ltd.deepblue.wallet.R;

/**
 * 发票收集结果页
 */
@Deprecated
public class ResultForCollectionActivity extends BasicAnimActivity {
    private ImageButton backButton;
    private Button completeButton;
    private LinearLayout noDataLayout;
    private ListView listView;
    private InvoiceCollectionAdapter adapter;
    private TextView countText;

    private InvoiceListModel invoiceModel;

    private void updateView() {
        // Any one of a null model, a null list or an empty list shows only the no-data layout and
        // hides the list and the count.
        if (invoiceModel != null && invoiceModel.getDataList() != null && invoiceModel.getDataList().size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);
            adapter.setModel(invoiceModel);
            // The collection-result string resource is used as a format pattern that receives the
            // invoice count, e.g. 3 invoices fills in 3.
            String str = String.format(getResources().getString(R.string.eip_invoice_collection_result), invoiceModel.getDataList().size());
            countText.setText(str);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            countText.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.btn_back);
        completeButton = (Button) findViewById(R.id.btn_complete);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        listView = (ListView) findViewById(R.id.lv_invoice_collection);
        // The adapter is built with the same model, which may still be null here; updateView then
        // passes the model again through setModel once it knows the list is non-empty.
        adapter = new InvoiceCollectionAdapter(this, invoiceModel);
        listView.setAdapter(adapter);
        countText = (TextView) findViewById(R.id.tv_count);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_for_collection);
        // Without a "model" extra this is null, and updateView falls through to the empty state.
        invoiceModel = (InvoiceListModel) getIntent().getSerializableExtra("model");
        initViews();
        setListeners();
        updateView();
    }
}
