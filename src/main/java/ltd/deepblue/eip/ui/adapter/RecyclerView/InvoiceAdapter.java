/*
 * Binds a mixed invoice list where each item's class decides its behavior: headers get only their
 * text, recycle-bin, collection and mailbox rows get fixed handling, and plain invoice rows follow
 * the keyword highlight and the select mode. Selection state lives on the rows' own checked flags,
 * and getInvoiceItems is the shared walk behind ticking, the totals and the details list. Outside
 * select mode, a tap caches every invoice model under pageName in SessionCache and then opens the
 * details screen. setOperateEnabled and its aliases gate setSelectMode, so the order of those
 * calls decides whether select mode can turn on.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.ui.activity.InvoiceDetailsActivity;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeEight;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeFive;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeFour;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeOne;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeSeven;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeThree;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceTextItem;
import ltd.deepblue.eip.view.dialog.InvoiceRecycleBinMenuDialog;
import ltd.deepblue.wallet.R;

/**
 * The invoice list: month headers (type 0; the SMS screen's date headings, type 8) with their
 * invoices (type 1) below them. In select mode a tap ticks a row; otherwise it opens the invoice's
 * details over the list cached under pageName.
 */
public class InvoiceAdapter extends BaseMultiItemQuickAdapter<ExpandableInvoiceItem, BaseViewHolder> {

    /**
     * Called after each tick or untick of a plain invoice row in select mode; ticks on recycle-bin
     * rows do not call it.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    /**
     * The key the details list is cached and opened under; it defaults to this class's simple
     * name, and setPageName affects only taps made afterwards.
     */
    private String pageName;
    private String keyword = "";
    private boolean selectMode;
    private boolean operateEnabled = true;
    private boolean autoExpand;
    private OnSelectionChangedListener selectionChangedListener;

    public InvoiceAdapter(List data) {
        this(data, InvoiceAdapter.class.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    public InvoiceAdapter(List data, String pageName) {
        super(data);
        this.pageName = pageName;
        // Types 0 and 8 share the month header layout, and types 1, 3, 4, 5 and 7 share the
        // invoice row layout, differing only in how convert binds them.
        addItemType(0, R.layout.item_recyclerview_invoice_group_month);
        addItemType(1, R.layout.item_recyclerview_invoice);
        addItemType(3, R.layout.item_recyclerview_invoice);
        addItemType(4, R.layout.item_recyclerview_invoice);
        addItemType(5, R.layout.item_recyclerview_invoice);
        addItemType(7, R.layout.item_recyclerview_invoice);
        addItemType(8, R.layout.item_recyclerview_invoice_group_month);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpandableInvoiceItem item) {
        // Each check returns, so any item that reaches the final cast must be an
        // InvoiceItemTypeOne or the cast throws.
        if (item instanceof InvoiceTextItem) {
            helper.setText(R.id.tv_create_month, ((InvoiceTextItem) item).key);
            return;
        }
        if (item instanceof InvoiceItemTypeEight) { // a date heading of the SMS screen: "date(N张)"
            helper.setText(R.id.tv_create_month, ((InvoiceItemTypeEight) item).text);
            return;
        }
        if (item instanceof InvoiceItemTypeThree || item instanceof InvoiceItemTypeFour) {
            convertDeleted(helper, item);
            return;
        }
        if (item instanceof InvoiceItemTypeFive) { // a row of the collection result: shown only
            InvoiceListHelper.INSTANCE.bindInvoiceItem(helper, ((InvoiceItemTypeFive) item).model, helper.getAdapterPosition());
            helper.setGone(R.id.iv_multiselect, false);
            return;
        }
        if (item instanceof InvoiceItemTypeSeven) { // a mailbox's invoice: its screen keeps the list under pageName
            InvoiceItemTypeSeven mail = (InvoiceItemTypeSeven) item;
            InvoiceListHelper.INSTANCE.bindInvoiceItem(helper, mail.model, helper.getAdapterPosition());
            helper.setGone(R.id.iv_multiselect, false);
            helper.itemView.setOnClickListener(view -> InvoiceDetailsActivity.start(view.getContext(), pageName, mail.idx));
            return;
        }
        // An empty keyword binds the plain row with its position; any other keyword binds the
        // highlighted variant.
        InvoiceItemTypeOne row = (InvoiceItemTypeOne) item;
        if (TextUtils.isEmpty(keyword)) {
            InvoiceListHelper.INSTANCE.bindInvoiceItem(helper, row.model, helper.getAdapterPosition());
        } else {
            InvoiceListHelper.INSTANCE.bindInvoiceItemWithKeyword(helper, row.model, keyword);
        }
        // The tick icon is visible only in select mode, but its image follows checked either way.
        helper.setGone(R.id.iv_multiselect, selectMode);
        helper.setImageResource(R.id.iv_multiselect, row.checked ? R.drawable.ic_mail_check : R.drawable.ic_mail_nocheck);
        helper.itemView.setOnClickListener(view -> onRowClick(view, row));
    }

    /**
     * A row of the recycle bin: a tap offers restore and delete (type 3), or ticks the row on the
     * recycle bin's multi-select screen (type 4).
     */
    private void convertDeleted(BaseViewHolder helper, ExpandableInvoiceItem item) {
        // multi decides whether the tick icon shows and whether a tap toggles it or opens the
        // restore and delete dialog.
        boolean multi = item instanceof InvoiceItemTypeFour;
        InvoiceItemModel model = multi ? ((InvoiceItemTypeFour) item).model : ((InvoiceItemTypeThree) item).model;
        InvoiceListHelper.INSTANCE.bindInvoiceItem(helper, model, helper.getAdapterPosition());
        helper.setGone(R.id.iv_multiselect, multi);
        if (multi) {
            helper.setImageResource(R.id.iv_multiselect, ((InvoiceItemTypeFour) item).checked ? R.drawable.ic_mail_check : R.drawable.ic_mail_nocheck);
        }
        helper.itemView.setOnClickListener(view -> {
            if (multi) {
                ((InvoiceItemTypeFour) item).checked = !((InvoiceItemTypeFour) item).checked;
                // The whole list is redrawn, and no selection listener is told.
                notifyDataSetChanged();
            } else {
                new InvoiceRecycleBinMenuDialog(view.getContext(), model).show();
            }
        });
    }

    /**
     * In select mode a tap flips the row, redraws and notifies the listener. Otherwise the ordered
     * models of all rows are cached under pageName, and the details screen opens at this row's
     * model's index in that same list, so the index refers to the cached list.
     */
    private void onRowClick(View view, InvoiceItemTypeOne row) {
        if (selectMode) {
            row.checked = !row.checked;
            notifyDataSetChanged();
            if (selectionChangedListener != null) {
                selectionChangedListener.onSelectionChanged();
            }
            return;
        }
        List<InvoiceItemModel> models = new ArrayList<>();
        for (InvoiceItemTypeOne one : getInvoiceItems()) {
            models.add(one.model);
        }
        SessionCache.getInstance().putInvoiceItems(pageName, models);
        InvoiceDetailsActivity.start(view.getContext(), pageName, models.indexOf(row.model));
    }

    /**
     * Every invoice row, whether it is shown at the top level or still folded under its month.
     */
    public List<InvoiceItemTypeOne> getInvoiceItems() {
        // An expanded month puts its rows both in getData and in its sub-items, so contains drops
        // the second sighting. For example, data [M, a, b] with M holding a and b: M adds a and b,
        // then the top-level a and b are skipped.
        List<InvoiceItemTypeOne> rows = new ArrayList<>();
        for (ExpandableInvoiceItem item : getData()) {
            if (item instanceof InvoiceItemTypeOne) {
                if (!rows.contains(item)) rows.add((InvoiceItemTypeOne) item);
            } else if (item.getSubItems() != null) {
                for (InvoiceItemTypeOne row : item.getSubItems()) {
                    if (!rows.contains(row)) rows.add(row);
                }
            }
        }
        return rows;
    }

    public List<InvoiceItemTypeOne> getSelectableItems() {
        return getInvoiceItems();
    }

    /**
     * Only InvoiceItemTypeOne rows are collected, which is what lets the amount methods cast each
     * node.
     */
    public List<ExpandableInvoiceItem> getSelectedNodes() {
        List<ExpandableInvoiceItem> selected = new ArrayList<>();
        for (InvoiceItemTypeOne row : getInvoiceItems()) {
            if (row.checked) selected.add(row);
        }
        return selected;
    }

    public void expandAll() {
        // Walking from the last index down keeps the earlier indexes valid, since expanding a
        // month inserts its rows after it; adding the header count turns a data index into an
        // adapter position.
        for (int i = getData().size() - 1; i >= 0; i--) {
            expand(i + getHeaderLayoutCount(), false, false);
        }
        notifyDataSetChanged();
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * A request to enter select mode is dropped while operations are disabled.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode && operateEnabled;
    }

    /**
     * Leaves select mode and unticks every row, folded or not; setChecked does the redraw.
     */
    public void cancelSelectMode() {
        selectMode = false;
        deselectAll();
    }

    public void selectAll() {
        setChecked(true);
    }

    public void deselectAll() {
        setChecked(false);
    }

    private void setChecked(boolean checked) {
        for (InvoiceItemTypeOne row : getInvoiceItems()) {
            row.checked = checked;
        }
        notifyDataSetChanged();
    }

    /** Price and tax together (TotalTaxPrice) of the ticked invoices. */
    public BigDecimal getTotalAmount() {
        // A missing price counts as zero, and with nothing ticked the sum is zero.
        BigDecimal sum = BigDecimal.ZERO;
        for (ExpandableInvoiceItem row : getSelectedNodes()) {
            sum = sum.add(orZero(((InvoiceItemTypeOne) row).model.TotalTaxPrice));
        }
        return sum;
    }

    /** Amount before tax of the ticked invoices. */
    public BigDecimal getSelectedAmount() {
        BigDecimal sum = BigDecimal.ZERO;
        for (ExpandableInvoiceItem row : getSelectedNodes()) {
            sum = sum.add(orZero(((InvoiceItemTypeOne) row).model.Amount));
        }
        return sum;
    }

    /**
     * The tax is the difference of two sums over the same ticked rows. For example, 106.00 minus
     * 100.00 gives 6.00.
     */
    public BigDecimal getTotalTax() {
        return getTotalAmount().subtract(getSelectedAmount());
    }

    private static BigDecimal orZero(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }

    public void setKeyword(String keyword) {
        // Null becomes empty, which switches convert back to the plain binding.
        this.keyword = keyword == null ? "" : keyword;
        notifyDataSetChanged();
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setOperateEnabled(boolean operateEnabled) {
        this.operateEnabled = operateEnabled;
        // Turning operations off also leaves select mode, but any ticks already set stay on their
        // rows.
        if (!operateEnabled) selectMode = false;
    }

    /** Same as setOperateEnabled: false keeps the rows from being ticked. */
    public void setSelectable(boolean selectable) {
        setOperateEnabled(selectable);
    }

    public void setAllowCheck(boolean allowCheck) {
        setOperateEnabled(allowCheck);
    }

    /** Months stay folded until expandAll() is called; callers turn it off where it may be on. */
    public boolean getAutoExpand() {
        return autoExpand;
    }

    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    /**
     * Only stores the flag that getAutoExpand returns; it expands nothing by itself.
     */
    public void setExpandAll(boolean expandAll) {
        setAutoExpand(expandAll);
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionChangedListener = listener;
    }
}
