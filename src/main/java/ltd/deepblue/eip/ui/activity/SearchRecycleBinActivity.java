/*
 * A live search over deleted invoices. Every change to the keyword field fires a query, and an
 * empty field clears the list without querying. Replies come back on the main thread and refill
 * the shared `items` list. A reply is applied only if the field still holds the keyword it was
 * sent for, so replies that arrive out of order cannot show results for older text. An invoice
 * edit event repeats the search for the current text.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.databinding.RecycleBinSearchBinding;
import ltd.deepblue.eip.database.InvoiceQuery;
import ltd.deepblue.eip.event.InvoiceEditedEvent;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.util.LoginRequiredClickListener;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.http.request.invoice.builder.GetDeleteInvoicesRequestBuilder;
import ltd.deepblue.eip.http.response.invoice.GetInvoicesResponse;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeThree;
import ltd.deepblue.eip.ui.adapter.decoration.DividerDecoration;
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceAdapter;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/App/RecyclerBinSearch")
public class SearchRecycleBinActivity extends DataBindingActivity<RecycleBinSearchBinding>{
    private RecyclerView recyclerView;
    private InvoiceAdapter adapter;
    private EditText keywordEdit;
    private Button backButton;
    private ImageButton clearButton;
    /**
     * Refilled in place by each accepted reply and passed to `setNewData`.
     */
    private List<ExpandableInvoiceItem> items;

    @Override
    protected void initViews() {
        super.initViews();
        items = new ArrayList<>();
        adapter = new InvoiceAdapter(items);
        // Shown by the adapter as its empty view with the no-data string.
        View emptyView =View.inflate(this, R.layout.view_no_invoice_data,null);
        TextView tv=emptyView.findViewById(R.id.textview);
        tv.setText(R.string.eip_no_data_str);
        // Consumes clicks on the empty view
        emptyView.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View view) {
            }
        });
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        recyclerView = binding.recyclerView;
        keywordEdit = binding.keywordEdit;
        backButton = binding.backButton;
        clearButton = binding.clearButton;
        clearButton.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View view) {
                // Setting null empties the field, which triggers `onTextChanged` with length 0.
                // That hides this button and clears the list, so nothing more is needed here.
                keywordEdit.setText(null);
            }
        });

        backButton.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View view) {
                finish();
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerDecoration());
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No debounce: typing three characters sends three requests, and the stale check
                // in `searchKeyword` discards all but the one matching the final text.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                    searchKeyword();
                } else {
                    clearButton.setVisibility(View.GONE);
                    // Clears the list by passing null instead of an empty list. No request is sent
                    // for empty text.
                    adapter.setNewData(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void searchKeyword(){
        // The field text is captured at send time, untrimmed, and is used both in the request and
        // in the staleness check.
        final String keyword = keywordEdit.getText().toString();
        addSubscription(InvoiceQuery.
                loadDeletedInvoices(new GetDeleteInvoicesRequestBuilder().
                        PageName(tag).
                        Keyword(keyword).build()).
                compose(LoginTransformers.ioToMainTransformer()).
                subscribeWith(new BaseObserver<GetInvoicesResponse>() {
            @Override
            public void onSuccess(GetInvoicesResponse data) {
                // For example, typing "a" then "ab" sends two requests. If the reply for "a" lands
                // while the field shows "ab", `"a".equals("ab")` is false and that reply is
                // dropped.
                if (!keyword.equals(keywordEdit.getText().toString())) {
                    return;
                }
                items.clear();
                // Each row is built with its index in the reply.
                for (int i = 0; i < data.Data.DataList.size(); i++) {
                    InvoiceItemTypeThree item
                            = new InvoiceItemTypeThree(data.Data.DataList.get(i), i);
                    items.add(item);
                }
                adapter.setNewData(items);
            }
        }));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder valueHolder){
        // Needs useEventBus to return true. An InvoiceEditedEvent value re-runs the search for the
        // current text; other values are ignored.
        if (valueHolder.value instanceof InvoiceEditedEvent){
            this.searchKeyword();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_bin_search;
    }
}
