/*
 * Shows invoices grouped under year-month headers and lets the user filter, sort, multi-select and
 * act on them, either as a normal list or as a picker that sends the chosen ids to a callback URL.
 * requestParams holds the live query. fetchInvoices and loadInvoices run it through InvoiceQuery,
 * and the observer from createInvoiceObserver hands the result first to bindInvoiceNodes, which
 * rebuilds invoiceNodes for the adapter, and then to refreshFilterViews, which redraws the chips
 * built by buildFilterChips. Selection lives in the adapter: refreshSelectionState copies it into
 * selectedNodes and updates the bars and totals, while enterSelectMode and exitSelectMode switch
 * the surrounding views. Event bus handlers and host calls such as selectFolder, handleSearch and
 * scrollToTopOrReload change requestParams and reload. initListeners wires all of this in a fixed
 * order and then starts the first fetch.
 */
package ltd.deepblue.eip.ui.fragment.main;

import com.orhanobut.logger.Logger;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.databinding.FragmentInvoiceManage4Binding;
import ltd.deepblue.eip.event.CounterModel;
import ltd.deepblue.eip.bus.event.InvoiceChangedEvent;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.event.message.CountHolder;
import ltd.deepblue.eip.event.message.FlagHolder;
import ltd.deepblue.eip.event.message.IndexHolder;
import ltd.deepblue.eip.event.message.InvoiceQueryHolder;
import ltd.deepblue.eip.http.model.config.UIActionItem;
import ltd.deepblue.eip.http.model.folder.InvoiceFolderModel;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.invoice.GetInvoicesRequest;
import ltd.deepblue.eip.http.response.config.GetUIActionConfigsTreeResponse;
import ltd.deepblue.eip.http.response.invoice.GetInvoicesResponse;
import ltd.deepblue.eip.database.InvoiceQuery;
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.ui.activity.InvoiceManageActivity;
import ltd.deepblue.eip.ui.activity.MainActivity;
import ltd.deepblue.eip.ui.activity.SearchActivity1;
import ltd.deepblue.eip.ui.adapter.InvoiceMangeFilterDetailAdapter;
import ltd.deepblue.eip.ui.adapter.InvoiceMangeFilterSampleAdapter;
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceAdapter;
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceActions;
import ltd.deepblue.eip.ui.adapter.decoration.FilterItemDecoration;
import ltd.deepblue.eip.ui.adapter.decoration.GridItemDecoration;
import ltd.deepblue.eip.ui.adapter.decoration.InvoiceItemDecoration2;
import ltd.deepblue.eip.ui.adapter.node.filter.FilterCollapseItem;
import ltd.deepblue.eip.ui.adapter.entity.invoice.StringPairItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeOne;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceTextItem;
import ltd.deepblue.eip.ui.fragment.base.DataBindingFragment;
import ltd.deepblue.eip.util.LoginRequiredClickListener;
import ltd.deepblue.eip.util.DateUtils;
import ltd.deepblue.eip.util.DialogUtils;
import ltd.deepblue.eip.util.UrlUtils;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.util.ViewAnimations;
import ltd.deepblue.eip.database2.SyncDataUtils;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.view.bottomNavigatorView.BottomNavigatorView;
import ltd.deepblue.eip.view.bottomNavigatorView.InvoiceMenuView;
import ltd.deepblue.eip.view.dialog.InvoiceMultiMenuDialog;
import ltd.deepblue.eip.view.dialog.FolderDialog;
import ltd.deepblue.eip.view.popup.InvoiceSortPopup;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The binding, the activity, toastUtils and addDisposable used throughout are inherited members,
 * since none of them is declared in this class.
 */
public class InvoiceManageFragment3 extends DataBindingFragment<FragmentInvoiceManage4Binding> {

    /**
     * Used only in picker mode: on done or cancel this URL is reopened with Result, and on done
     * also ResourceId, added to its query.
     */
    public String callbackUrl;
    /**
     * Picker mode. It shows selectedBottomLayout instead of the invoice menu, hides the top
     * select-all button, re-enters select mode after every load, and limits the first query to
     * property "1" and status 0.
     */
    public boolean selectMode;
    /**
     * Top bar title in picker mode; applyFeatureConfig also passes it to setTitle when it is not
     * empty.
     */
    public String pickerTitle;
    /**
     * When true, the bottom menu comes from this fragment's own binding, the folder button is
     * shown instead of a top-bar switch, and a back button is added that closes all screens.
     */
    public boolean showFolderDrawer;
    /**
     * The live query. Sorting, folder selection and removeFilter change it in place, while
     * clearFilters and buildFilterChips swap in a new object, so a reference kept elsewhere can go
     * stale.
     */
    private GetInvoicesRequest requestParams;
    /**
     * Set by selectFolder; showMailEmptyView reads its Name.
     */
    private InvoiceFolderModel currentFolder;

    private InvoiceAdapter invoiceAdapter;
    private RecyclerView invoiceRecyclerView;

    /**
     * Copy of the adapter's current selection, refilled by refreshSelectionState and emptied by
     * exitSelectMode. The done button and getDistinctSelectedNodes read this copy rather than the
     * adapter.
     */
    CopyOnWriteArrayList<ExpandableInvoiceItem> selectedNodes;

    private TextView doneTextView;
    private ImageView selectAllIcon;
    private ImageView deselectAllIcon;

    /**
     * These picker-bar views are looked up only when selectMode is true, and code touches them
     * only on that branch.
     */
    private LinearLayout selectedBottomLayout;
    private TextView sumTextView;
    private TextView taxSumTextView;

    /**
     * In picker mode, bindInvoiceNodes leaves out any invoice whose Id is in this list.
     */
    public List<String> selectedInvoiceIds;

    /**
     * Either this fragment's own menu view or a menu found in the host activity; initBottomMenu
     * decides which.
     */
    private InvoiceMenuView bottomMenuView;
    /**
     * Set by handleMultiSelectEvent. Leaving select mode with the back button while this is true
     * and MainActivity is the host switches to tab 0 and clears the flag.
     */
    public boolean isBackPending = false;
    /**
     * Header list handed to the adapter. It is created in initListeners and cleared and refilled
     * on each bind rather than replaced.
     */
    private List<ExpandableInvoiceItem> invoiceNodes;

    private FolderDialog folderDialog;
    private Button selectAllButton;
    private Button deselectAllButton;
    private InvoiceMultiMenuDialog moreMenuDialog;

    private InvoiceMangeFilterDetailAdapter filterDetailAdapter;
    private InvoiceMangeFilterSampleAdapter filterSampleAdapter;
    /**
     * Chips for the filters now in force. An empty list means no filter, which collapses the
     * filter area and makes scrollToTopOrReload scroll instead of clearing.
     */
    List<StringPairItem> activeFilters;

    /**
     * Feature flags filled in by applyFeatureConfig from the cached UI action config.
     */
    private boolean canOperate;
    private boolean openedFromHome;
    private boolean canSharePsb;
    private boolean hasPlusFeature;
    private boolean canManageFolder;

    /**
     * At most one of these two hosts is set in initListeners; code checks mainActivity for null
     * and otherwise uses invoiceManageActivity.
     */
    private InvoiceManageActivity invoiceManageActivity;
    private MainActivity mainActivity;

    private InvoiceSortPopup sortPopup;
    /**
     * Null until applyFeatureConfig adds it; until then setTitle writes to the top bar's own
     * title.
     */
    private Button titleButton;
    /**
     * Both flags are passed to InvoiceMultiMenuDialog each time it is built.
     */
    private boolean deleteHidden;
    private boolean moveFolderHidden;

    /**
     * Creates the fragment with an empty arguments bundle; every setting is applied afterwards
     * through public fields and setters.
     */
    public static InvoiceManageFragment3 newInstance() {
        InvoiceManageFragment3 fragment = new InvoiceManageFragment3();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * PageName is set to the class's simple name here, and clearFilters carries it over when it
     * rebuilds the request.
     */
    public InvoiceManageFragment3() {
        isBackPending = false;
        selectedInvoiceIds = new ArrayList<>();

        activeFilters = new ArrayList<>();
        selectedNodes = new CopyOnWriteArrayList<>();

        requestParams = new GetInvoicesRequest();
        requestParams.PageName = InvoiceManageFragment3.class.getSimpleName();
    }


    private void fetchInvoices() {
        Logger.e("fragment", "fetch");
        // Without a session token nothing is requested, and the list keeps whatever it already
        // shows.
        if (!SessionCache.getInstance().hasToken()) {
            return;
        }
        // fetchInvoices goes through SyncDataUtils.syncWithRetry. loadInvoices instead uses the
        // io-to-main transformer and does no token check.
        addDisposable(SyncDataUtils.syncWithRetry(InvoiceQuery.queryInvoicesByRequest(requestParams))
                .subscribeWith(createInvoiceObserver()));
    }

    /**
     * Switches the list and the surrounding bars into multi-select mode. It does nothing before
     * the adapter exists, and it shows a toast and stays out of select mode when the list holds no
     * invoices.
     */
    private void enterSelectMode() {
        if (invoiceAdapter == null) return;
        if (invoiceAdapter.getInvoiceItems().isEmpty()) {
            toastUtils.show("暂无发票，请先添加发票");
            return;
        }
        invoiceAdapter.setSelectMode(true);
        invoiceAdapter.notifyDataSetChanged();

        binding.btnMultiSelect.setVisibility(View.GONE);
        binding.selectTopBar.setVisibility(View.VISIBLE);

        ViewAnimations.slideOutDown(binding.selectTopBar);
        // The picker hides the folder button and shows its summary bar; normal mode slides the
        // invoice action menu up instead.
        if (selectMode) {
            binding.btnFolder.setVisibility(View.GONE);
            selectedBottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomMenuView.setVisibility(View.VISIBLE);
            ViewAnimations.slideInUp(bottomMenuView);
        }
        // Brings the count, the totals and the select-all controls in line with whatever the
        // adapter already has checked.
        refreshSelectionState();
    }

    /**
     * Reads the adapter's selection afresh on each call rather than the selectedNodes copy.
     */
    private List<InvoiceItemModel> getSelectedInvoices() {
        return InvoiceActions.getInstance().toInvoiceModels(invoiceAdapter.getSelectedNodes());
    }

    @NonNull
    private BaseObserver<GetInvoicesResponse> createInvoiceObserver() {
        // Callers without a flag get one retry on error.
        return createInvoiceObserver(true);
    }

    @NonNull
    private BaseObserver<GetInvoicesResponse> createInvoiceObserver(final boolean retryOnError) {
        return new BaseObserver<GetInvoicesResponse>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                if (selectMode) {
                    enterSelectMode();
                }
            }

            // After a failure, if a token is still held, the same parameters are requested again
            // once through loadInvoices. That request's observer does not request again.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (retryOnError && SessionCache.getInstance().hasToken()) {
                    loadInvoices(requestParams, false);
                }
            }

            @Override
            public void onSuccess(GetInvoicesResponse getInvoicesResponse) {
                Logger.e("fragment", "getObserver");
                bindInvoiceNodes(getInvoicesResponse.Data.DataList);
                refreshFilterViews();
            }
        };
    }


    /**
     * Picks the bottom menu and wires the select-mode top bar and the menu actions. It uses
     * invoiceAdapter inside its listeners, and applyFeatureConfig later reads the bottomMenuView
     * chosen here.
     */
    private void initBottomMenu() {
        if (selectMode || showFolderDrawer) {
            bottomMenuView = binding.invoiceMenuView;
        } else {
            bottomMenuView = (InvoiceMenuView) activity.findViewById(R.id.layout_BottomNavigationMenuView);
        }
        binding.selectTopBar.setBackgroundDividerEnabled(false);
        binding.selectTopBar.addLeftBackImageButton().setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View view) {
                // In picker mode back cancels the whole pick by finishing the host; in normal mode
                // it only leaves select mode.
                if (selectMode) {
                    activity.finish();
                    if (!TextUtils.isEmpty(callbackUrl)) {
                        // Cancelling the picker finishes the host first. When callbackUrl is set,
                        // it is reopened with Result=cancel added to its query.
                        Uri response = Uri.parse(String.format("%s%sResult=%s", callbackUrl, callbackUrl.contains("?") ? "&" : "?", UrlUtils.urlEncode("cancel")));
                        Intent intent = new Intent();
                        intent.setData(response);
                        startActivity(intent);
                    }
                } else {
                    exitSelectMode();
                    if (isBackPending && mainActivity != null) {
                        mainActivity.selectTab(0);
                        isBackPending = false;
                    }
                }
            }
        });

        // The select-all and deselect-all buttons share one spot, and refreshSelectionState shows
        // exactly one of them in normal mode.
        selectAllButton = binding.selectTopBar.addRightTextButton("全选", QMUIViewHelper.generateViewId());
        selectAllButton.setTextColor(getResources().getColor(R.color.Eipwhite));
        selectAllButton.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View view) {
                invoiceAdapter.selectAll();
                refreshSelectionState();
                MobclickAgent.onEvent(getActivity(), "click", "发票-全选");
            }
        });
        deselectAllButton = binding.selectTopBar.addRightTextButton("取消全选", QMUIViewHelper.generateViewId());
        deselectAllButton.setTextColor(getResources().getColor(R.color.Eipwhite));
        deselectAllButton.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View view) {
                MobclickAgent.onEvent(getActivity(), "click", "发票-取消全选");
                invoiceAdapter.deselectAll();
                refreshSelectionState();
            }
        });

        // The picker uses the icons in its own bottom bar, so the top select-all button stays
        // hidden there.
        if (selectMode) {
            selectAllButton.setVisibility(View.GONE);
        }
        deselectAllButton.setVisibility(View.GONE);

        // Menu positions map to actions: 0 print, 1 share, 2 export, 3 nothing, 4 edit invoice
        // details, 5 edit remarks, 6 delete, 7 more. Positions 4 and 5 log the same analytics
        // label.
        bottomMenuView.setOnBottomNavigatorViewItemClickListener(new BottomNavigatorView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View itemView) {
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(getActivity(), "click", "发票多选-打印");
                        InvoiceActions.getInstance().previewPrinting(getSelectedInvoices());
                        break;
                    case 1:
                        MobclickAgent.onEvent(getActivity(), "click", "发票多选-分享");
                        List<ExpandableInvoiceItem> invoiceNodes = invoiceAdapter.getSelectedNodes();
                        // Sharing is blocked as a whole if the restriction check with code 1
                        // matches any selected node; the dialog says that only unreimbursed
                        // invoices can be shared.
                        if (InvoiceActions.getInstance().hasRestrictedInvoice(1, invoiceNodes)) {
                            DialogUtils.showConfirmDialog(getActivity(), "分享失败", "1.只能分享未报销的发票");
                        } else {
                            InvoiceActions.getInstance().shareInvoices(getSelectedInvoices());
                        }
                        break;
                    case 2:
                        MobclickAgent.onEvent(getActivity(), "click", "发票多选-导出");
                        InvoiceActions.getInstance().exportInvoices(getActivity(), getSelectedInvoices());
                        break;
                    case 3:
                        break;
                    case 4:
                        MobclickAgent.onEvent(getActivity(), "click", "发票多选-更改");
                        updateSelectedInvoices();
                        break;
                    case 5:
                        MobclickAgent.onEvent(getActivity(), "click", "发票多选-更改");
                        modifySelectedInvoices();
                        break;
                    case 6:
                        MobclickAgent.onEvent(getActivity(), "click", "发票多选-删除");
                        deleteSelectedInvoices();
                        break;
                    case 7:
                        MobclickAgent.onEvent(getActivity(), "click", "发票多选-更多");
                        showMoreMenuDialog();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Deletes the selection after confirmation. An empty selection shows a toast, and if the check
     * with code 5 matches, a dialog explains that invoices being reimbursed or shared cannot be
     * deleted.
     */
    public void deleteSelectedInvoices() {
        List<InvoiceItemModel> invoices = getSelectedInvoices();
        if (invoices.size() == 0) {
            toastUtils.show(R.string.eip_select_invoice_first);
            return;
        }
        List<ExpandableInvoiceItem> invoiceNodes = invoiceAdapter.getSelectedNodes();
        if (InvoiceActions.getInstance().hasRestrictedInvoice(5, invoiceNodes)) {
            DialogUtils.showConfirmDialog(getActivity(),
                    "删除失败",
                    "1.报销中的发票不能删除\n" +
                            "2.分享中的发票不能删除");
            return;
        }
        invoices = InvoiceActions.getInstance().toInvoiceModels(invoiceAdapter.getSelectedNodes());
        InvoiceActions.getInstance().confirmDeleteInvoices(invoices);
    }

    /**
     * Builds the picker's title and bottom bar and does nothing outside picker mode. The views are
     * looked up in invoiceManageActivity, so picker mode expects that activity as host.
     */
    private void initSelectedBottomBar() {
        if (selectMode) {
            if (!TextUtils.isEmpty(pickerTitle)) {
                binding.selectTopBar.setTitle(pickerTitle);
            } else {
                binding.selectTopBar.setTitle("选择发票");
            }
            selectedBottomLayout = (LinearLayout) invoiceManageActivity.findViewById(R.id.ll_selected_bottom);
            selectedBottomLayout.setVisibility(View.VISIBLE);
            sumTextView = (TextView) selectedBottomLayout.findViewById(R.id.tvSum);
            taxSumTextView = (TextView) selectedBottomLayout.findViewById(R.id.tvTaxSum);

            doneTextView = (TextView) selectedBottomLayout.findViewById(R.id.btnSelectedDone);
            selectAllIcon = (ImageView) selectedBottomLayout.findViewById(R.id.btn_select);
            deselectAllIcon = (ImageView) selectedBottomLayout.findViewById(R.id.btn_no_select);
            // selectAllIcon marks the state in which everything is selected, so tapping it clears
            // the selection; deselectAllIcon is the reverse.
            selectAllIcon.setOnClickListener(new LoginRequiredClickListener() {

                @Override
                public void onLoggedInClick(View view) {
                    invoiceAdapter.deselectAll();
                    refreshSelectionState();
                    MobclickAgent.onEvent(getActivity(), "click", "发票-取消全选");
                }
            });
            deselectAllIcon.setOnClickListener(new LoginRequiredClickListener() {

                @Override
                public void onLoggedInClick(View view) {
                    invoiceAdapter.selectAll();
                    refreshSelectionState();
                    MobclickAgent.onEvent(getActivity(), "click", "发票-全选");
                }
            });
            doneTextView.setOnClickListener(new LoginRequiredClickListener() {

                @Override
                public void onLoggedInClick(View view) {
                    // An empty selection leaves the picker open and sends nothing back.
                    if (selectedNodes.size() == 0) {
                        return;
                    }
                    List<InvoiceItemModel> invoices = InvoiceActions.getInstance().toInvoiceModels(selectedNodes);
                    List<String> invoiceIds = InvoiceActions.getInstance().getInvoiceIds(invoices);
                    // comma-separated ids for the callback url
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < invoiceIds.size(); i++) {
                        sb.append(invoiceIds.get(i));
                        if (i < invoiceIds.size() - 1) {
                            sb.append(",");
                        }
                    }
                    // The parameters are added to callbackUrl's query. The id list is encoded as
                    // one value, for example ids a, b and c become ResourceId set to the encoding
                    // of "a,b,c".
                    if (!TextUtils.isEmpty(callbackUrl)) {
                        Uri response = Uri.parse(String.format("%s%sResourceId=%s&Result=%s",
                                InvoiceManageFragment3.this.callbackUrl, callbackUrl.contains("?") ? "&" : "?", UrlUtils.urlEncode(sb.toString()), UrlUtils.urlEncode("success")));
                        Intent intent = new Intent();
                        intent.setData(response);
                        startActivity(intent);
                    }
                    // Every screen is closed after the callback intent is started, and also when
                    // there is no callbackUrl.
                    App.getInstance().closeAllScreens();
                }
            });
            binding.selectTopBar.setVisibility(View.VISIBLE);
            if (selectMode) {
                // Set before initListeners runs the first fetch, so the first picker list is
                // already limited to property "1" and status 0.
                requestParams.setInvoiceProperty("1");
                requestParams.setInvoiceStatus(0);
            }
        }
    }


    /**
     * Empty view for a mail folder. The text after the first four characters of the folder Name
     * goes into the hint, so a name of "abcdxyz" shows "xyz"; the name needs at least four
     * characters.
     */
    private void showMailEmptyView() {
        View emptyView = View.inflate(activity, R.layout.view_no_invoice_data_mail, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.tvMail);
        String mail = currentFolder.Name.substring(4);
        textView.setText(String.format(getResources().getString(R.string.eip_no_invoice_str_mail), mail));
        emptyView.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View view) {
                MobclickAgent.onEvent(getActivity(), "click", "发票-加号");
                ARouter.getInstance().build("/App/FuntionsMore")
                        .navigation();
            }
        });

        invoiceAdapter.setEmptyView(emptyView);
        invoiceAdapter.notifyDataSetChanged();
    }

    /**
     * Plain empty view; also the one set up before any folder is chosen.
     */
    private void showNoInvoiceEmptyView() {
        View emptyView = View.inflate(activity, R.layout.view_no_invoice_data, null);
        ((TextView) emptyView.findViewById(R.id.textview)).setText("暂无发票");
        invoiceAdapter.setEmptyView(emptyView);
        invoiceAdapter.notifyDataSetChanged();
    }

    /**
     * Empty view for a mail folder when no phone is bound, and tapping it opens the bind-phone
     * route.
     */
    private void showNoPhoneEmptyView() {
        View emptyView = View.inflate(activity, R.layout.view_no_phone_mail, null);
        TextView textView = (TextView) emptyView.findViewById(android.support.v4.R.id.text2);
        String text = textView.getText().toString();
        int mailNameColor = ContextCompat.getColor(activity, R.color.FolderSelected);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // colour the last six characters of the hint
        style.setSpan(new ForegroundColorSpan(mailNameColor), text.length() - 6, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
        emptyView.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View view) {
                ARouter.getInstance().build("/App/BindPhone")
                        .navigation();
            }
        });

        invoiceAdapter.setEmptyView(emptyView);
        invoiceAdapter.notifyDataSetChanged();
    }

    /**
     * Any open folder dialog is dismissed and replaced, so the new one always gets the current
     * selection.
     */
    private void showFolderDialog() {
        if (folderDialog != null && folderDialog.isShowing()) {
            folderDialog.dismiss();
            folderDialog = null;
        }
        folderDialog = new FolderDialog(getContext(), getSelectedInvoices());
        folderDialog.setSourceType(1);
        folderDialog.show();
    }

    /**
     * Builds a new menu dialog for the current selection each time, passing the hidden flags that
     * applyFeatureConfig set.
     */
    private void showMoreMenuDialog() {
        if (moreMenuDialog != null && moreMenuDialog.isShowing()) {
            moreMenuDialog.dismiss();
            moreMenuDialog = null;
        }
        moreMenuDialog = new InvoiceMultiMenuDialog(getContext(), invoiceAdapter.getSelectedNodes(), deleteHidden, moveFolderHidden);
        moreMenuDialog.show();
        // The move-folder entry repeats the empty-selection check through openMoveFolderDialog and
        // then closes this menu.
        moreMenuDialog.getMoveFolderItem().setOnClickListener(view -> {
            MobclickAgent.onEvent(getActivity(), "click", "发票多选-移动票夹");
            openMoveFolderDialog();

            moreMenuDialog.dismiss();
        });
    }

    /**
     * Edits invoice details after the same empty and restricted checks as modifySelectedInvoices;
     * the restriction with code 4 covers invoices in or after reimbursement or sharing.
     */
    public void updateSelectedInvoices() {
        List<ExpandableInvoiceItem> invoiceNodes = invoiceAdapter.getSelectedNodes();
        if (invoiceNodes.size() == 0) {
            toastUtils.show(R.string.eip_select_invoice_first);
            return;
        }
        if (InvoiceActions.getInstance().hasRestrictedInvoice(4, invoiceNodes)) {
            DialogUtils.showConfirmDialog(getActivity(),
                    "更改失败",
                    "1.报销中/已报销的发票不能更改信息\n" +
                            "2.分享中/已分享的发票不能更改信息");
            return;
        }

        List<InvoiceItemModel> invoices = InvoiceActions.getInstance().toInvoiceModels(invoiceNodes);
        InvoiceActions.getInstance().editInvoices(invoices);
    }

    /**
     * Same checks as updateSelectedInvoices, but it opens the remark editor.
     */
    public void modifySelectedInvoices() {
        List<ExpandableInvoiceItem> invoiceNodes = invoiceAdapter.getSelectedNodes();
        if (invoiceNodes.size() == 0) {
            toastUtils.show(R.string.eip_select_invoice_first);
            return;
        }
        if (InvoiceActions.getInstance().hasRestrictedInvoice(4, invoiceNodes)) {
            DialogUtils.showConfirmDialog(getActivity(),
                    "更改失败",
                    "1.报销中/已报销的发票不能更改信息\n" +
                            "2.分享中/已分享的发票不能更改信息");
            return;
        }

        List<InvoiceItemModel> invoices = InvoiceActions.getInstance().toInvoiceModels(invoiceNodes);
        InvoiceActions.getInstance().editRemarks(invoices);
    }

    /**
     * Copies the adapter's selection into selectedNodes and redraws the counters. The totals come
     * from the adapter, and "all selected" means the selectable and selected counts are equal; for
     * example 3 of 3 counts as all, and so does 0 of 0 on an empty list.
     */
    private void refreshSelectionState() {
        selectedNodes.clear();
        selectedNodes.addAll(invoiceAdapter.getSelectedNodes());
        if (selectMode) {
            if (selectedNodes.size() > 0) {
                // The done button's background tells whether anything can be sent back; its label
                // shows the count, for example 完成(2).
                doneTextView.setBackgroundResource(R.color.bgEnable);
            } else {
                doneTextView.setBackgroundResource(R.color.bgNoEnable);
            }
            doneTextView.setText(String.format("完成(%d)", selectedNodes.size()));

            sumTextView.setText("￥" + invoiceAdapter.getTotalAmount().toPlainString());
            taxSumTextView.setText("￥" + invoiceAdapter.getTotalTax().toPlainString());

            if (invoiceAdapter.getSelectableItems().size() == invoiceAdapter.getSelectedNodes().size()) {
                selectAllIcon.setVisibility(View.VISIBLE);
                deselectAllIcon.setVisibility(View.INVISIBLE);
            } else {
                selectAllIcon.setVisibility(View.INVISIBLE);
                deselectAllIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // Normal mode puts the count in the title and the amount and tax totals in the
            // subtitle, and the subtitle is blank when nothing is selected.
            binding.selectTopBar.setTitle(String.format(getString(R.string.eip_TitleInvoiceSelectedCount), invoiceAdapter.getSelectedNodes().size()));
            String subTitle = String.format("价税合计%s元，税额%s元", invoiceAdapter.getTotalAmount().toPlainString(), invoiceAdapter.getTotalTax().toPlainString());
            if (invoiceAdapter.getSelectedNodes().size() > 0) {
                binding.selectTopBar.setSubTitle(subTitle);
            } else {
                binding.selectTopBar.setSubTitle("");
            }
            if (invoiceAdapter.getSelectableItems().size() == invoiceAdapter.getSelectedNodes().size()) {
                deselectAllButton.setVisibility(View.VISIBLE);
                selectAllButton.setVisibility(View.GONE);
            } else {
                deselectAllButton.setVisibility(View.GONE);
                selectAllButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Redraws the filter area. With no filters the app bar is collapsed, and the offset listener
     * then hides it. Otherwise the app bar is shown expanded, the grid gets the filters plus a
     * trailing collapse item, and the horizontal strip gets the filters alone. Each adapter is
     * created once and later only given new data.
     */
    private void refreshFilterViews() {
        if (activeFilters.size() == 0) {
            binding.appBarLayout.setExpanded(false);
        } else {
            binding.appBarLayout.setVisibility(View.VISIBLE);
            binding.appBarLayout.setExpanded(true);
            // A new list is built so that the collapse item never ends up inside activeFilters.
            List<StringPairItem> displayTags = new ArrayList<>();
            displayTags.addAll(activeFilters);
            displayTags.add(new FilterCollapseItem());

            if (filterDetailAdapter == null) {
                filterDetailAdapter = new InvoiceMangeFilterDetailAdapter(displayTags);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                binding.rvFilterDetail.setLayoutManager(gridLayoutManager);
                binding.rvFilterDetail.setHasFixedSize(true);
                binding.rvFilterDetail.addItemDecoration(new FilterItemDecoration());
                binding.rvFilterDetail.setAdapter(filterDetailAdapter);
                filterDetailAdapter.setOnFilterItemClickListener(new InvoiceMangeFilterDetailAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(StringPairItem filterTagText) {
                        // Tapping a chip drops that one filter and queries again; fetchInvoices
                        // does nothing without a token.
                        removeFilter(filterTagText);
                        fetchInvoices();
                    }
                });
            } else {
                filterDetailAdapter.setNewData(displayTags);
            }

            if (filterSampleAdapter == null) {
                filterSampleAdapter = new InvoiceMangeFilterSampleAdapter(activeFilters);
                filterSampleAdapter.setOnFilterItemClickListener(new InvoiceMangeFilterDetailAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(StringPairItem filterTagText) {
                        removeFilter(filterTagText);
                        fetchInvoices();
                    }
                });
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                binding.rvFilterSample.setLayoutManager(linearLayoutManager);
                binding.rvFilterSample.setHasFixedSize(true);
                binding.rvFilterSample.addItemDecoration(new GridItemDecoration());
                binding.rvFilterSample.setAdapter(filterSampleAdapter);
            } else {
                filterSampleAdapter.setNewData(activeFilters);
            }
        }
    }

    /**
     * Resets the query to a fresh request and keeps only the folder id, the folder type and the
     * page name. The sort mode, and the picker's property and status limits, go back to a new
     * request's values. The keyword highlight and the chips are cleared before refetching.
     */
    private void clearFilters() {
        String folderId = requestParams.InvoiceFolderId;
        String folderType = requestParams.InvoiceFolderType;
        String pageName = requestParams.PageName;

        requestParams = new GetInvoicesRequest();
        requestParams.InvoiceFolderId = folderId;
        requestParams.InvoiceFolderType = folderType;
        requestParams.PageName = pageName;

        invoiceAdapter.setKeyword("");
        activeFilters.clear();
        fetchInvoices();
    }

    /**
     * Count 0 enters select mode, 1 leaves it and 3 clears all filters; other counts are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancleEvent(CountHolder holder) {
        if (holder.getCount() == 0) {
            enterSelectMode();
        } else if (holder.getCount() == 1) {
            exitSelectMode();
        } else if (holder.getCount() == 3) {
            clearFilters();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e("fragment", "onCreate");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_manage4;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // invoiceNodes is created in initListeners, so these lifecycle logs assume that setup has
        // already run.
        Logger.e("fragment", "onDestroy" + invoiceNodes.size());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("fragment", "onDestroyView" + invoiceNodes.size());
    }

    /**
     * A changed-invoice event reloads with the current query through loadInvoices, which skips the
     * token check. A counter event with count 1 opens the folder dialog for the current selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder event) {
        if (event.value instanceof InvoiceChangedEvent) {
            loadInvoices(requestParams);
        } else if (event.value instanceof CounterModel) {
            CounterModel counterModel = (CounterModel) event.value;
            if (counterModel != null && counterModel.count == 1) {
                showFolderDialog();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        Logger.e("fragment", "onPause" + invoiceNodes.size());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("fragment", "onResume" + invoiceNodes.size());
    }

    /**
     * Index 0 sorts by date added and 1 by invoice date; any other index keeps the mode but still
     * refetches. The mode also picks which date bindInvoiceNodes groups by.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSortEvent(IndexHolder holder) {
        if (holder.getIndex() == 0) {
            requestParams.setSortMode(0);
            MobclickAgent.onEvent(getActivity(), "click", "发票-排序-添加时间");
        } else if (holder.getIndex() == 1) {
            requestParams.setSortMode(1);
            MobclickAgent.onEvent(getActivity(), "click", "发票-排序-开票日期");
        }
        fetchInvoices();
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.e("fragment", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.e("fragment", "onStop" + invoiceNodes.size());
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initData() {
    }

    /**
     * Both overloads lock the fragment only while the query is built and subscribed. The result
     * arrives later in the observer and is outside the lock.
     */
    private synchronized void loadInvoices(GetInvoicesRequest request) {
        loadInvoices(request, true);
    }

    /**
     * retryOnError is passed to the observer; createInvoiceObserver's onError passes false here,
     * so a failure is retried once.
     */
    private synchronized void loadInvoices(GetInvoicesRequest request, boolean retryOnError) {
        addDisposable(InvoiceQuery
                .queryInvoicesByRequest(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(createInvoiceObserver(retryOnError)));
    }

    /**
     * Undoes enterSelectMode: it clears the adapter's selection mode and the local copy, brings
     * back the multi-select button and hides the bar that matches the mode.
     */
    private void exitSelectMode() {
        invoiceAdapter.cancelSelectMode();
        selectedNodes.clear();

        binding.btnMultiSelect.setVisibility(View.VISIBLE);
        binding.selectTopBar.setVisibility(View.GONE);
        ViewAnimations.slideInDown(binding.selectTopBar);
        if (selectMode) {
            selectedBottomLayout.setVisibility(View.GONE);
        } else {
            bottomMenuView.setVisibility(View.GONE);
            ViewAnimations.slideOutUp(bottomMenuView);
        }
    }

    /**
     * Sets flags from the cached feature list and builds the top bar and menu to match. Later
     * blocks override earlier ones on the same menu items, so their order matters. It needs
     * bottomMenuView from initBottomMenu and the adapter, and both exist when initListeners calls
     * it.
     */
    private void applyFeatureConfig() {
        GetUIActionConfigsTreeResponse responseItem = UiActionConfigCache.INSTANCE.getConfigs();
        // Three flags are reset before the loop, so a code missing from the config leaves its
        // feature off; canSharePsb is only ever set to true here.
        canManageFolder = false;
        canOperate = false;
        hasPlusFeature = false;
        for (UIActionItem item : responseItem.getFeatures()) {
            switch (item.Code) {
                case "invoiceFolderFeature":
                    canManageFolder = true;
                    break;
                case "operateFeature":
                    canOperate = true;
                    break;
                case "plusFeature":
                    hasPlusFeature = true;
                    break;
                case "sharePSBFeature":
                    canSharePsb = true;
                    break;
                default:
                    break;
            }
        }

        // The sort button is always added; each tap builds a new popup that starts at the current
        // sort mode.
        binding.topBar
                .addRightImageButton(R.drawable.eip_btn_sort_invoice_normal, QMUIViewHelper.generateViewId())
                .setOnClickListener(new LoginRequiredClickListener() {
                    @Override
                    public void onLoggedInClick(View view) {
                        MobclickAgent.onEvent(getActivity(), "click", "发票-排序");
                        sortPopup = new InvoiceSortPopup(
                                binding.topBar, requestParams.getSortMode());
                        sortPopup.show();
                    }
                });

        if (hasPlusFeature) {
            binding.topBar
                    .addRightImageButton(R.drawable.btn_more2_, QMUIViewHelper.generateViewId())
                    .setOnClickListener(new LoginRequiredClickListener() {
                        @Override
                        public void onLoggedInClick(View view) {
                            MobclickAgent.onEvent(getActivity(), "click", "发票-加号");
                            ARouter.getInstance().build("/App/FuntionsMore")
                                    .navigation();
                        }
                    });
        }

        // With the folder feature, the folder drawer opens either from the folder button, which
        // first unlocks the drawer, or from a left switch button in the top bar.
        if (canManageFolder) {
            if (showFolderDrawer) {
                binding.btnFolder.setVisibility(View.VISIBLE);
                binding.btnFolder.setOnClickListener(new LoginRequiredClickListener() {
                    @Override
                    public void onLoggedInClick(View view) {
                        if (mainActivity != null) {
                            mainActivity.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                            mainActivity.getDrawerLayout().openDrawer(Gravity.LEFT);
                        } else {
                            invoiceManageActivity.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                            invoiceManageActivity.getDrawerLayout().openDrawer(Gravity.LEFT);
                        }
                        MobclickAgent.onEvent(getActivity(), "click", "发票-票夹管理");
                    }
                });
            } else {

                binding.topBar
                        .addLeftImageButton(R.drawable.btn_switch2_, QMUIViewHelper.generateViewId())
                        .setOnClickListener(new LoginRequiredClickListener() {
                            @Override
                            public void onLoggedInClick(View view) {

                                if (mainActivity != null) {
                                    mainActivity.getDrawerLayout().openDrawer(Gravity.LEFT);
                                } else {
                                    invoiceManageActivity.getDrawerLayout().openDrawer(Gravity.LEFT);
                                }
                                MobclickAgent.onEvent(getActivity(), "click", "发票-票夹管理");
                            }
                        });
            }
        } else {
            // Without the folder feature, delete is shown in the bar and move-folder is hidden.
            // The two flags are handed to InvoiceMultiMenuDialog.
            bottomMenuView.findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
            bottomMenuView.findViewById(R.id.ll_move_folder).setVisibility(View.GONE);
            deleteHidden = true;
            moveFolderHidden = true;
        }

        if (showFolderDrawer) {
            binding.topBar
                    .addLeftBackImageButton()
                    .setOnClickListener(new LoginRequiredClickListener() {
                        @Override
                        public void onLoggedInClick(View view) {
                            App.getInstance().closeAllScreens();
                        }
                    });
        }

        // Once this button exists, setTitle writes to it instead of the top bar title, and
        // pickerTitle is applied to it right away.
        titleButton = binding.topBar.addLeftTextButton(R.string.eip_title_invoice_manage,
                QMUIViewHelper.generateViewId());
        titleButton.setTextColor(ResourceUtils.getColor(R.color.Eipwhite));
        titleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.eip_topbar_title_size));
        if (!TextUtils.isEmpty(pickerTitle)) {
            setTitle(pickerTitle);
        }

        // Without the share feature, multi-share is hidden, delete moves into the bar, and the
        // more menu is told to hide delete.
        if (!canSharePsb) {
            bottomMenuView.findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
            bottomMenuView.findViewById(R.id.ll_multy_share).setVisibility(View.GONE);
            deleteHidden = true;
        }

        // With neither the folder nor the share feature, the bar shows cost type, use type and
        // delete directly and drops move-folder, share and more.
        if (!canManageFolder && !canSharePsb) {
            bottomMenuView.findViewById(R.id.ll_cost_type).setVisibility(View.VISIBLE);
            bottomMenuView.findViewById(R.id.ll_use_type).setVisibility(View.VISIBLE);
            bottomMenuView.findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
            bottomMenuView.findViewById(R.id.ll_move_folder).setVisibility(View.GONE);
            bottomMenuView.findViewById(R.id.ll_multy_share).setVisibility(View.GONE);
            bottomMenuView.findViewById(R.id.ll_more).setVisibility(View.GONE);
        }

        // Without the operate feature, the multi-select button is hidden and the adapter is told
        // that operations are off.
        if (!canOperate) {
            binding.btnMultiSelect.setVisibility(View.GONE);
            invoiceAdapter.setOperateEnabled(false);
        } else {
            binding.btnMultiSelect.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Wires the views and listeners in a fixed order and starts the first load. If the host is not
     * a MainActivity, the cast fails and it is treated as an InvoiceManageActivity.
     */
    @Override
    protected void initListeners() {
        // hosted either by MainActivity or by InvoiceManageActivity
        try {
            mainActivity = (MainActivity) activity;
        } catch (Exception e) {
            mainActivity = null;
            invoiceManageActivity = (InvoiceManageActivity) activity;
        }

        // The adapter has to exist before showNoInvoiceEmptyView and initBottomMenu, which both
        // use it.
        invoiceRecyclerView = binding.rvInvoices;
        invoiceNodes = new ArrayList<>();
        invoiceAdapter = new InvoiceAdapter(invoiceNodes, InvoiceManageFragment3.class.getSimpleName());

        showNoInvoiceEmptyView();
        initBottomMenu();
        refreshFilterViews();

        invoiceRecyclerView.setAdapter(invoiceAdapter);
        invoiceRecyclerView.addItemDecoration(new InvoiceItemDecoration2());
        // Every change of check state in the adapter refreshes the counters and bars.
        invoiceAdapter.setOnSelectionChangedListener(() -> refreshSelectionState());
        // Two spans with every item taking both, so the grid shows one item per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });
        invoiceRecyclerView.setLayoutManager(gridLayoutManager);

        binding.topBar.setBackgroundDividerEnabled(false);

        binding.searchBar.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View view) {
                MobclickAgent.onEvent(getActivity(), "click", "发票-搜索");
                SearchActivity1.Companion.start(activity, requestParams);
            }
        });
        binding.btnMultiSelect.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View view) {
                enterSelectMode();
                MobclickAgent.onEvent(getActivity(), "click", "发票-多选");
            }
        });
        // The bar counts as fully collapsed when the absolute offset equals the scroll range, for
        // example -200 against a range of 200. Collapsed with filters shows the compact filter
        // bar; collapsed without filters hides the whole app bar.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset)) {
                    if (activeFilters.isEmpty()) {
                        binding.filterBar.setVisibility(View.GONE);
                        binding.appBarLayout.setVisibility(View.GONE);
                    } else {
                        binding.filterBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.filterBar.setVisibility(View.GONE);
                }
            }
        });
        binding.btnClearFilter.setOnClickListener(new LoginRequiredClickListener() {

            @Override
            public void onLoggedInClick(View view) {
                clearFilters();

                MobclickAgent.onEvent(getActivity(), "click", "发票-清空筛选");
            }
        });

        // The picker setup has to come before fetchInvoices because it writes the picker's query
        // limits, and applyFeatureConfig has to follow initBottomMenu.
        initSelectedBottomBar();

        applyFeatureConfig();

        fetchInvoices();

    }

    /**
     * Removes duplicates from the selected copy through a HashSet, so it relies on the items'
     * equals and hashCode, and the result's order is not kept.
     */
    public List<ExpandableInvoiceItem> getDistinctSelectedNodes() {
        List<ExpandableInvoiceItem> invoiceItemModels = new ArrayList<>();
        invoiceItemModels.addAll(selectedNodes);

        Set<ExpandableInvoiceItem> modelSet = new HashSet<>(invoiceItemModels);
        invoiceItemModels.clear();
        invoiceItemModels.addAll(modelSet);
        return invoiceItemModels;
    }

    /**
     * False until the adapter exists, then whatever the adapter reports.
     */
    public boolean isEditModeActive() {
        if (invoiceAdapter != null) {
            return invoiceAdapter.isSelectMode();
        }
        return false;
    }


    /**
     * Shows a toast on an empty selection; otherwise it opens the folder dialog.
     */
    public void openMoveFolderDialog() {
        List<InvoiceItemModel> invoices = getSelectedInvoices();
        if (invoices.size() == 0) {
            toastUtils.show(R.string.eip_select_invoice_first);
            return;
        }
        showFolderDialog();
    }

    /**
     * Only a MainActivity host is affected: the drawer is unlocked with the folder feature and
     * locked closed without it.
     */
    public void updateDrawerLock() {
        if (mainActivity != null) {
            mainActivity.getDrawerLayout().setDrawerLockMode(canManageFolder ?
                    DrawerLayout.LOCK_MODE_UNLOCKED :
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * With no filters it scrolls to the top when there are items; with filters it clears them,
     * which also refetches.
     */
    public void scrollToTopOrReload() {
        if (activeFilters.isEmpty()) {
            RecyclerView recyclerView = this.invoiceRecyclerView;
            if (recyclerView != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (invoiceAdapter.getInvoiceItems().size() > 0) {
                    layoutManager.scrollToPosition(0);
                }
            }
        } else {
            clearFilters();
        }
    }

    /**
     * Shows results that a search already produced: the search request becomes requestParams
     * through buildFilterChips, and the given items are bound without a new query. The chips must
     * be built before the bind, because bindInvoiceNodes reads the sort mode from requestParams.
     */
    public void handleSearch(InvoiceQueryHolder holder) {
        Logger.e("onSearchEvent", GsonUtils.getGson().toJson(holder.request));
        invoiceAdapter.setPageName(holder.request.PageName);
        buildFilterChips(holder.request);
        bindInvoiceNodes(holder.items);
        refreshFilterViews();
    }

    /**
     * Enters select mode on request only when the operate feature is on, and remembers the flag
     * for the back button either way.
     */
    public void handleMultiSelectEvent(FlagHolder flagHolder) {
        isBackPending = flagHolder.flag;
        if (canOperate) {
            enterSelectMode();
        } else {
            ToastUtils.getInstance().show("无法使用该功能");
        }
    }

    /**
     * Does nothing before the view is bound or for a null folder. Otherwise it points the query at
     * the folder, chooses the title and empty view by folder Type, stores the folder in
     * SessionCache and loads through loadInvoices.
     */
    public void selectFolder(InvoiceFolderModel currentFolder) {
        if (binding == null) return;
        if (currentFolder == null) return;

        this.currentFolder = currentFolder;
        requestParams.InvoiceFolderId = currentFolder.Id;
        requestParams.InvoiceFolderType = currentFolder.Type;
        requestParams.setPageName(InvoiceManageFragment3.class.getSimpleName());

        // A null Type is treated as empty, so the switch below never sees null.
        String type = TextUtils.isEmpty(currentFolder.Type) ? "" : currentFolder.Type;

        if (TextUtils.isEmpty(type)) {
            setTitle(currentFolder.getName());
            showNoInvoiceEmptyView();
        } else {
            switch (type) {
                case "email":
                    setTitle("邮箱发票");
                    showMailEmptyView();
                    break;
                case "noInvoiceMail":
                    setTitle("邮箱发票");
                    showNoPhoneEmptyView();
                    break;
                default:
                    setTitle(currentFolder.getName());
                    showNoInvoiceEmptyView();
                    break;
            }
        }
        SessionCache.getInstance().setCurrentFolder(currentFolder);

        loadInvoices(requestParams);
    }

    /** Set when the home page's summary opened this tab. */
    public void setOpenedFromHome(boolean openedFromHome) {
        this.openedFromHome = openedFromHome;
    }

    /**
     * Falls back to the top bar title until applyFeatureConfig has created titleButton.
     */
    public void setTitle(String title) {
        if (this.titleButton == null) {
            binding.topBar.setTitle(title);
        } else {
            this.titleButton.setText(title);
        }
    }

    /**
     * Rebuilds the list in two passes. The first adds one year-month header per distinct label,
     * using the date added or the invoice date by sort mode; two invoices from the same month
     * share one header. The second pass attaches each invoice to the header whose key matches its
     * label, skipping ids in selectedInvoiceIds in picker mode. Headers are made for every
     * invoice, so a header whose only invoices were skipped stays empty.
     */
    private void bindInvoiceNodes(List<InvoiceItemModel> dataList) {
        invoiceNodes.clear();

        // one month header per distinct date
        String groupKeyDate = "";
        for (int i = 0; i < dataList.size(); i++) {
            InvoiceItemModel model = dataList.get(i);
            if (requestParams.getSortMode() == 0) {
                groupKeyDate = model.getRecordDate();
            } else if (requestParams.getSortMode() == 1) {
                groupKeyDate = model.getInvoiceDate();
            }

            InvoiceTextItem invoiceTextItem = new InvoiceTextItem(DateUtils.convertDateFormatCustom(groupKeyDate, "yyyy-MM-dd",
                    "%d年%d月", false));
            // Duplicate detection relies on InvoiceTextItem equality, and the first appearance of
            // a label fixes where it sits.
            if (!invoiceNodes.contains(invoiceTextItem)) {
                invoiceNodes.add(invoiceTextItem);
            }
        }

        for (int i = 0; i < dataList.size(); i++) {
            InvoiceItemModel item = dataList.get(i);
            if (selectMode && !selectedInvoiceIds.isEmpty()) {
                boolean skip = false;
                for (String id : selectedInvoiceIds) {
                    if (item.Id.equals(id)) {
                        skip = true;
                        break;
                    }
                }
                if (skip) {
                    continue;
                }
            }
            if (requestParams.getSortMode() == 0) {
                groupKeyDate = item.getRecordDate();
            } else if (requestParams.getSortMode() == 1) {
                groupKeyDate = item.getInvoiceDate();
            }
            // The cast holds because at this point invoiceNodes contains only the headers added in
            // the first pass.
            for (InvoiceTextItem invoiceModel : (List<InvoiceTextItem>) (List) invoiceNodes) {
                String invoiceTimeGroup = DateUtils.convertDateFormatCustom(groupKeyDate, "yyyy-MM-dd",
                        "%d年%d月", false);
                if (invoiceModel.key.equals(invoiceTimeGroup)) {
                    // The item records its index i in the original dataList, and skipped invoices
                    // still use up their index.
                    InvoiceItemTypeOne invoiceModelTye1 = new InvoiceItemTypeOne(dataList.get(i), i);
                    if (invoiceAdapter.isSelectMode()) {
                        // keep the checked state of items that were already selected
                        for (InvoiceItemTypeOne selectedOne : (List<InvoiceItemTypeOne>) (List) getDistinctSelectedNodes()) {
                            if (selectedOne.model.Id.equals(invoiceModelTye1.model.Id)) {
                                invoiceModelTye1.checked = selectedOne.checked;
                            }
                        }
                    }
                    invoiceModel.addSubItem(invoiceModelTye1);
                }
            }
        }

        // Headers are expanded right away so the invoices show without a tap.
        invoiceAdapter.setNewData(invoiceNodes);
        invoiceAdapter.expandAll();

        // An empty result leaves select mode; otherwise the counters are redrawn so they drop
        // invoices that are no longer listed.
        if (invoiceAdapter.getInvoiceItems().isEmpty()) {
            if (invoiceAdapter.isSelectMode()) {
                exitSelectMode();
            }
        } else {
            if (invoiceAdapter.isSelectMode()) {
                refreshSelectionState();
            }
        }
    }

    /**
     * Makes the given request the live query and rebuilds the chips from it. Each chip pairs a key
     * that removeFilter switches on with a label, and a field adds a chip only when it differs
     * from its no-filter value.
     */
    public void buildFilterChips(GetInvoicesRequest request) {
        activeFilters.clear();
        this.requestParams = request;

        String keyword = requestParams.getKeyword();
        if (!TextUtils.isEmpty(keyword)) {
            activeFilters.add(new StringPairItem("keyWord", keyword));
            if (invoiceAdapter != null) {
                invoiceAdapter.setKeyword(keyword);
            }
        }
        // The date-mode chip uses the same label as the record-date chip, and only the key tells
        // them apart.
        String dateMode = requestParams.getDateMode();
        String dateModeDefault = SearchActivity1.Companion.getDateOptions().get(0);
        // A date-mode chip appears only when the mode differs from the first entry of
        // getDateOptions.
        if (!TextUtils.isEmpty(dateMode) && !dateModeDefault.equals(dateMode)) {
            activeFilters.add(new StringPairItem("date", "添加日期"));
        }
        if (!TextUtils.isEmpty(requestParams.StartDate) || !TextUtils.isEmpty(requestParams.EndDate)) {
            activeFilters.add(new StringPairItem("invoiceDate", "开票日期"));
        }
        if (!TextUtils.isEmpty(requestParams.RecordStartDate) || !TextUtils.isEmpty(requestParams.RecordEndDate)) {
            activeFilters.add(new StringPairItem("recordDate", "添加日期"));
        }

        // The property value is used as an index into the invoice type names, so "2" shows entry
        // 2; "0" and empty add no chip.
        String invoiceProperty = requestParams.getInvoiceProperty();
        if (!TextUtils.isEmpty(invoiceProperty) && !invoiceProperty.equals("0")) {
            String propertyName = SearchActivity1.Companion.getInvoiceTypes()
                    .get(Integer.valueOf(invoiceProperty));
            activeFilters.add(new StringPairItem("invoiceProperty", propertyName));
        }

        // Status options are shifted by one, so -1 reads entry 0 and status 2 reads entry 3. A
        // chip is added only if the status is not -1 and its text differs from entry 0.
        int invoiceStatus = requestParams.getInvoiceStatus();
        String status = SearchActivity1.Companion.getInvoiceStatusOptions().get(invoiceStatus + 1);

        if (invoiceStatus != -1 && !status.equals(SearchActivity1.Companion.getInvoiceStatusOptions().get(0))) {
            activeFilters.add(new StringPairItem("invoiceStatus", status));
        }

        // The print flag uses the same shift by one, so "0" reads print option 1; empty and "-1"
        // add no chip.
        String hadPrint = requestParams.getHadPrint();
        if (!TextUtils.isEmpty(hadPrint) && !hadPrint.equals("-1")) {
            String printed = SearchActivity1.Companion.getPrintStatusOptions()
                    .get(Integer.valueOf(hadPrint) + 1);
            activeFilters.add(new StringPairItem("hadPrinted", printed));
        }
    }


    /**
     * Puts one field back to the value that buildFilterChips treats as unfiltered and removes the
     * chip; the caller runs the new query. Clearing the invoice date also resets InvoiceDateGroup.
     */
    private void removeFilter(StringPairItem filterTag) {
        switch (filterTag.getFirst()) {
            case "keyWord":
                requestParams.Keyword = "";
                invoiceAdapter.setKeyword("");
                break;
            case "date":
                requestParams.DateMode = "";
                break;
            case "recordDate":
                requestParams.RecordStartDate = "";
                requestParams.RecordEndDate = "";
                break;
            case "invoiceDate":
                requestParams.StartDate = "";
                requestParams.EndDate = "";
                requestParams.InvoiceDateGroup = 0;
                break;
            case "invoiceStatus":
                requestParams.InvoiceStatus = -1;
                break;
            case "invoiceProperty":
                requestParams.InvoiceProperty = "0";
                break;
            case "hadPrinted":
                requestParams.HadPrint = "";
                break;
            default:
                break;
        }
        // The chip is matched by equality, so removing it needs the same item or an equal one.
        activeFilters.remove(filterTag);
    }
}
