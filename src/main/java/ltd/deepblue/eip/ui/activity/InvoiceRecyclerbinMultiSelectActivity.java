/*
 * Lets the user pick invoices from the recycle bin's cached list and restore or permanently delete
 * them on the server. initViews injects position, wraps each cached model in an
 * InvoiceItemTypeFour whose checked flag marks selection, and builds the adapter. initData then
 * wires the top bar, list and bottom menu to those objects, so initViews must run first.
 * Select-all and cancel flip every flag, and an adapter observer recomputes the title count and
 * which of the two buttons shows. Restore and delete confirm in a dialog and send the checked ids,
 * and an InvoiceItemsCachedEvent reloads the list from the cache.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.orhanobut.logger.Logger;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.NewDeleteInvoicesRequest;
import ltd.deepblue.eip.http.request.builder.NewDeleteInvoicesRequestBuilder;
import ltd.deepblue.eip.http.request.invoice.RestoreInvoicesRequest;
import ltd.deepblue.eip.http.request.invoice.builder.RestoreInvoicesRequestBuilder;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.databinding.RecycleBinBaseBinding;
import ltd.deepblue.eip.api2.InvoiceApi2;
import ltd.deepblue.eip.event.InvoiceItemsCachedEvent;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeFour;
import ltd.deepblue.eip.ui.adapter.decoration.ListItemDecoration;
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceAdapter;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.view.bottomNavigatorView.BottomNavigatorView;
import ltd.deepblue.eip.view.dialog.DialogBuilder;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/App/RecyclerBinMulti")
public class InvoiceRecyclerbinMultiSelectActivity extends DataBindingActivity<RecycleBinBaseBinding> {
    /**
     * Holds only InvoiceItemTypeFour entries, because both places that fill it add only that type;
     * the casts in the click handlers, countSelected and getSelectedItems rely on this, and
     * onEventMainThread refills this same instance.
     */
    private List<ExpandableInvoiceItem> items;
    private InvoiceAdapter adapter;
    private RecyclerView recyclerView;
    private QMUITopBar selectionTopBar;
    private View selectAllView;
    private View cancelView;

    /**
     * Index to pre-check and scroll to, set from the "position" extra by injection; -1 means no
     * item.
     */
    int position = -1;

    @Override
    protected void initViews() {
        super.initViews();
        // Has to come before the check below, because injection is what sets position.
        ARouter.getInstance().inject(this);

        // The cache key is InvoiceRecycleBinActivity's simple class name, and onEventMainThread
        // reads the same key.
        String source = InvoiceRecycleBinActivity.class.getSimpleName();
        List<InvoiceItemModel> data = SessionCache.getInstance().getInvoiceItems(source);

        items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // The second argument is the item's index in the cached list.
            InvoiceItemTypeFour item = new InvoiceItemTypeFour(data.get(i), i);
            items.add(item);
        }
        // A non-negative position must be below the cached list size; for example, position 2
        // pre-checks the third invoice.
        if (position >= 0) {
            InvoiceItemTypeFour item = (InvoiceItemTypeFour) items.get(position);
            item.checked = true;
            items.set(position, item);
        }
        adapter = new InvoiceAdapter(items, source);
        adapter.setNewData(items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_recycler_bin_multi_select;
    }

    @Override
    public void initData() {
        Logger.d("test", position);

        RecycleBinBaseBinding b = binding;
        selectionTopBar = b.topBar;
        recyclerView = b.recyclerView;

        selectionTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Checks every item, and the explicit button swap matches what updateTitle then sets once
        // notifyDataSetChanged reaches the observer.
        selectAllView = selectionTopBar.addRightTextButton("全选", QMUIViewHelper.generateViewId());
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ExpandableInvoiceItem item : items) {
                    InvoiceItemTypeFour item4 = (InvoiceItemTypeFour) item;
                    item4.checked = true;
                }
                adapter.notifyDataSetChanged();
                cancelView.setVisibility(View.VISIBLE);
                selectAllView.setVisibility(View.GONE);
            }
        });

        // Unchecks every item and swaps back to 全选, after which the observer sets the title to a
        // count of 0.
        cancelView = selectionTopBar.addRightTextButton("取消", QMUIViewHelper.generateViewId());
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ExpandableInvoiceItem item : items) {
                    InvoiceItemTypeFour item4 = (InvoiceItemTypeFour) item;
                    item4.checked = false;
                }
                adapter.notifyDataSetChanged();
                cancelView.setVisibility(View.GONE);
                selectAllView.setVisibility(View.VISIBLE);
            }
        });

        // Only 全选 shows at first, and the buttons follow the count again only after the adapter
        // next notifies.
        cancelView.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ListItemDecoration());
        recyclerView.scrollToPosition(position);
        // Any full or range change notification refreshes the title and buttons; flag changes made
        // without notifying the adapter leave them stale.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateTitle();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                updateTitle();
            }
        });

        // Set directly because the observer fires only on later notifications; for example,
        // opening with position 0 gives a count of 1.
        int sel = countSelected();
        selectionTopBar.setTitle(String.format(getString(R.string.eip_TitleInvoiceSelectedCount), sel));

        b.menuView.setOnBottomNavigatorViewItemClickListener(new BottomNavigatorView.OnItemClickListener() {
            @Override
            public void onItemClick(int index, View view) {
                switch (index) {
                    case 0/*还原*/:
                        restoreSelected();
                        break;
                    case 1/*删除*/:
                        deleteSelected();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Walks the list through a raw-type cast, so an entry of another type would throw
     * ClassCastException.
     */
    private int countSelected() {
        int sel = 0;
        for (InvoiceItemTypeFour item : (List<InvoiceItemTypeFour>) (List) items) {
            if (item.checked) {
                sel++;
            }
        }
        return sel;
    }

    /**
     * Returns the models of checked items in list order, or an empty list when none is checked,
     * which both actions answer with a select-first toast.
     */
    private List<InvoiceItemModel> getSelectedItems() {
        List<InvoiceItemModel> selItems = new ArrayList<>();
        for (InvoiceItemTypeFour item : (List<InvoiceItemTypeFour>) (List) items) {
            if (item.checked) {
                selItems.add(item.model);
            }
        }
        return selItems;
    }

    // Shows the selected count and offers "cancel" once every item is selected
    private void updateTitle() {
        int sel = countSelected();
        selectionTopBar.setTitle(String.format(getString(R.string.eip_TitleInvoiceSelectedCount), sel));
        // An empty list gives 0 == 0, so cancel shows even with nothing selected; with 5 items and
        // 4 checked, 全选 shows instead.
        if (sel == items.size()) {
            cancelView.setVisibility(View.VISIBLE);
            selectAllView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.GONE);
            selectAllView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The selection is captured before the dialog opens, and ids are built from it only when the
     * right button's listener runs, which is the only path here that sends a request.
     */
    public void deleteSelected() {
        List<InvoiceItemModel> data = getSelectedItems();
        if (data.size() == 0) {
            toastHelper.show(R.string.eip_select_invoice_first);
            return;
        }
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setTitle(getResources().getString(R.string.eip_delete_tips_selected));
        dialog.setRightListener(view -> {
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                ids.add(data.get(i).getId());
            }
            // The activity itself serves as the LoadingObserver's context.
            deleteInvoices(this, ids);
        });
        dialog.create().show();
    }

    /**
     * Follows the same flow as deleteSelected, but with a restore prompt and a call to
     * restoreInvoices.
     */
    public void restoreSelected() {
        List<InvoiceItemModel> data = getSelectedItems();
        if (data.size() == 0) {
            toastHelper.show(R.string.eip_select_invoice_first);
            return;
        }
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setTitle(getResources().getString(R.string.eip_is_restore_invoice));
        dialog.setRightListener(view -> {
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                ids.add(data.get(i).getId());
            }
            restoreInvoices(this, ids);
        });
        dialog.create().show();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animation resources turns off the exit transition.
        overridePendingTransition(0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder event) {
        // An InvoiceItemsCachedEvent rebuilds the list from the cache, which clears every check mark.
        // The resulting notifyDataSetChanged refreshes the title through the observer.
        if (event.value instanceof InvoiceItemsCachedEvent) {
            items.clear();

            String source = InvoiceRecycleBinActivity.class.getSimpleName();
            List<InvoiceItemModel> data = SessionCache.getInstance().getInvoiceItems(source);

            for (int i = 0; i < data.size(); i++) {
                InvoiceItemTypeFour item = new InvoiceItemTypeFour(data.get(i), i);
                items.add(item);
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return false;
    }

    /**
     * 回收站彻底删除发票
     */
    public void deleteInvoices(Context context, List<String> ids) {
        // Sends every id in one request with DeleteType 1, whereas deleteTitle in the title detail
        // screen sends 0.
        NewDeleteInvoicesRequest request = new NewDeleteInvoicesRequestBuilder()
                .Ids(ids)
                .DeleteType(1)
                .build();
        // The call passes through the login transformer into a LoadingObserver on the given
        // context; success only shows a toast, and this method leaves items untouched.
        LoadingObserver<ApiResponseBase> observer = InvoiceApi2.getInvoiceService().deleteInvoices(request)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(new LoadingObserver<ApiResponseBase>(context) {
                    @Override
                    public void onSuccess(ApiResponseBase apiResponseBase) {
                        ToastUtils.getInstance().show(R.string.eip_success);
                    }
                });

        addDisposable(observer);
    }

    /*还原发票*/
    public void restoreInvoices(Context context, List<String> ids) {
        RestoreInvoicesRequest request = new RestoreInvoicesRequestBuilder().Ids(ids).build();
        LoadingObserver<ApiResponseBase> observer = InvoiceApi2.getInvoiceService().restoreInvoices(request)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(new LoadingObserver<ApiResponseBase>(context) {
                    @Override
                    public void onSuccess(ApiResponseBase response) {
                        // Unlike delete, the toast shows the server's Msg text rather than a fixed
                        // string.
                        ToastUtils.getInstance().show(response.Msg);
                    }
                });
        addDisposable(observer);
    }

    @Override
    protected boolean useEventBus() {
        // Opts into EventBus delivery so that onEventMainThread receives ValueHolder posts.
        return true;
    }

}
