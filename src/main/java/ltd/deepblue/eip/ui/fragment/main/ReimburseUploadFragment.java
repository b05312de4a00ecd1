/*
 * Lists the user's invoices for upload to the first enterprise the user is bound to, lets the user
 * select some, and submits their ids. initListeners builds the adapter and views, then
 * loadVendorEnterprises handles a cached enterprise response followed by the network one; each
 * non-empty response picks the first enterprise and triggers fetchInvoices. Every invoice query
 * goes through createInvoiceObserver. Its success path rebuilds the list in handleInvoiceList and
 * keeps earlier checked states, and its finish path refreshes the summary bar. updateSummary keeps
 * the selectedInvoices field in step with the adapter's selection, and the submit button reads
 * that field.
 */
package ltd.deepblue.eip.ui.fragment.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.bus.event.InvoiceChangedEvent;
import ltd.deepblue.eip.event.message.RefreshInvoicesEvent;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.databinding.FragmentReimburseUploadBinding;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.api2.VendorApi;
import ltd.deepblue.eip.api2.InvoiceApi2;
import ltd.deepblue.eip.database.PageCache;
import ltd.deepblue.eip.database.InvoiceQuery;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.LoginRequiredClickListener;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.database2.SyncDataUtils;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.vender.EnterpriseConfig;
import ltd.deepblue.eip.http.model.VenderEnterprise;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.base.BaseRequest;
import ltd.deepblue.eip.http.request.invoice.GetInvoicesRequest;
import ltd.deepblue.eip.http.requestmodel.GetVendorUserBindEnterprisesResponse;
import ltd.deepblue.eip.http.requestmodel.SubmitInvoicesRequest;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.http.response.invoice.GetInvoicesResponse;
import ltd.deepblue.eip.ui.activity.MainActivity;
import ltd.deepblue.eip.ui.activity.QRCodeScanActivity;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeOne;
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceAdapter;
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceActions;
import ltd.deepblue.eip.ui.adapter.decoration.InvoiceItemDecoration2;
import ltd.deepblue.eip.ui.fragment.base.DataBindingFragment;
import ltd.deepblue.wallet.R;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReimburseUploadFragment extends DataBindingFragment<FragmentReimburseUploadBinding> {

    private ImageView deselectAllIcon, selectAllIcon;
    private TextView selectedAmountText;
    private TextView totalAmountText;
    private Button submitButton;
    private InvoiceAdapter invoiceAdapter;
    private RecyclerView invoiceRecyclerView;
    private List<ExpandableInvoiceItem> invoiceItems;
    /**
     * Snapshot of the adapter's selected nodes, rebuilt from scratch by updateSummary; the submit
     * button and handleInvoiceList read this rather than the adapter.
     */
    CopyOnWriteArrayList<ExpandableInvoiceItem> selectedInvoices = new CopyOnWriteArrayList<>();
    /**
     * One request object is reused by every invoice query and retry, so the filters set in the
     * constructor apply to all of them.
     */
    private GetInvoicesRequest invoicesRequest;
    /**
     * First bound enterprise from the latest non-empty enterprise response; submitInvoices reads
     * its EnterpriseId, and it stays null until such a response arrives.
     */
    private VenderEnterprise enterprise;
    private String vendorId;
    /**
     * Set after a failed invoice query so that the retry in onError happens at most once until a
     * query succeeds again.
     */
    private boolean invoiceRetried;

    private LinearLayout contentLayout;


    public ReimburseUploadFragment() {
        // Fixes the query filters once: property "1", status 0, sort mode 1, and a page name
        // tagging requests from this screen.
        invoicesRequest = new GetInvoicesRequest();
        invoicesRequest.setInvoiceProperty("1");
        invoicesRequest.setInvoiceStatus(0);
        invoicesRequest.setSortMode(1);
        invoicesRequest.PageName = ReimburseUploadFragment.class.getSimpleName();
    }

    private void updateListState() {
        // Hides the summary bar when the adapter has no invoice items and shows it otherwise,
        // turns select mode back on, redraws every row and recomputes the summary; it returns
        // early before initListeners has created the adapter.
        if (invoiceAdapter ==null){
            return;
        }
        if (invoiceAdapter.getInvoiceItems().isEmpty()) {
            // 显示无数据状态
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
        }
        invoiceAdapter.setSelectMode(true);
        invoiceAdapter.notifyDataSetChanged();
        updateSummary();
    }

    @NonNull
    private BaseObserver<GetInvoicesResponse> createInvoiceObserver() {
        // Each call returns a fresh observer, so every query and its retry get their own
        // subscription while sharing the retry flag and the item list.
        return new BaseObserver<GetInvoicesResponse>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected void onFinished() {
                super.onFinished();

                updateListState();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // A failed query is reissued once, and only while a token exists. Otherwise the
                // list keeps its last contents.
                if (SessionCache.getInstance().hasToken() && !invoiceRetried) {
                    invoiceRetried = true;
                    requestInvoices(invoicesRequest);
                }
            }

            @Override
            public void onSuccess(GetInvoicesResponse response) {
                Logger.i("fragment", "getObserver") ;
                // Clearing the flag lets a later failure get its own single retry.
                invoiceRetried = false;
                handleInvoiceList(response.Data.DataList);
            }
        };
    }

    private void fetchInvoices() {
        Logger.i("fragment", "fetch") ;
        // Without a token no query is made; unlike requestInvoices, this path wraps the query in
        // SyncDataUtils.syncWithRetry.
        if (!SessionCache.getInstance().hasToken()) {
            return;
        }
        addDisposable(SyncDataUtils.syncWithRetry(InvoiceQuery.queryInvoicesByRequest(invoicesRequest))
                .subscribeWith(createInvoiceObserver()));
    }


    public static ReimburseUploadFragment newInstance() {
        ReimburseUploadFragment fragment = new ReimburseUploadFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 修改默认企业
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeVendorEnterpriseEvent(EnterpriseConfig configEvent) {
        // Reloading the enterprises also refetches the invoices, because handleEnterpriseResponse
        // calls fetchInvoices for a non-empty response.
        loadVendorEnterprises();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reimburse_upload;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i("fragment", "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i("fragment", "onDestroy" + invoiceItems.size());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.i("fragment", "onDestroyView" + invoiceItems.size());
    }

    /**
     * 请求票据列表数据
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder valueHolder) {
        // This fragment posts RefreshInvoicesEvent itself after a successful submit, while the
        // sync that brings the submitted invoices' new state is still running: the sync's
        // InvoiceChangedEvent reloads the list once that state is stored.
        if (valueHolder.value instanceof RefreshInvoicesEvent || valueHolder.value instanceof InvoiceChangedEvent) {
            requestInvoices(invoicesRequest);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        Logger.i("fragment", "onPause" + invoiceItems.size());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i("fragment", "onResume" + invoiceItems.size());
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.i("fragment", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.i("fragment", "onStop" + invoiceItems.size());
    }

    private void bindViews() {
        // The summary bar starts visible; updateListState and handleInvoiceList hide it later when
        // the list is empty.
        contentLayout = binding.llSummary;
        contentLayout.setVisibility(View.VISIBLE);
        totalAmountText = binding.tvTotalAmount;
        selectedAmountText = binding.tvSelectedAmount;
        submitButton = binding.btnSubmit;
        deselectAllIcon = binding.ivDeselectAll;
        selectAllIcon = binding.ivSelectAll;

        deselectAllIcon.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View v) {
                // Both select buttons change the adapter directly and then call updateSummary,
                // which swaps which of the two icons is shown.
                invoiceAdapter.deselectAll();
                updateSummary();
                MobclickAgent.onEvent(getActivity(),"click","发票-取消全选");
            }
        });

        selectAllIcon.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View v) {
                invoiceAdapter.selectAll();
                updateSummary();
                MobclickAgent.onEvent(getActivity(),"click","发票-全选");
            }
        });
        submitButton.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View v) {
                // Reads the selectedInvoices snapshot, not the adapter, so it relies on
                // updateSummary having run after the last selection change.
                if (selectedInvoices.size() == 0) {
                    ToastUtils.getInstance().show(R.string.eip_select_invoice_first);
                    return;
                }
                // Turns the selected rows back into their invoice models and then into the id list
                // the submit request carries.
                List<String> invoiceIds = InvoiceActions
                        .getInstance()
                        .getInvoiceIds(InvoiceActions
                                .getInstance()
                                .toInvoiceModels(selectedInvoices));

                submitInvoices(invoiceIds);

            }
        });
    }

    private void showEmptyView() {
        // Registers this layout as the adapter's empty view, shown in place of rows when it holds
        // no items.
        View emptyView = View.inflate(this.activity, R.layout.view_no_reimburse_upload_invoice_data, null);
        invoiceAdapter.setEmptyView(emptyView);
        invoiceAdapter.notifyDataSetChanged();

    }

    //更新底部框
    private void updateSummary() {
        // The snapshot is cleared and refilled rather than patched, so rows deselected anywhere
        // drop out of it.
        selectedInvoices.clear();
        selectedInvoices.addAll(invoiceAdapter.getSelectedNodes());
        if (selectedInvoices.size() > 0) {
            // Submit is enabled only with at least one selection, and its label carries the count,
            // e.g. three selected gives 提交(3).
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
        submitButton.setText(String.format("提交(%d)", selectedInvoices.size()));
        // Both amounts come from the adapter and are printed without exponent notation after the
        // yuan sign.
        totalAmountText.setText("￥" + invoiceAdapter.getTotalAmount().toPlainString());
        selectedAmountText.setText("￥" + invoiceAdapter.getSelectedAmount().toPlainString());
        // When every selectable row is selected only the deselect-all icon shows: 3 selectable
        // with 3 selected shows deselect, 3 with 2 shows select. An empty list gives 0 == 0, so
        // the deselect icon shows then too.
        if (invoiceAdapter.getSelectableItems().size() == invoiceAdapter.getSelectedNodes().size()) {
            deselectAllIcon.setVisibility(View.VISIBLE);
            selectAllIcon.setVisibility(View.INVISIBLE);
        } else {
            deselectAllIcon.setVisibility(View.INVISIBLE);
            selectAllIcon.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initListeners() {
        MainActivity mainActivity;
        try {
            // When the host is not a MainActivity the cast throws and the application's main
            // activity is used instead.
            mainActivity = (MainActivity) activity;
        } catch (Exception exception) {
            mainActivity = App.getInstance().getMainActivity();
        }

        invoiceRecyclerView = binding.rvInvoices;

        // The adapter is built on this same list, which handleInvoiceList later clears and refills
        // in place.
        invoiceItems = new ArrayList<>();
        invoiceAdapter = new InvoiceAdapter(invoiceItems, ReimburseUploadFragment.class.getSimpleName());
        invoiceAdapter.setSelectMode(true);
        showEmptyView();
        invoiceRecyclerView.setAdapter(invoiceAdapter);
        //发票间的分割线
        invoiceRecyclerView.addItemDecoration(new InvoiceItemDecoration2());
        // Any selection change made through the rows reaches updateSummary, keeping the snapshot
        // and bottom bar current.
        invoiceAdapter.setOnSelectionChangedListener(() -> updateSummary());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 每个item占用2个span单元格，即一行只有一个item
                return 2;
            }
        });

        invoiceRecyclerView.setLayoutManager(layoutManager);
        binding.titleBar.setBackgroundDividerEnabled(false);
        // Both scan buttons open the same reimbursement scan.
        binding.scanButton.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View v) {
                QRCodeScanActivity.startScanForReimburse(getActivity(), true);
            }
        });

        binding.secondScanButton.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View v) {
                QRCodeScanActivity.startScanForReimburse(getActivity(), true);
            }
        });
        // bindViews must run before loadVendorEnterprises, because its response leads to
        // fetchInvoices and updateSummary, which use the views bound there.
        bindViews();
        loadVendorEnterprises();

    }

    /**
     * 返回选中的数据
     */
    public List<ExpandableInvoiceItem> getSelectedInvoices() {
        // Copies the snapshot and drops duplicates through a HashSet, so the returned order is not
        // the selection order.
        List<ExpandableInvoiceItem> data = new ArrayList<>();
        data.addAll(selectedInvoices);
        Set<ExpandableInvoiceItem> result = new HashSet<>(data);
        data.clear();
        data.addAll(result);
        return data;
    }

    /**
     * 处理绑定企业的数据
     */
    private void handleEnterpriseResponse(GetVendorUserBindEnterprisesResponse enterpriseResponse) {

        // Work is posted to the main thread so this method can be called both from the cache
        // callback in loadVendorEnterprises and from the network observer.
        AppUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // A null response, null data or an empty list shows the no-enterprise layout;
                // otherwise the first enterprise becomes current. When the cached and network
                // responses are both non-empty, invoices are fetched twice.
                if (enterpriseResponse != null && enterpriseResponse.Data != null && enterpriseResponse.Data.size() > 0) {
                    binding.noEnterpriseLayout.setVisibility(View.GONE);
                    binding.enterpriseLayout.setVisibility(View.VISIBLE);
                    vendorId = enterpriseResponse.VendorId;
                    List<VenderEnterprise> data = enterpriseResponse.Data;
                    ReimburseUploadFragment.this.enterprise = data.get(0);
                    setTitle(enterprise.EnterpriseName);
                    fetchInvoices();
                } else {
                    setTitle("报销上传");
                    binding.noEnterpriseLayout.setVisibility(View.VISIBLE);
                    binding.enterpriseLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 提交票据
     */
    private void submitInvoices(List<String> invoiceIds) {

        // Sends the selected ids with the vendor id and enterprise id taken from the latest
        // non-empty enterprise response.
        SubmitInvoicesRequest submitInvoicesRequest = new SubmitInvoicesRequest();
        submitInvoicesRequest.setInvoiceIds(invoiceIds);
        submitInvoicesRequest.setVendorId(vendorId);
        submitInvoicesRequest.setEnterpriseId(enterprise.EnterpriseId);
        LoadingObserver<ApiResponseBase> submitObserver = new LoadingObserver<ApiResponseBase>(App.getInstance().getCurrentActivity()) {
            @Override
            protected void showToast(String errorMessage) {
                super.showToast(errorMessage);
            }

            @Override
            public void onSuccess(ApiResponseBase response) {
                // A background sync starts and the selection and summary are cleared before the
                // reload that the posted event triggers.
                SyncDataUtils.syncInBackground();
                if (invoiceAdapter != null) {
                    invoiceAdapter.deselectAll();
                    updateSummary();
                }
                toastUtils.show(R.string.eip_success);

                ValueHolder<RefreshInvoicesEvent> eventHolder = new ValueHolder<>();
                RefreshInvoicesEvent refreshEvent = new RefreshInvoicesEvent();
                eventHolder.value = refreshEvent;
                EventBus.getDefault().post(eventHolder);
            }
        };
        LoadingObserver<ApiResponseBase> disposableObserver = InvoiceApi2.getInvoiceService()
                .submitInvoices(submitInvoicesRequest)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(submitObserver);


        addDisposable(disposableObserver);
    }


    /**
     * Queries with the shared request, with no token check and no sync wrapper; the retry and both
     * event-bus reloads use it, and results land in createInvoiceObserver.
     */
    private synchronized void requestInvoices(GetInvoicesRequest request) {

        BaseObserver<GetInvoicesResponse> disposable = InvoiceQuery.queryInvoicesByRequest(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(createInvoiceObserver());
        addDisposable(disposable);

    }

    public void setTitle(String title) {
        binding.titleBar.setTitle(title);
    }

    private void loadVendorEnterprises() {
        // On subscribe the response saved under the page key is handled first, and each network
        // response is then saved under the same key, so the next load starts from the latest one.
        BaseObserver<GetVendorUserBindEnterprisesResponse> enterprisesResponseBaseObserver = VendorApi.getService()
                .getUserBindEnterprises(new BaseRequest())
                .doOnSubscribe(disposable -> {
                   GetVendorUserBindEnterprisesResponse enterpriseResponse = GsonUtils.fromJsonSafely(PageCache.loadPage("ReimburseUploadFragment"), GetVendorUserBindEnterprisesResponse.class);
                   handleEnterpriseResponse(enterpriseResponse);
                })
                .doAfterNext(enterpriseResponse -> PageCache.savePage("ReimburseUploadFragment", GsonUtils.toJson3(enterpriseResponse)))
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<GetVendorUserBindEnterprisesResponse>() {

                    @Override
                    public void onSuccess(GetVendorUserBindEnterprisesResponse enterpriseResponse) {
                       handleEnterpriseResponse(enterpriseResponse);
                    }


                    @Override
                    protected void showToast(String errorMessage) {
                        super.showToast(errorMessage);
                        Logger.e("GetVendorUserBindEnterprisesResponse",errorMessage);
                    }
                });


        addDisposable(enterprisesResponseBaseObserver);

    }

    private void handleInvoiceList(List<InvoiceItemModel> data) {
            // The list shared with the adapter is rebuilt from the response, and each item gets
            // its position i.
            invoiceItems.clear();

            for (int i = 0; i < data.size(); i++) {
                InvoiceItemModel invoiceItemModel = data.get(i);
                InvoiceItemTypeOne invoiceItem = new InvoiceItemTypeOne(invoiceItemModel, i);

                //将已选择的票据添加进入
                List<ExpandableInvoiceItem> selectedInvoices = getSelectedInvoices();
                for (ExpandableInvoiceItem selectedInvoice : selectedInvoices) {
                    String id = ((InvoiceItemTypeOne) selectedInvoice).model.Id;
                    if (id.equals(invoiceItem.model.Id)) {
                        invoiceItem.checked = ((InvoiceItemTypeOne) selectedInvoice).checked;
                    }
                }

                invoiceItems.add(invoiceItem);
            }
            invoiceAdapter.setNewData(invoiceItems);
            //默认展示所有票据

            invoiceAdapter.expandAll();

            //没数据的情况
            if (invoiceAdapter.getInvoiceItems().isEmpty()) {

                // With no items the adapter selection and the selectedInvoices field are both
                // emptied and the summary bar is hidden; updateSummary is not called on this path.
                invoiceAdapter.deselectAll();

                selectedInvoices.clear();

                contentLayout.setVisibility(View.GONE);
            } else {
                // For a non-empty list the summary is recomputed from the restored selection.
                updateSummary();

                contentLayout.setVisibility(View.VISIBLE);

            }


    }

}
