/*
 * A search screen for invoices that switches one list between two views: search hints (quick-type
 * hot words plus saved search history) and the invoices matching a keyword. Both views fill the
 * same `items` list in place, then hand it to `historyAdapter`; whichever load finished last
 * decides what is shown. A search starts from the keyboard's search action, from a tapped history
 * entry or from an edit event. Each search captures a number from `searchGeneration`, and the
 * clear button also advances that counter, so a reply that arrives after a newer search or a clear
 * is dropped.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.databinding.ListBaseBinding;
import ltd.deepblue.eip.database.InvoiceQuery;
import ltd.deepblue.eip.event.InvoiceEditedEvent;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.util.KeyboardUtils;
import ltd.deepblue.eip.util.LoginRequiredClickListener;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.http.model.invoice.HotWordAndInvoiceSearch;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.invoice.GetInvoicesRequest;
import ltd.deepblue.eip.http.response.invoice.GetInvoicesResponse;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.entity.invoice.InvoiceItem2;
import ltd.deepblue.eip.ui.adapter.entity.invoice.PlaceholderItem;
import ltd.deepblue.eip.ui.adapter.entity.invoice.TextItem;
import ltd.deepblue.eip.ui.adapter.entity.invoice.InvoiceTypedItem;
import ltd.deepblue.eip.ui.adapter.entity.invoice.TitleItem;
import ltd.deepblue.eip.ui.adapter.entity.invoice.StringListItem;
import ltd.deepblue.eip.ui.adapter.decoration.InvoiceSearchHistoryDecoration;
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceSearchHistoryAdapter;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/App/Search")
public class SearchActivity extends DataBindingActivity<ListBaseBinding>
        implements InvoiceSearchHistoryAdapter.HistoryListener {
    private RecyclerView recyclerView;
    private InvoiceSearchHistoryAdapter historyAdapter;
    private EditText keywordEdit;
    /**
     * Backing list shared with the adapter. Both loaders clear it and refill it before calling
     * `setNewData`, so its contents must always match the view last requested.
     */
    private List<InvoiceTypedItem> items;
    private ImageButton clearButton;
    /**
     * Starts at 0 and only grows. Each `queryInvoices` call and each press of the clear button
     * increments it, and a search reply is applied only while its captured value still equals this
     * field.
     */
    private int searchGeneration;

    /**
     * Registers a view saying no matching invoice was found as the adapter's empty view. It
     * replaces no rows in `items`.
     */
    private void showEmptyView() {
        View rootView = View.inflate(this, R.layout.view_no_invoice_data, null);
        TextView tv = rootView.findViewById(R.id.textview);
        ImageView imageView = rootView.findViewById(R.id.iv_tip_image);
        imageView.setBackgroundResource(R.drawable.ic_no_data);
        tv.setText("未找到匹配的发票");
        historyAdapter.setEmptyView(rootView);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * `onSuccess` touches `recyclerView`, which is assigned in `initData`.
     */
    private void loadHotWordsAndHistory() {
        InvoiceQuery.loadSearchHints()
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<HotWordAndInvoiceSearch>() {
                    @Override
                    public void onSuccess(HotWordAndInvoiceSearch data) {
                        items.clear();
                        List<String> hotWord = data.hotWord;
                        List<String> invoiceSearch = data.invoiceSearch;

                        // Rows come out as a title, the hot-word list, then the history block. For
                        // example, 3 history entries give title, list, title, 3 text rows and a
                        // placeholder (7 rows), while no history gives just the first 2.
                        items.add(new TitleItem("快捷类型搜索"));
                        items.add(new StringListItem(hotWord));
                        // The history title is added only when there is at least one entry.
                        if (invoiceSearch.size() > 0)
                            items.add(new TitleItem("搜索历史"));
                        for (int i = 0; i < invoiceSearch.size(); i++)
                            items.add(new TextItem(invoiceSearch.get(i)));
                        // The trailing placeholder is added only for two or more entries. A single
                        // entry gets none.
                        if (invoiceSearch.size() > 1)
                            items.add(new PlaceholderItem());
                        // White marks the hints view. `queryInvoices` switches to the invoice
                        // background color.
                        recyclerView.setBackgroundColor(Color.WHITE);
                        historyAdapter.setNewData(items);
                    }
                });
    }

    @Override
    public void onClearHistory() {
        InvoiceQuery.clearSearchHistory();
        loadHotWordsAndHistory();
    }

    @Override
    protected void initViews() {
        super.initViews();
        items = new ArrayList<>();
        // Passes this activity as the listener for history taps, removals and clear-all.
        historyAdapter = new InvoiceSearchHistoryAdapter(items, this);
        loadHotWordsAndHistory();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData() {
        // Uses the `historyAdapter` created in `initViews`, both at `setAdapter` and in
        // `showEmptyView`.
        recyclerView = binding.recyclerView;
        keywordEdit = binding.keywordEdit;
        Button backButton = binding.backButton;
        clearButton = binding.clearButton;
        clearButton.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View view) {
                // Bumping the counter here voids any search still in flight, so its reply cannot
                // overwrite the hints loaded below.
                searchGeneration++;
                keywordEdit.setText(null);
                hideKeyboard();
                loadHotWordsAndHistory();
            }
        });

        backButton.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View view) {
                finish();
            }
        });
        recyclerView.setAdapter(historyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new InvoiceSearchHistoryDecoration());
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The text is saved and searched exactly as typed, without the trim that `searchKeyword`
        // applies. Returning true marks the search action as handled.
        keywordEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(v);
                InvoiceQuery.saveSearchHistory(keywordEdit.getText().toString());
                queryInvoices(keywordEdit.getText().toString());
                return true;
            }
            return false;
        });

        // Returns false so that, after hiding the keyboard, the touch still reaches the list for
        // scrolling and clicks.
        recyclerView.setOnTouchListener((v, event) -> {
            KeyboardUtils.hideKeyboard(v);
            return false;
        });

        binding.topBar.setTitle("搜索");
        binding.topBar.getBackView().setOnClickListener(view -> finish());
        showEmptyView();
    }

    /**
     * Searches the trimmed field text. Used by history taps and by edit events.
     */
    public void searchKeyword() {
        queryInvoices(keywordEdit.getText().toString().trim());
    }

    /**
     * Delivered only because useEventBus returns true. An InvoiceEditedEvent value re-runs the search
     * for the current field text; any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder valueHolder){
        if (valueHolder.value instanceof InvoiceEditedEvent){
            this.searchKeyword();
        }
    }

    private void queryInvoices(String keyword) {
        GetInvoicesRequest request = new GetInvoicesRequest.Builder()
                .Keyword(keyword)
                .PageName(tag)
                .build();
        request.InvoiceStatus = -1;
        // For example, if a search takes 5 and the clear button then raises the counter to 6, the
        // reply for 5 fails the check below and is ignored.
        final int generation = ++searchGeneration;
        addSubscription(InvoiceQuery.queryInvoicesByRequest(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<GetInvoicesResponse>() {
                    @Override
                    public void onSuccess(GetInvoicesResponse data) {
                        if (generation != searchGeneration)
                            return;
                        items.clear();
                        List<InvoiceItemModel> invoices = data.Data.DataList;
                        for (int i = 0; i < invoices.size(); i++) {
                            // The loop index `i` is passed with each invoice, giving each row its
                            // position in this result page.
                            InvoiceItem2 item = new InvoiceItem2(invoices.get(i), i);
                            items.add(item);
                        }
                        // The adapter receives the keyword along with the new rows.
                        historyAdapter.setKeyword(keyword);
                        historyAdapter.setNewData(items);
                        int color = ContextCompat.getColor(getActivity(), R.color.bg_invoice);
                        recyclerView.setBackgroundColor(color);
                    }
                }));
    }


    @Override
    public void onHistoryItemClick(String keyword) {
        // A null keyword does nothing, so neither the field nor the history changes.
        if (keyword == null)
            return;
        keywordEdit.setText(keyword);
        // Moves the cursor to the end of the inserted keyword.
        keywordEdit.setSelection(keyword.length());
        // Saves the untrimmed field text, but the search that follows trims it.
        InvoiceQuery.saveSearchHistory(keywordEdit.getText().toString());
        searchKeyword();
    }

    @Override
    protected void initTopBar(String title) {

        super.initTopBar(title);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onHistoryRemoved(String keyword) {
        // Like `onClearHistory`, this reloads the hints so the removed entry disappears from the
        // list.
        InvoiceQuery.deleteSearchHistory(keyword);
        loadHotWordsAndHistory();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search1;
    }
}
