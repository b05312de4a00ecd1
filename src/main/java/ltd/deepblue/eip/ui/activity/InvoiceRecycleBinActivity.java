/*
 * Shows the user's deleted invoices in a swipe-to-refresh list, lets the user empty the whole bin,
 * and offers static helpers that delete or restore chosen invoices by id. Each successful change
 * posts a ValueHolder carrying a RecycleBinChangedEvent on EventBus. This screen subscribes on the
 * main thread and reloads through loadInvoices, so the helpers refresh it even when other screens
 * call them. initRecyclerView uses the adapter and list created in initViews, so initViews has to
 * run first.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.databinding.ActivityRecycleBin1Binding;
import ltd.deepblue.eip.event.holder.RecycleBinChangedEvent;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.api2.InvoiceApi2;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.database.InvoiceQuery;
import ltd.deepblue.eip.http.request.NewDeleteInvoicesRequest;
import ltd.deepblue.eip.http.request.builder.NewDeleteInvoicesRequestBuilder;
import ltd.deepblue.eip.http.request.invoice.RestoreInvoicesRequest;
import ltd.deepblue.eip.http.request.invoice.builder.GetDeleteInvoicesRequestBuilder;
import ltd.deepblue.eip.http.request.invoice.builder.RestoreInvoicesRequestBuilder;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.http.response.invoice.GetInvoicesResponse;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeThree;
import ltd.deepblue.eip.ui.adapter.decoration.DividerDecoration;
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceAdapter;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.view.dialog.DialogBuilder;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 回收站
 */
@Route(path = "/App/RecyclerBin")
public class InvoiceRecycleBinActivity extends DataBindingActivity<ActivityRecycleBin1Binding> {
    /**
     * The same list object is given to the adapter and later to setNewData; loadInvoices clears
     * and refills it in place rather than replacing it.
     */
    private List<ExpandableInvoiceItem> invoices;
    private InvoiceAdapter invoiceAdapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_bin1;
    }

    @Override
    protected void initViews() {
        super.initViews();
        invoices = new ArrayList<>();
        invoiceAdapter = new InvoiceAdapter(invoices);
        // The adapter shows this view in place of rows whenever the list is empty.
        View emptyView = View.inflate(this, R.layout.view_no_invoice_data, null);
        TextView textview = emptyView.findViewById(R.id.textview);
        textview.setText(R.string.eip_no_invoice_data);
        invoiceAdapter.setEmptyView(emptyView);
    }

    /**
     * 初始化
     */
    @Override
    public void initData() {
        initTopBarWithTitle();
        initRecyclerView();

        // 搜索按钮点击
        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 搜索推荐界面
                ARouter.getInstance().build("/App/RecyclerBinSearch").navigation();
            }
        });

        // 清空按钮点击
        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm action runs deleteAllInvoices. The second setRightButton call sets
                // the button's text and colour from resources.
                DialogBuilder builder = new DialogBuilder(v.getContext());
                builder.setMessage(getResources().getString(R.string.eip_is_clear_recyclebin));
                builder.setRightButton(getResources().getString(R.string.eip_empty), v1 -> {
                    deleteAllInvoices();
                });

                builder.setRightButton(R.string.eip_dialog_right_2, R.color.dialog_right_2);
                builder.create().show();
            }
        });

        // 多选按钮点击
        binding.multiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard request = ARouter.getInstance().build("/App/RecyclerBinMulti");
                request.withInt("position", -1);
                // Zero enter and exit animations open the multi-select screen with no transition.
                request.withTransition(0, 0);
                request.navigation();
            }
        });

        // The first load runs with the spinner that initRecyclerView has already turned on.
        loadInvoices();
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        ActivityRecycleBin1Binding include = binding;

        recyclerView = include.recyclerView;
        refreshLayout = include.refreshLayout;
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                               @Override
                                               public void onRefresh() {
                                                   loadInvoices();
                                               }
                                           }
        );
        recyclerView.setAdapter(invoiceAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerDecoration());

        // The spinner is switched on for the first load; onFinished in loadInvoices turns it off.
        refreshLayout.setRefreshing(true);
    }

    /**
     * 获取已删除的发票
     */
    public void loadInvoices() {
        Observable<GetInvoicesResponse> observable = InvoiceQuery.loadDeletedInvoices(new GetDeleteInvoicesRequestBuilder().PageName(tag).build());
        BaseObserver<GetInvoicesResponse> observer = new BaseObserver<GetInvoicesResponse>() {
            @Override
            public void onSuccess(GetInvoicesResponse response) {
                // Each returned entry is wrapped with its index in the response as the item
                // position, so three entries get 0, 1 and 2. Data and DataList are read directly
                // from the response.
                invoices.clear();
                for (int i = 0; i < response.Data.DataList.size(); i++) {
                    InvoiceItemTypeThree invoice = new InvoiceItemTypeThree(response.Data.DataList.get(i), i);
                    invoices.add(invoice);
                }
                invoiceAdapter.setNewData(invoices);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                refreshLayout.setRefreshing(false);
            }
        };
        // Registering the subscription through addSubscription ties the request to this activity.
        addSubscription((BaseObserver) observable.compose(LoginTransformers.ioToMainTransformer()).subscribeWith(observer));
    }

    /**
     * 删除所有发票
     */
    private void deleteAllInvoices() {
        // 删除发票
        NewDeleteInvoicesRequest requestBody = new NewDeleteInvoicesRequestBuilder().IsClear(true).DeleteType(1).build();
        // Clearing the bin sends IsClear(true) and no Ids, whereas the static deleteInvoices sends
        // the chosen Ids.
        LoadingObserver observer = (LoadingObserver) InvoiceApi2.getInvoiceService().deleteInvoices(requestBody)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(new LoadingObserver<ApiResponseBase>(this) {
                    @Override
                    public void onSuccess(ApiResponseBase userInfoResponse) {
                        ToastUtils.getInstance().show(R.string.eip_success);
                        ValueHolder<RecycleBinChangedEvent> holder = new ValueHolder<>();
                        holder.value = new RecycleBinChangedEvent();
                        // Posting the change event makes onEventMainThread on this screen reload
                        // the list.
                        EventBus.getDefault().post(holder);
                    }
                });
        addSubscription(observer);
    }

    /**
     * 接收消息
     *
     * @param valueHolder 回收站操作消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder valueHolder) {
        // Holders with any other value type are ignored.
        if (valueHolder.value instanceof RecycleBinChangedEvent) {
            refreshLayout.setRefreshing(true);
            loadInvoices();
        }
    }

    /**
     * 删除发票
     */
    public static void deleteInvoices(Context startActivity, List<String> invoiceIds) {
        // The static helpers are not registered with addSubscription. The LoadingObserver is built
        // from the given Context, and each success posts the same change event so an open recycle
        // bin reloads.
        NewDeleteInvoicesRequest requestBody = new NewDeleteInvoicesRequestBuilder().Ids(invoiceIds).DeleteType(1).build();
        Observable<ApiResponseBase> observable = InvoiceApi2.getInvoiceService().deleteInvoices(requestBody);
        LoadingObserver<ApiResponseBase> observer = new LoadingObserver<ApiResponseBase>(startActivity) {
            @Override
            public void onSuccess(ApiResponseBase response) {
                ToastUtils.getInstance().show(R.string.eip_success);
                ValueHolder<RecycleBinChangedEvent> holder = new ValueHolder<>();
                holder.value = new RecycleBinChangedEvent();
                EventBus.getDefault().post(holder);
            }
        };
        observable.compose(LoginTransformers.loginResultTransformer()).subscribeWith(observer);
    }

    /**
     * 还原发票
     */
    public static void restoreInvoices(Context startActivity, List<String> invoiceIds) {
        // Follows the same flow as deleteInvoices but calls the restore endpoint with the chosen
        // ids.
        RestoreInvoicesRequest requestBody = new RestoreInvoicesRequestBuilder().Ids(invoiceIds).build();
        Observable<ApiResponseBase> observable = InvoiceApi2.getInvoiceService().restoreInvoices(requestBody);
        LoadingObserver<ApiResponseBase> observer = new LoadingObserver<ApiResponseBase>(startActivity) {
            @Override
            public void onSuccess(ApiResponseBase response) {
                ToastUtils.getInstance().show(R.string.eip_success);
                ValueHolder<RecycleBinChangedEvent> holder = new ValueHolder<>();
                holder.value = new RecycleBinChangedEvent();
                EventBus.getDefault().post(holder);
            }
        };
        observable.compose(LoginTransformers.loginResultTransformer()).subscribeWith(observer);
    }
}
