/*
 * Binds five row kinds by item type: titles, a horizontal strip of word chips, past searches with
 * a delete icon, the clear-all row, and found invoices highlighted with the keyword. Every tap on
 * a hint is reported to the HistoryListener given to the constructor, which decides what to
 * search, remove or clear. Only invoice rows act by themselves, by opening the details screen.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.ui.activity.InvoiceDetailsActivity;
import ltd.deepblue.eip.ui.adapter.entity.invoice.InvoiceItem2;
import ltd.deepblue.eip.ui.adapter.entity.invoice.InvoiceTypedItem;
import ltd.deepblue.eip.ui.adapter.entity.invoice.StringListItem;
import ltd.deepblue.eip.ui.adapter.entity.invoice.TextItem;
import ltd.deepblue.eip.ui.adapter.entity.invoice.TitleItem;
import ltd.deepblue.wallet.R;

/**
 * The search screen's list: before a search the hints (titles, hot-word chips, past searches and
 * the clear row), after it the invoices found, with the keyword highlighted.
 */
public class InvoiceSearchHistoryAdapter extends BaseMultiItemQuickAdapter<InvoiceTypedItem, BaseViewHolder> {

    public interface HistoryListener {
        void onHistoryItemClick(String keyword);

        void onHistoryRemoved(String keyword);

        void onClearHistory();
    }

    /**
     * The click handlers call it without a null check, so it must be non-null whenever hint rows
     * can be tapped.
     */
    private final HistoryListener listener;
    private String keyword = "";

    public InvoiceSearchHistoryAdapter(List<InvoiceTypedItem> data, HistoryListener listener) {
        super(data);
        this.listener = listener;
        addItemType(0, R.layout.layout_invoice_search_history_title);
        addItemType(1, R.layout.layout_invoice_search_history_recycler_view);
        addItemType(2, R.layout.layout_invoice_search_history_invoice);
        addItemType(3, R.layout.layout_invoice_search_history_invoice_clean);
        addItemType(4, R.layout.item_recyclerview_invoice);
    }

    /**
     * Null becomes empty. Nothing is redrawn here, so rows already bound keep the old highlight
     * until the caller refreshes the adapter.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceTypedItem item) {
        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.tv_title, ((TitleItem) item).title);
                break;
            case 1:
                // Each bind gives the strip a fresh layout manager and adapter, and the words are
                // copied into a new list so the chip adapter does not share the item's list.
                RecyclerView words = helper.getView(R.id.recyclerView);
                words.setLayoutManager(new LinearLayoutManager(words.getContext(), LinearLayoutManager.HORIZONTAL, false));
                BaseQuickAdapter<String, BaseViewHolder> wordAdapter = new BaseQuickAdapter<String, BaseViewHolder>(
                        R.layout.layout_invoice_search_history_hot_word, new ArrayList<>(((StringListItem) item).words)) {
                    @Override
                    protected void convert(BaseViewHolder holder, String word) {
                        holder.setText(R.id.tv_hot_word, word);
                        holder.itemView.setOnClickListener(view -> listener.onHistoryItemClick(word));
                    }
                };
                words.setAdapter(wordAdapter);
                break;
            case 2:
                String text = ((TextItem) item).text;
                helper.setText(R.id.tv_history, text);
                // A tap on the row searches the text again, while a tap on the delete icon only
                // reports it for removal.
                helper.itemView.setOnClickListener(view -> listener.onHistoryItemClick(text));
                helper.getView(R.id.iv_delete).setOnClickListener(view -> listener.onHistoryRemoved(text));
                break;
            case 3:
                helper.itemView.setOnClickListener(view -> listener.onClearHistory());
                break;
            case 4:
                InvoiceItem2 invoice = (InvoiceItem2) item;
                InvoiceListHelper.INSTANCE.bindInvoiceItemWithKeyword(helper, invoice.model, keyword);
                helper.setGone(R.id.iv_multiselect, false);
                // The page key is the simple class name of the row's context, and invoice.index is
                // the position the details screen opens at within the list kept under that key.
                helper.itemView.setOnClickListener(view -> InvoiceDetailsActivity.start(view.getContext(),
                        view.getContext().getClass().getSimpleName(), invoice.index));
                break;
            default:
                break;
        }
    }
}
