/*
 * Shows the user's invoices as a filterable list with pull-to-refresh, and opens a folder dialog
 * on request. initListeners wires the views and tab filters, and builds the adapter over the
 * shared `items` list. Every filter tab changes one field of the single `request` object and calls
 * fetchInvoices, so filter choices add up across tabs. Query results reach an observer that
 * rebuilds `items` and passes them to the adapter. On error it queries once more through
 * requestInvoices, whose observer does not query again. EventBus ValueHolder posts can trigger a
 * refresh or the folder dialog, and the filter panel opens and closes by animating its height.
 */
package ltd.deepblue.eip.ui.fragment.main;

import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIViewHelper;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ltd.deepblue.eip.event.CounterModel;
import ltd.deepblue.eip.event.invoice.InvoiceRefreshEvent;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.databinding.ListTopBarBinding;
import ltd.deepblue.eip.database.InvoiceQuery;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.util.LoginRequiredClickListener;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.database2.SyncDataUtils;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.http.model.config.ChargeTypeModel;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.invoice.GetInvoicesRequest;
import ltd.deepblue.eip.http.response.invoice.GetInvoicesResponse;
import ltd.deepblue.eip.ui.activity.MainActivity;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeTwo;
import ltd.deepblue.eip.ui.adapter.decoration.DividerDecoration;
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceAdapter;
import ltd.deepblue.eip.ui.fragment.base.DataBindingFragment;
import ltd.deepblue.eip.view.popup.InvoicePopupMenu;
import ltd.deepblue.eip.view.dialog.FolderDialog;
import ltd.deepblue.eip.view.TabHorizontalScrollView;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发票列表
 */
public class InvoiceManageFragment extends DataBindingFragment<ListTopBarBinding> {
    /**
     * Created in initListeners over the same list instance held in `items`, so refilling that list
     * and calling setNewData keeps both in step.
     */
    private InvoiceAdapter adapter;   //发票数据列表的 adapter
    /**
     * Assigned in initListeners; the lifecycle callbacks below log its size.
     */
    private List<ExpandableInvoiceItem> items;    //发票列表数据

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private ImageButton filterToggle;
    private InvoicePopupMenu popupMenu;

    /**
     * Looked up by the id llFilter on the binding root, not read from a binding field; its height
     * is what animateFilter animates.
     */
    private LinearLayout filterLayout;
    //防止多次异步操作,初始化为fasle
    private volatile Boolean animating = false;
    //筛选栏是否展开
    private volatile Boolean filterExpanded = false;
    /**
     * -1 means not yet measured. It is set by the post() runnable in initListeners after the first
     * layout, or as a fallback at the start of animateFilter.
     */
    private int filterHeight = -1;
    //动画时长
    private int animDuration = 300;

    /**
     * One request is shared by every filter tab, by fetchInvoices and by requestInvoices, so each
     * query uses all filter choices made so far.
     */
    private GetInvoicesRequest request = new GetInvoicesRequest();
    public InvoiceManageFragment() {
        // PageName is fixed to this class's simple name, the same string the adapter receives.
        request.PageName = InvoiceManageFragment.class.getSimpleName();
    }

    /**
     * Static, so a dialog shown by one instance is visible to the static showDialog and is
     * dismissed in onDestroy.
     */
    private static FolderDialog folderDialog;
    /**
     * Passed unchanged to every FolderDialog that showDialog creates.
     */
    private static List<InvoiceItemModel> invoiceItems;

    @Override
    protected boolean isEventBusEnabled() {
        // Enables EventBus for this fragment so the @Subscribe method below receives ValueHolder
        // posts.
        return true;
    }

    /**
     * Runs on the main thread because both branches touch views or show a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder holder) {
        Object object = holder.value;
        if (object instanceof InvoiceRefreshEvent) {
            // Shows the spinner, then queries once with the current filters; an error here does
            // not trigger another query.
            refreshLayout.setRefreshing(true);
            requestInvoices(request);
        }else if(object instanceof CounterModel){
            CounterModel model = (CounterModel)object;
            // Only a count of exactly 1 opens the folder dialog. Other counts, and values of any
            // other type, are ignored.
            if(model != null){
                if(model.count == 1){
                    showDialog(getContext());
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_manage2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e("fragment", "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing and clearing the static dialog here stops it from outliving the fragment that
        // opened it.
        if (folderDialog != null) {
            folderDialog.dismiss();
            folderDialog = null;
        }
        Logger.e("fragment", "onDestroy" + items.size());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("fragment", "onDestroyView" + items.size());
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.e("fragment", "onPause" + items.size());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("fragment", "onResume" + items.size());
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.e("fragment", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.e("fragment", "onStop" + items.size());
    }

    @Override
    protected void initListeners() {
        recyclerView = binding.recyclerView1;
        refreshLayout = binding.swipeRefreshLayout3;
        filterToggle = binding.imageButton1;
        filterLayout = (LinearLayout) binding.getRoot().findViewById(R.id.llFilter);

        // The list must exist before the adapter is built over it. initEmptyView must follow,
        // because it calls the adapter.
        items = new ArrayList<>();
        adapter = new InvoiceAdapter(items,InvoiceManageFragment.class.getSimpleName());

        initEmptyView();
        recyclerView.setLayoutManager(new LinearLayoutManager((getActivity())));
        recyclerView.setAdapter(adapter);

        DividerDecoration itemDecoration = new DividerDecoration();
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Logger.e("InvoiceFilter",dy);
                // Scrolling closes an open filter panel. For example, dy=25 while expanded calls
                // animateFilter(true), which leaves filterExpanded false and animates from
                // filterHeight down to 0.
                if(dy>20 && filterExpanded) animateFilter(true);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchInvoices();
            }
        });

        // post() waits for layout so getHeight returns the measured height. The panel is then
        // hidden, so it starts collapsed.
        filterLayout.post(new Runnable() {
            @Override
            public void run() {
                filterHeight = filterLayout.getHeight();
                filterLayout.setVisibility(View.GONE);
            }
        });

        // The spinner is shown before the first fetch and turned off in the observer's onFinished.
        refreshLayout.setRefreshing(true);

        binding.topBar.setTitle(R.string.eip_title_invoice_manage);
        binding.topBar.addRightImageButton(R.drawable.btn_more2_, QMUIViewHelper.generateViewId())
                .setOnClickListener(new LoginRequiredClickListener() {
                    @Override
                    public void onLoggedInClick(View view) {
                        // The popup menu is created once and then reused. The empty view and its
                        // text use the same lazy creation.
                        if (popupMenu == null) {
                            popupMenu = new InvoicePopupMenu(binding.topBar);
                        }
                        popupMenu.show();
                    }
                });

        binding.topBar.addRightImageButton(R.drawable.btn_invoice_print, QMUIViewHelper.generateViewId())
                .setOnClickListener(new LoginRequiredClickListener() {
                    @Override
                    public void onLoggedInClick(View view) {
                        ARouter.getInstance().build("/App/Invoice/Print").navigation();
                    }
                });

        binding.topBar.addLeftImageButton(R.drawable.btn_switch2_, QMUIViewHelper.generateViewId())
                .setOnClickListener(new LoginRequiredClickListener() {
                    @Override
                    public void onLoggedInClick(View view) {
                        ((MainActivity) activity).getDrawerLayout().openDrawer(Gravity.LEFT);
                    }
                });
        binding.topBar.setBackgroundDividerEnabled(false);


        filterToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFilter();
            }
        });

        binding.linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/App/Search").navigation();
            }
        });

        binding.imageButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard postcard = ARouter.getInstance().build("/App/InvoiceMulti");
                // Position -1 and this page's name are passed as extras, and withTransition(0,0)
                // asks for no enter or exit animation.
                postcard.withInt("position",-1);
                postcard.withString("pageName",simpleName);
                postcard.withTransition(0,0);
                postcard.navigation();
            }
        });

        // Builds the filter tabs, reading invoice types from SessionCache, before the first fetch
        // runs with the default request.
        initFilters();

        fetchInvoices();
    }

    @Override
    protected void initData() {

    }

    private void fetchInvoices(){
        Logger.e("fragment","fetch");
        // The query is wrapped by syncWithRetry and delivered to the retrying observer.
        // addDisposable registers the subscription with the fragment.
        addDisposable(SyncDataUtils.syncWithRetry(InvoiceQuery.queryInvoicesByRequest(request))
                .subscribeWith(createObserver()));
    }

    @NonNull
    private BaseObserver<GetInvoicesResponse> createObserver() {
        return createObserver(true);
    }

    @NonNull
    private BaseObserver<GetInvoicesResponse> createObserver(final boolean retryOnError) {
        return new BaseObserver<GetInvoicesResponse>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                // Stops the spinner, whether it was started by a pull-down, an InvoiceRefreshEvent
                // or initListeners.
                refreshLayout.setRefreshing(false);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                //出错时重新请求
                if (retryOnError) {
                    requestInvoices(request);
                }
            }

            @Override
            public void onSuccess(GetInvoicesResponse getInvoicesResponse) {
                Logger.e("fragment","getObserver");
                // Rebuilds the list from scratch. Each invoice is wrapped in an InvoiceItemTypeTwo
                // together with its index in DataList.
                items.clear();

                // An empty DataList leaves `items` empty, which is the case the view registered in
                // initEmptyView is meant for.
                for (int i = 0; i < getInvoicesResponse.Data.DataList.size(); i++) {
                    InvoiceItemTypeTwo item = new InvoiceItemTypeTwo(getInvoicesResponse.Data.DataList.get(i),i);
                    items.add(item);
                }
                adapter.setNewData(items);
            }
        };
    }

    private void initFilters() {
        final String[] dateModes = new String[]{
                "全部",
                "本周",
                "本月",
                "上月",
                "本季",
                "上季",
                "今年",
                "去年",

        };
        // Tab labels are "全部" at index 0, then each charge type name in order, then "空" last. For
        // example, two types A and B give [全部, A, B, 空].
        final List<ChargeTypeModel> chargeTypes = SessionCache.getInstance().getInvoiceTypes().Data;
        final List<String> categoryNames = new ArrayList<>();
        for (int i = 0; i < chargeTypes.size(); i++) {
            categoryNames.add(chargeTypes.get(i).getName());
        }
        categoryNames.add(0,"全部");
        categoryNames.add("空");
        final String[] invoicePropertyNames = new String[]{
                "全部",
                "单位发票",
                "家庭发票",
        };
        final String[] invoiceStatusNames = new String[]{
                "全部",
                "未报销",
                "报销中",
                "已报销",
                "重复发票",
        };
        final String[] hadPrintNames = new String[]{
                "全部",
                "未打印",
                "已打印",
        };
        TabHorizontalScrollView tabScrollView2 = binding.tabScrollView2;
        tabScrollView2.addTabs(Arrays.asList(dateModes));
        tabScrollView2.setOnItemClickListener(new TabHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onItemClick(View clickView, int position) {
                // The label string itself, not an index, is stored as the date mode.
                request.setDateMode(dateModes[position]);
                fetchInvoices();
            }
        });
        TabHorizontalScrollView tabScrollView3 = binding.tabScrollView3;
        tabScrollView3.addTabs(categoryNames);
        tabScrollView3.setOnItemClickListener(new TabHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onItemClick(View clickView, int position) {
                // With types [A, B], tab 0 sets category 0 and tab 3 ("空") sets -1. Tab 1 maps
                // back to chargeTypes.get(0).getId(), because of the leading "全部" entry.
                if(position == 0){
                    request.setInvoiceTypeByCategory(0);
                }else if(position == categoryNames.size() - 1){
                    request.setInvoiceTypeByCategory(-1);
                }else{
                    request.setInvoiceTypeByCategory(chargeTypes.get(position-1).getId());
                }
                fetchInvoices();
            }
        });
        TabHorizontalScrollView tabScrollView4 = binding.tabScrollView4;
        tabScrollView4.addTabs(Arrays.asList(invoicePropertyNames));
        tabScrollView4.setOnItemClickListener(new TabHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onItemClick(View clickView, int position) {
                if(position == 0){
                    // "全部" clears the property with null; tab 1 or 2 sends "1" or "2".
                    request.setInvoiceProperty(null);
                }else{
                    request.setInvoiceProperty(String.valueOf(position));
                }
                fetchInvoices();
            }
        });
        TabHorizontalScrollView tabScrollView5 = binding.tabScrollView5;
        tabScrollView5.addTabs(Arrays.asList(invoiceStatusNames));
        tabScrollView5.setOnItemClickListener(new TabHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onItemClick(View clickView, int position) {
                // Index shifted by one: "全部" sends -1, "未报销" sends 0, and so on up to "重复发票",
                // which sends 3.
                request.setInvoiceStatus(position - 1);
                fetchInvoices();
            }
        });
        TabHorizontalScrollView tabScrollView6 = binding.tabScrollView6;
        tabScrollView6.addTabs(Arrays.asList(hadPrintNames));
        tabScrollView6.setOnItemClickListener(new TabHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onItemClick(View clickView, int position) {
                // Sent as a string: "全部" gives "-1", "未打印" gives "0" and "已打印" gives "1".
                request.setHadPrint(String.valueOf(position - 1));
                fetchInvoices();
            }
        });
    }

    private void toggleFilter() {
        // force false makes animateFilter flip the current state, opening a closed panel or
        // closing an open one.
        animateFilter(false);
    }

    private void initEmptyView() {
        View emptyView = View.inflate(activity, R.layout.view_no_invoice_data, null);
        emptyView.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View view) {
                if (popupMenu == null) {
                    popupMenu = new InvoicePopupMenu(binding.topBar);
                }
                popupMenu.show();
            }
        });
        TextView textView = (TextView) emptyView.findViewById(R.id.textview);
        String no_comtract_str = getContext().getResources().getString(R.string.eip_no_invoice_str);
        SpannableStringBuilder builder = new SpannableStringBuilder(no_comtract_str);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.EipcolorAccent));
        // Colours the text from the first "点击添加" to the end of the string in the accent colour,
        // which relies on the resource string containing that phrase.
        builder.setSpan(greenSpan, no_comtract_str.indexOf("点击添加"), no_comtract_str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(builder);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupMenu == null) {
                    popupMenu = new InvoicePopupMenu(binding.topBar);
                }
                popupMenu.show();
            }
        });
        // Registers the inflated view as the adapter's empty view, then notifies it so the change
        // is applied.
        adapter.setEmptyView(emptyView);
        adapter.notifyDataSetChanged();
    }


    /**
     * This queries with the request as given and delivers results on the main thread through the
     * same kind of observer as fetchInvoices, except that it does not query again on error.
     */
    synchronized private void requestInvoices(GetInvoicesRequest request){
        // Unlike fetchInvoices, this does not wrap the query in SyncDataUtils.syncWithRetry.
        addDisposable(InvoiceQuery.queryInvoicesByRequest(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(createObserver(false)));
    }

    private void animateFilter(boolean force){
        // Returns while an earlier animation is running; the flag is set in onAnimationStart and
        // cleared on end or cancel.
        if (animating) return;
        // Falls back to the current height if the post() runnable has not yet recorded it.
        if (filterHeight == -1) {
            filterHeight = filterLayout.getHeight();
        }
        // The panel must be visible for its height changes to show, since the post() runnable hid
        // it with GONE.
        filterLayout.setVisibility(View.VISIBLE);
        filterExpanded = !filterExpanded;

        // force overrides the flip, so the panel always ends up closed. For example, if it was
        // open, the flip gives false and force keeps it false.
        if(force) filterExpanded = false;

        ValueAnimator valueAnimator;
        //进场动画
        if (filterExpanded) {
            filterToggle.setSelected(true);
            valueAnimator = ValueAnimator.ofInt(0, filterHeight);
        }
        //出场动画
        else {
            filterToggle.setSelected(false);
            valueAnimator = ValueAnimator.ofInt(filterHeight, 0);
        }

        //动画插值器
        valueAnimator.setInterpolator(new DecelerateInterpolator());

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                // Refresh and list scrolling are switched off for the whole animation, so neither
                // a pull-down nor a list scroll is handled while the height changes.
                refreshLayout.setEnabled(false);
                recyclerView.setEnabled(false);
                recyclerView.setNestedScrollingEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                refreshLayout.setEnabled(true);
                recyclerView.setEnabled(true);
                recyclerView.setNestedScrollingEnabled(true);
                // Re-enables the views once the height has settled and stops any nested scroll
                // left on the refresh layout.
                refreshLayout.stopNestedScroll();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Clears the guard so the next toggle can start.
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated value into the layout height and requests a new
                // layout. With filterHeight 200, halfway through an opening animation the
                // decelerate curve (1-(1-0.5)^2 = 0.75) gives 150.
                int value = (int) animation.getAnimatedValue();
                filterLayout.getLayoutParams().height = value;
                filterLayout.requestLayout();
            }
        });

        // animDuration is 300, so each open or close lasts 300 ms.
        valueAnimator.setDuration(animDuration);
        valueAnimator.start();
    }

    public static void showDialog(Context context){
        // A dialog that is still showing is dismissed first. A new FolderDialog is then always
        // created with the shared invoiceItems and source type 1.
        if (folderDialog != null && folderDialog.isShowing()){
            folderDialog.dismiss();
            folderDialog = null;
        }

        folderDialog = new FolderDialog(context, invoiceItems);
        folderDialog.setSourceType(1);
        folderDialog.show();
    }
}
