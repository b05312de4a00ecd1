/*
 * A selection screen over a cached invoice list: it turns the models cached under pageName into
 * checkable InvoiceItemTypeOne rows and keeps the top bar title and the select-all or cancel
 * toggle in step with the checked count. A bottom menu runs one action at a time on the checked
 * models: edit the purpose note, choose types, open the reimburse page, print preview, the folder
 * dialog, or delete. Updates and deletions go to the server, and on success the screen posts an
 * InvoicesChangedEvent and patches its own rows. initViews must build selectableItems and the
 * adapter before initData wires views to them, and every adapter notifyDataSetChanged call also
 * refreshes the title through a registered observer.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.event.CounterModel;
import ltd.deepblue.eip.bus.event.InvoiceListRefreshEvent;
import ltd.deepblue.eip.bus.event.InvoicesChangedEvent;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.databinding.InvoiceMenuBinding;
import ltd.deepblue.eip.http.model.invoice.InvoiceItem;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.NewDeleteInvoicesRequest;
import ltd.deepblue.eip.http.request.invoice.UpdateInvoicesRequest;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.http.response.invoice.UpdateInvoicesResponse;
import ltd.deepblue.eip.api2.InvoiceApi2;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.timer.InvoiceItemsListener;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeOne;
import ltd.deepblue.eip.ui.adapter.decoration.ListItemDecoration;
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceAdapter;
import ltd.deepblue.eip.ui.fragment.main.InvoiceManageFragment;
import ltd.deepblue.eip.util.InvoiceTypeHelper;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.view.dialog.ConfirmDialog;
import ltd.deepblue.eip.view.dialog.DialogBuilder;
import ltd.deepblue.eip.view.dialog.FolderDialog;
import ltd.deepblue.eip.view.bottomNavigatorView.BottomNavigatorView;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发票多选页面
 */
@Route(path = "/App/InvoiceMulti")
public class InvoiceMultiSelectActivity extends DataBindingActivity<InvoiceMenuBinding> {
    private QMUITopBar selectionTopBar;
    /**
     * Index of the row to pre-check and scroll to on open, taken from the route extras; -1 means
     * none.
     */
    int position = -1;

    private RecyclerView recyclerView;
    private Button selectAllButton;
    private Button cancelButton;
    /**
     * Every element is created as an InvoiceItemTypeOne, and each cast through a raw List below
     * depends on that.
     */
    private List<ExpandableInvoiceItem> selectableItems;
    private InvoiceAdapter adapter;
    /**
     * Key under which SessionCache holds the invoice list for this screen; the refresh event
     * handler can replace it.
     */
    String pageName;
    //选择弹窗
    private FolderDialog selectDialog;

    /*
     * 打开打印预览
     */
    @SuppressLint("CheckResult")
    private void openPrintPreview() {
        List<InvoiceItemModel> list = getSelectedItems();

        if (list.size() == 0) {
            toastUtils.show(R.string.eip_select_invoice_first);
        } else {
            // Sends the checked models to the preview page as an object extra.
            Postcard request = ARouter.getInstance().build("/App/Invoice/PreviewPrintingActivity");
            request.withObject("mSelectedList", list);
            request.navigation(getActivity(), new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    //延迟1秒再把勾选状态删除
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < selectableItems.size(); i++) {
                                InvoiceItemTypeOne item = (InvoiceItemTypeOne) selectableItems.get(i);
                                item.checked = false;
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }, 1 * 1000);
                }
            });

        }
    }

    /**
     * 得到已经选择的发票列表
     */
    private List<InvoiceItemModel> getSelectedItems() {
        // Returns the models behind checked rows in list order, so editing them here changes the
        // same objects the rows display. An empty or all-unchecked list gives an empty result,
        // which every menu action checks before doing anything.
        List<InvoiceItemModel> list = new ArrayList<>();
        for (InvoiceItemTypeOne item : (List<InvoiceItemTypeOne>) (List) selectableItems) {
            if (item.checked) {
                list.add(item.model);
            }
        }
        return list;
    }

    /**
     * 得到已经选择的数量
     */
    private int getSelectedCount() {
        // Counts checked rows with the same raw cast as getSelectedItems, without building a list.
        int count = 0;
        for (InvoiceItemTypeOne item : (List<InvoiceItemTypeOne>) (List) selectableItems) {
            if (item.checked) {
                count++;
            }
        }
        return count;
    }

    private void refreshSelectionState() {
        // Shows cancel only when every row is checked. For example, with 3 rows and 3 checked,
        // cancel shows; with 2 checked, select-all shows. An empty list gives 0 == 0, so cancel
        // shows.
        int count = getSelectedCount();
        selectionTopBar.setTitle(String.format(getString(R.string.eip_TitleInvoiceSelectedCount), count));
        if (count == selectableItems.size()) {
            cancelButton.setVisibility(View.VISIBLE);
            selectAllButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.GONE);
            selectAllButton.setVisibility(View.VISIBLE);
        }
    }

    private void showSelectDialog() {
        // Dismisses an earlier dialog only while it is still on screen; each call then builds a
        // new one from the current selection, with source type 2.
        if (selectDialog != null) {
            if (selectDialog.isShowing()) {
                selectDialog.dismiss();
                selectDialog = null;
            }
        }
        selectDialog = new FolderDialog(InvoiceMultiSelectActivity.this, getSelectedItems());
        selectDialog.setSourceType(2);
        selectDialog.show();
    }

    private void submitReimburse() {
        List<InvoiceItemModel> list = getSelectedItems();
        if (list.size() == 0) {
            toastUtils.show(R.string.eip_select_invoice_first);
        } else {
            // Status 1 means being reimbursed and status 2 means already reimbursed. Any such
            // invoice blocks the submit, and a single-invoice selection gets a message naming its
            // exact status.
            if (containsReimbursing(list)) {//发票:已经在报销中或者已经报销,无法重新报销
                String title = "";
                if (list.size() == 1) {
                    if (list.get(0).getStatus() == 1) {
                        title = "该发票报销中，无法再次提交报销";
                    } else if (list.get(0).getStatus() == 2) {
                        title = "该发票已报销，无法再次提交报销";
                    }
                } else {
                    title = "部分发票报销中/已报销，无法再次提交报销";
                }
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(InvoiceMultiSelectActivity.this);
                builder.setMessage(title);
                builder.setTitle("提示");
                QMUIDialog dialog = builder.addAction("确定", (dialog12, index) ->

                        dialog12.dismiss()).create(R.style.QMUI_Dialog);
                dialog.show();
            } else {
                // Joins ids with commas and no trailing separator. For example, ids a, b and c
                // give "a,b,c".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    sb.append(list.get(i).getId());
                    if (i < list.size() - 1) {
                        sb.append(",");
                    }
                }
                Intent intent = new Intent(this, WebViewActivity.class);
                // The session token and the joined ids are formatted into the H5 route's query
                // string and opened in WebViewActivity.
                intent.putExtra("url", "https://app.example/api/" + String.format("/H5/dist/index.html#/reimburseOrigin?token=%s&invoiceIds=%s",
                        SessionCache.getInstance().getToken(), sb));
                startActivity(intent);
            }

        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must run before pageName and position are read below, because it fills both from the
        // Intent.
        ARouter.getInstance().inject(this);
        List<InvoiceItemModel> list = SessionCache.getInstance().getInvoiceItems(pageName);
        // With no cached list, finish is requested but setup continues with an empty list and
        // position -1, so the adapter and the later view wiring still find non-null data.
        if (null == list) {
            toastUtils.show("数据没有加载完成");
            finish();
            list = new ArrayList<>();
            position = -1;
        }
        selectableItems = new ArrayList<ExpandableInvoiceItem>();
        for (int i = 0; i < list.size(); i++) {
            InvoiceItemTypeOne item = new InvoiceItemTypeOne(list.get(i), i);
            selectableItems.add(item);
        }
        // Pre-checks the row the screen was opened on. The index refers to the cached list order,
        // because rows are built in that order.
        if (position >= 0) {
            InvoiceItemTypeOne item = (InvoiceItemTypeOne) selectableItems.get(position);
            item.checked = true;
            selectableItems.set(position, item);
        }
        adapter = new InvoiceAdapter(selectableItems, pageName);
        // Select mode makes the adapter show rows as checkable.
        adapter.setSelectMode(true);
        adapter.setNewData(selectableItems);

    }

    @Override
    public void initData() {
        Logger.d("selecteSwitch", position);
        selectionTopBar = binding.topBar;
        recyclerView = binding.recyclerView;
        selectionTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Select-all and cancel sit in the same top bar slot, and only one of them is visible at a
        // time.
        selectAllButton = selectionTopBar.addRightTextButton("全选", QMUIViewHelper.generateViewId());
        selectAllButton.setTextColor(getResources().getColor(R.color.Eipwhite));
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (InvoiceItemTypeOne item : (List<InvoiceItemTypeOne>) (List) selectableItems) {
                    item.checked = true;
                }
                adapter.notifyDataSetChanged();
                cancelButton.setVisibility(View.VISIBLE);
                selectAllButton.setVisibility(View.GONE);
            }
        });
        cancelButton = selectionTopBar.addRightTextButton("取消", QMUIViewHelper.generateViewId());
        cancelButton.setTextColor(getResources().getColor(R.color.Eipwhite));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (InvoiceItemTypeOne item : (List<InvoiceItemTypeOne>) (List) selectableItems) {
                    item.checked = false;
                }
                adapter.notifyDataSetChanged();
                cancelButton.setVisibility(View.GONE);
                selectAllButton.setVisibility(View.VISIBLE);
            }
        });
        // Starts hidden; from then on refreshSelectionState decides which button shows.
        cancelButton.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ListItemDecoration());
        // Brings the pre-checked row into view.
        recyclerView.scrollToPosition(position);
        // Ties title and button state to adapter notifications, so a full or ranged change
        // recounts the checked rows.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                refreshSelectionState();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                refreshSelectionState();
            }
        });
        // Sets the first title directly, because the observer has not fired yet at this point.
        int count = getSelectedCount();
        selectionTopBar.setTitle(String.format(getString(R.string.eip_TitleInvoiceSelectedCount), count));
        // The move-to-folder entry of the shared menu view is hidden on this screen.
        View linearLayout = binding.invoiceMenuView.findViewById(R.id.ll_move_folder);
        linearLayout.setVisibility(View.GONE);
        binding.invoiceMenuView.setOnBottomNavigatorViewItemClickListener(new BottomNavigatorView.OnItemClickListener() {
            @Override
            public void onItemClick(int index, View view) {
                // Menu indexes 0 to 5 map in order to purpose, type, reimburse, print, folder
                // dialog and delete; other indexes do nothing.
                switch (index) {
                    case 0:
                        editPurpose();
                        break;
                    case 1:
                        chooseInvoices();
                        break;
                    case 2:
                        submitReimburse();
                        break;
                    case 3:
                        openPrintPreview();
                        break;
                    case 4:
                        checkAndShowDialog();
                        break;
                    case 5:
                        deleteSelected();
                        break;
                }
            }
        });
    }

    /**
     * 有选中发票时显示选择弹窗
     */
    public void checkAndShowDialog() {

        // Opens the folder dialog only when at least one invoice is checked.
        List<InvoiceItemModel> list = getSelectedItems();
        if (list.size() == 0) {
            toastUtils.show(R.string.eip_select_invoice_first);
        } else {
            showSelectDialog();
        }
    }

    /**
     * 编辑用途备注
     */
    public void editPurpose() {
        // The selection is captured once, when the dialog opens, and the save listener uses that
        // snapshot.
        final List<InvoiceItemModel> list = getSelectedItems();
        if (list.size() == 0) {
            toastUtils.show(R.string.eip_select_invoice_first);
        } else {
            View contentView = View.inflate(this, R.layout.dialog_remarks_new1, null);
            EditText ed_remarks = contentView.findViewById(R.id.ed_remarks);

            final DialogBuilder dialogBuilder = new DialogBuilder(this);
            dialogBuilder.setCustomView(contentView);
            dialogBuilder.setTitle("请输入用途备注");
            // Only invoices with status 0 get the new note, but the whole selection is still sent
            // to updateInvoices.
            dialogBuilder.setRightListener(dialog -> {
                String result = ed_remarks.getText().toString().trim();
                for (int i = 0; i < list.size(); i++) {
                    InvoiceItemModel item = list.get(i);
                    if (item.Status == 0) {
                        item.setInvoicePurpose(result);
                    }
                }
                updateInvoices(list);
            });
            ConfirmDialog dlg = dialogBuilder.create();
            dlg.show();
            dlg.setCustomView(ed_remarks);
            // With one invoice, the field is prefilled with its current note and the cursor goes
            // to the end; a multi-selection starts empty.
            if (list.size() == 1) {
                InvoiceItemModel item = list.get(0);
                ed_remarks.setText(item.getInvoicePurpose());
                if (!TextUtils.isEmpty(item.getInvoicePurpose()))
                    ed_remarks.setSelection(item.getInvoicePurpose().length());
            }
        }

    }

    public void chooseInvoices() {
        List<InvoiceItemModel> list = getSelectedItems();
        if (list.size() == 0) {
            toastUtils.show(R.string.eip_select_invoice_first);
        } else {
            // The helper receives the selected models, and the list it hands back in onItemsLoaded
            // is what gets saved; single-item selection callbacks are ignored.
            InvoiceTypeHelper.pickInvoiceTypes(this, list, new InvoiceItemsListener() {
                @Override
                public void onItemsLoaded(List<InvoiceItemModel> list) {
                    updateInvoices(list);
                }

                @Override
                public void onItemSelected(InvoiceItemModel item, boolean selected) {
                }
            });
        }
    }

    public void deleteSelected() {
        final List<InvoiceItemModel> list = getSelectedItems();
        if (list.size() == 0) {
            toastUtils.show(R.string.eip_select_invoice_first);
        } else {
            // The delete goes out only after the user confirms with the right button.
            final DialogBuilder dialogBuilder = new DialogBuilder(this);
            dialogBuilder.setTitle("是否删除该发票?");
            dialogBuilder.setRightButton(R.string.eip_dialog_right_2, R.color.dialog_right_2);
            dialogBuilder.setRightListener(view -> {
                //删除
                if (list.size() > 0) {
                    deleteInvoices(extractIds(list));
                } else {
                    Toast.makeText(getActivity(), R.string.eip_select_invoice_first, Toast.LENGTH_SHORT).show();
                }

            });
            ConfirmDialog dlg = dialogBuilder.create();
            dlg.show();
        }
    }

    /**
     * 屏蔽掉退出的转场动画
     */
    @Override
    public void finish() {
        super.finish();

        // Zero animation resources suppress the exit transition.
        overridePendingTransition(0, 0);

    }

    @Override
    protected boolean shouldAnimateFinish() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_multi_select;
    }

    @Override
    protected boolean useEventBus() {
        // Opts this screen into the event bus, so onEventMainThread receives posted ValueHolder
        // events.
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder value) {
        // A refresh rebuilds the rows from the list cached for InvoiceManageFragment's simple
        // name, replacing pageName, and all checks are lost.
        if (value.value instanceof InvoiceListRefreshEvent) {
            selectableItems.clear();
            pageName = InvoiceManageFragment.class.getSimpleName();
            List<InvoiceItemModel> list = SessionCache.getInstance().getInvoiceItems(pageName);
            for (int i = 0; i < list.size(); i++) {
                InvoiceItemTypeOne item = new InvoiceItemTypeOne(list.get(i), i);
                selectableItems.add(item);
            }
            adapter.notifyDataSetChanged();
        } else if (value.value instanceof CounterModel) {
            CounterModel counterModel = (CounterModel) value.value;
            // Only a counter value of 2 reopens the folder dialog.
            if (counterModel != null && counterModel.count == 2) {
                showSelectDialog();
            }
        }
    }

    /**
     * 判断所选发票是否存在已经在报销中或者已经报销
     */
    private boolean containsReimbursing(List<InvoiceItemModel> list) {
        // Returns true as soon as any invoice has status 1 or 2; an empty list returns false.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStatus() == 1 || list.get(i).getStatus() == 2) {
                return true;
            }
        }
        return false;
    }

    /*---------------------- 网络请求部分 -----------------------------------*/

    /*
     * 删除选中的发票
     */
    private void deleteInvoices(final List<String> ids) {
        NewDeleteInvoicesRequest request = new NewDeleteInvoicesRequest();
        request.Ids = ids;
        // The request sends the ids as given, with DeleteType fixed at 0.
        request.DeleteType = 0;
        addDisposable(InvoiceApi2.getInvoiceService().deleteInvoices(request)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(new LoadingObserver<ApiResponseBase>(this) {
                    @Override
                    public void onSuccess(ApiResponseBase response) {
                        toastUtils.show(R.string.eip_success);
                        ValueHolder holder = new ValueHolder<>();
                        holder.value = new InvoicesChangedEvent();
                        EventBus.getDefault().post(holder);
                        // Compares only counts. For example, 5 rows and 5 deleted ids close the
                        // screen instead of emptying the list.
                        if (ids.size() == selectableItems.size()) {
                            finish();
                        } else {
                            for (int i = 0; i < selectableItems.size(); i++) {
                                InvoiceItem item = ((InvoiceItemTypeOne) selectableItems.get(i)).model;
                                for (int j = 0; j < ids.size(); j++) {
                                    String id = ids.get(j);
                                    if (item.getId().equals(id)) {
                                        selectableItems.remove(i);
                                        // Stepping i back makes the row that shifted into the
                                        // removed slot get checked on the next pass.
                                        i--;
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();

                        }
                    }
                }));
    }

    /**
     * 更新发票
     */
    private void updateInvoices(List<InvoiceItemModel> list) {
        // Saves the given models and on success unchecks every row.
        UpdateInvoicesRequest<InvoiceItemModel> request = new UpdateInvoicesRequest<>();
        request.setInvoices(list);
        addDisposable(InvoiceApi2.getInvoiceService().updateInvoices(request)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(new LoadingObserver<UpdateInvoicesResponse>(this) {
                    @Override
                    public void onSuccess(UpdateInvoicesResponse response) {
                        toastUtils.show(R.string.eip_success);
                        ValueHolder holder = new ValueHolder<>();
                        holder.value = new InvoicesChangedEvent();
                        EventBus.getDefault().post(holder);
                        for (int i = 0; i < selectableItems.size(); i++) {
                            InvoiceItemTypeOne item = (InvoiceItemTypeOne) selectableItems.get(i);
                            item.checked = false;
                            InvoiceItem oldItem = item.model;
                            // Returned models replace row models they equal, so rows show the
                            // server's version; rows with no match keep their old model.
                            for (int j = 0; j < response.Data.size(); j++) {
                                InvoiceItemModel newItem = response.Data.get(j);
                                if (oldItem.equals(newItem)) {
                                    item.model = newItem;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    public List<String> extractIds(List<InvoiceItemModel> list) {
        // Keeps list order and any duplicates, one id per model.
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ids.add(list.get(i).getId());
        }
        return ids;
    }

}
