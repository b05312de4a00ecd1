/*
 * Shows the invoice titles, both personal and enterprise, in a pull-to-refresh list and lets the
 * user add them, set one as default or delete one. initData calls setupRecyclerView, which starts
 * loadTitles. loadTitles first binds any cached response from PageCache, then binds the server
 * response and saves it back under the key that InvoiceTitleLoader also reads and writes. Row menu
 * choices come back through onRangeChanged, which calls setDefaultTitle or deleteTitle; each of
 * those posts a ValueHolder event on success and reloads. titleItems is the list shared with the
 * adapter and is rebuilt in place by bindTitles.
 */
package ltd.deepblue.eip.ui.activity.InvoiceTitle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.functions.Consumer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIViewHelper;
import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.timer.RangeListener;
import ltd.deepblue.eip.event.InvoiceTitleHolder;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.model.entity.EntityBase;
import ltd.deepblue.eip.databinding.AbstractInvoiceTitleListBinding;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.api2.InvoiceTitleApi;
import ltd.deepblue.eip.api2.InvoiceApi3;
import ltd.deepblue.eip.database.PageCache;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.LoginRequiredClickListener;
import ltd.deepblue.eip.util.DisplayUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;
import ltd.deepblue.eip.http.request.DeleteInvoiceTitleRequest;
import ltd.deepblue.eip.http.request.GetInvoiceTitlesRequest;
import ltd.deepblue.eip.http.request.InvoiceTitle.SetDefaultInvoiceTitleRequest;
import ltd.deepblue.eip.http.response.InvoiceTitle.GetInvoiceTitlesResponse;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.Invoice.Title.InvoiceTitleBaseItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Title.InvoiceTitleTypeOne;
import ltd.deepblue.eip.ui.adapter.InvoiceTitleSelectAdapter;
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceTitle.InvoiceTitleAdapter;
import ltd.deepblue.eip.ui.adapter.decoration.ListDividerDecoration;
import ltd.deepblue.eip.view.SelectorDialog;
import ltd.deepblue.eip.view.dialog.DialogBuilder;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through this ARouter path. It implements RangeListener, and onRangeChanged below handles
 * each choice by action (across) and row position.
 */
@Route(path = "/App/InvoiceTitle/ListActivity")
public class InvoiceTitleListActivity extends DataBindingActivity<AbstractInvoiceTitleListBinding> implements RangeListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private InvoiceTitleAdapter invoiceTitleAdapter;
    /**
     * Replaced with a new adapter each time showItemMenu opens a menu for a row.
     */
    private InvoiceTitleSelectAdapter itemMenu;
    /**
     * setupRecyclerView creates the first instance and showItemMenu replaces it, so the dismiss
     * calls in onRangeChanged close the most recently opened menu.
     */
    private SelectorDialog dialog;
    /**
     * The same list instance is given to the adapter and refilled by bindTitles, so positions here
     * match the positions that onRangeChanged and showItemMenu receive.
     */
    private List<InvoiceTitleBaseItem> titleItems = new ArrayList<>();
    /**
     * When non-empty, initTopBar shows this text in place of the default activity title.
     */
    public String title;

    /**
     * Asks the server to make the title with this id the default. On success it shows the spinner,
     * posts an InvoiceTitleHolder of type 0 for EventBus subscribers and reloads; loadTitles'
     * onFinished clears the spinner again.
     */
    private void setDefaultTitle(String id) {
        SetDefaultInvoiceTitleRequest request = new SetDefaultInvoiceTitleRequest();
        request.Id = id;
        addDisposable(InvoiceTitleApi.getInvoiceTitleService().setDefaultInvoiceTitle(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new LoadingObserver<ApiResponseBase>(this) {
                    @Override
                    public void onSuccess(ApiResponseBase apiResponseBase) {
                        toastUtils.show(R.string.eip_success);
                        refreshLayout.setRefreshing(true);
                        ValueHolder holder = new ValueHolder();
                        InvoiceTitleHolder titleHolder = new InvoiceTitleHolder();
                        //设置默认标题
                        titleHolder.titleType = 0;
                        holder.value = titleHolder;
                        EventBus.getDefault().post(holder);
                        loadTitles();
                    }
                }));
    }

    /**
     * Deletes one title, sending DeleteType 0 and this single id as Ids. On success it follows the
     * same steps as setDefaultTitle, but the event carries type 1.
     */
    private void deleteTitle(String id) {
        DeleteInvoiceTitleRequest request =
                new DeleteInvoiceTitleRequest.Builder()
                        .DeleteType(0)
                        .Ids(id)
                        .build();
        addDisposable(InvoiceApi3.getService().deleteInvoiceTitle(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new LoadingObserver<ApiResponseBase>(this) {
                    @Override
                    public void onSuccess(ApiResponseBase apiResponseBase) {
                        toastUtils.show(R.string.eip_success);
                        refreshLayout.setRefreshing(true);
                        ValueHolder holder = new ValueHolder();
                        InvoiceTitleHolder titleHolder = new InvoiceTitleHolder();
                        //删除标题
                        titleHolder.titleType = 1;
                        holder.value = titleHolder;
                        EventBus.getDefault().post(holder);
                        loadTitles();
                    }
                }));
    }

    /**
     * Gives the adapter a placeholder view that opens the AddOrEdit screen when tapped. It needs
     * invoiceTitleAdapter to exist already, which is why setupRecyclerView calls it last.
     */
    private void showEmptyView() {
        View emptyView = View.inflate(this, R.layout.view_no_invoice_title, null);
        emptyView.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View view) {
                ARouter.getInstance().build("/App/InvoiceTitle/AddOrEdit")
                        .navigation();
            }
        });
        invoiceTitleAdapter.setEmptyView(emptyView);
        invoiceTitleAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches personal and enterprise titles together. The order of steps matters: doOnSubscribe
     * binds the cached copy when the call starts, so the list fills before the network answers.
     * onSuccess then rebinds with server data, and doAfterNext stores that response only after
     * onNext has reached the observer.
     */
    private void loadTitles() {
        GetInvoiceTitlesRequest request = new GetInvoiceTitlesRequest.Builder().LoadPerson(true).LoadEnterprise(true).build();
        addDisposable(InvoiceTitleApi.getInvoiceTitleService().getInvoiceTitles(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) {

                        // A null result is skipped, so without a usable cache the list keeps its
                        // current items until the server replies.
                        GetInvoiceTitlesResponse response = GsonUtils.fromJsonSafely(PageCache.loadPage("InvoiceTitleActivity"), GetInvoiceTitlesResponse.class);
                        if (response != null) {
                            bindTitles(response);
                        }
                        com.orhanobut.logger.Logger.e(Thread.currentThread().getName());
                    }
                })
                .doAfterNext(new Consumer<GetInvoiceTitlesResponse>() {
                    @Override
                    public void accept(GetInvoiceTitlesResponse response) {
                        // Uses the same key as InvoiceTitleLoader, so both places share one cached
                        // copy of the list.
                        PageCache.savePage("InvoiceTitleActivity", GsonUtils.toJson(response));
                    }
                })
                .subscribeWith(new BaseObserver<GetInvoiceTitlesResponse>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(GetInvoiceTitlesResponse response) {
                        bindTitles(response);
                    }
                }));
    }

    /**
     * Binds the adapter to titleItems, connects pull-to-refresh to loadTitles, starts the first
     * load and sets up the empty view.
     */
    private void setupRecyclerView() {
        invoiceTitleAdapter = new InvoiceTitleAdapter(titleItems);
        recyclerView = binding.recyclerView;
        refreshLayout = binding.refreshLayout;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(invoiceTitleAdapter);
        recyclerView.addItemDecoration(new ListDividerDecoration());
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTitles();
            }
        });
        // Posted so the spinner is shown once the layout is attached. Calling setRefreshing(true)
        // does not fire onRefresh, so loadTitles has to be called directly.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                loadTitles();
            }
        });
        binding.listLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/App/InvoiceTitle/AddOrEdit")
                        .navigation();
            }
        });
        dialog = new SelectorDialog(this, R.style.dialog);
        showEmptyView();   //显示空视图
    }


    /**
     * Adds a right button that opens AddOrEdit and a back button that posts an EntityBase event
     * before finishing, as onBackPressed does.
     */
    @Override
    protected void initTopBar(String activityTitle) {
        super.initTopBar(activityTitle);
        if (!TextUtils.isEmpty(title)) {
            topBar.setTitle(title);
        }
        topBar.addRightTextButton(R.string.eip_new_add, QMUIViewHelper.generateViewId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/App/InvoiceTitle/AddOrEdit")
                        .navigation();
            }
        });
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EntityBase());
                finish();
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        setupRecyclerView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_title_list;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new EntityBase());
    }

    /**
     * An InvoiceTitleHolder of type 0, 1, 2 or 3 reloads the list. Other types, and ValueHolder
     * values that are not InvoiceTitleHolder, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder holder) {
        if (holder.value instanceof InvoiceTitleHolder) {
            InvoiceTitleHolder titleHolder = (InvoiceTitleHolder) holder.value;
            switch (titleHolder.titleType) {
                case 0:
                    loadTitles();
                    break;
                case 1:
                    loadTitles();
                    break;
                case 2:
                    loadTitles();
                    break;
                case 3:
                    loadTitles();
                    break;
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        DisplayUtils.resetDensity(this);
    }

    /**
     * across selects the menu action (0 set default, 1 delete) and position indexes titleItems.
     * Rows that are not InvoiceTitleTypeOne are ignored in both cases.
     */
    @Override
    public void onRangeChanged(int across, final int position) {
        switch (across) {
            case 0:
                com.orhanobut.logger.Logger.d("====", position);
                //单击标题，设置成默认标题
                if (titleItems.get(position) instanceof InvoiceTitleTypeOne) {
                    final InvoiceTitleModel model = ((InvoiceTitleTypeOne) titleItems.get(position)).title;
                    // Tapping row 0 when it is already the default does nothing and leaves the
                    // menu open. For example, a non-default model at position 2 is sent to
                    // setDefaultTitle and the menu is closed.
                    if (position == 0 && model.isDefault()) {
                    } else {
                        setDefaultTitle(model.Id);
                        dialog.dismiss();
                    }

                }
                break;
            case 1:
                //确认后删除标题
                if (titleItems.get(position) instanceof InvoiceTitleTypeOne) {
                    final InvoiceTitleModel model = ((InvoiceTitleTypeOne) titleItems.get(position)).title;
                    // Deletion waits for confirmation: only the dialog's right button deletes the
                    // title and closes the item menu.
                    DialogBuilder builder = new DialogBuilder(this);
                    builder.setTitle(getResources().getString(R.string.eip_delete_title_tips));
                    builder.setRightListener(view -> {
                        deleteTitle(model.Id);
                        dialog.dismiss();
                    });
                    builder.create().show();
                }
                break;
        }
    }

    /**
     * Opens a fresh menu for this row. The cast assumes the row is an InvoiceTitleTypeOne, which
     * every row built by bindTitles is.
     */
    public void showItemMenu(int position) {
        dialog = new SelectorDialog(InvoiceTitleListActivity.this, R.style.dialog);
        itemMenu = new InvoiceTitleSelectAdapter(this, position, ((InvoiceTitleTypeOne) (titleItems.get(position))).title);
        dialog.show();
        dialog.setAdapter(itemMenu);
    }

    /**
     * synchronized guards the clear-and-refill. Each model becomes an InvoiceTitleTypeOne with its
     * index, so three titles give rows 0, 1 and 2 in server order.
     */
    private synchronized void bindTitles(GetInvoiceTitlesResponse response) {
        titleItems.clear();
        List<InvoiceTitleModel> titles = response.Titles;
        // With a null Titles the list is cleared and the adapter shows it empty.
        if (titles != null) {
            for (int i = 0; i < titles.size(); i++) {
                InvoiceTitleTypeOne titleTypeOne = new InvoiceTitleTypeOne(titles.get(i), i);
                titleItems.add(titleTypeOne);
            }
        }
        // Hands the same rebuilt list instance back to the adapter so it redraws from the new
        // contents.
        invoiceTitleAdapter.setNewData(titleItems);
    }
}
