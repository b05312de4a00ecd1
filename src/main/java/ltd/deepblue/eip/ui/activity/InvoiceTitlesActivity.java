package ltd.deepblue.eip.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.database.InvoiceTitleDao;
import ltd.deepblue.eip.event.InvoiceTitleHolder;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;
import ltd.deepblue.eip.http.request.GetInvoiceTitlesRequest;
import ltd.deepblue.eip.http.response.GetInvoiceTitlesResult;
import ltd.deepblue.eip.ui.activity.base.BasicAnimActivity;
import ltd.deepblue.eip.ui.adapter.InvoiceTitleAdapter2;
import ltd.deepblue.eip.util.ActivityNavigator;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发票抬头列表界面
 */
@Deprecated
public class InvoiceTitlesActivity extends BasicAnimActivity {

    private Button addButton;
    private ImageButton backButton;
    private ListView invoiceHeaderList;
    private View progressView;
    private LinearLayout noDataLayout;
    private InvoiceTitleAdapter2 adapter;

    /**
     * The adapter is given this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<InvoiceTitleModel> invoiceTitles = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_header);
        initViews();
        bindClickListeners();
        loadInvoiceTitles();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Reloads only when the event carries an InvoiceTitleHolder; any other ValueHolder value is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder eventObject) {
        if (eventObject.value instanceof InvoiceTitleHolder) {
            loadInvoiceTitles();
        }
    }

    private void initViews() {
        addButton = findViewById(R.id.btn_add);
        backButton = findViewById(R.id.btn_back);
        invoiceHeaderList = findViewById(R.id.lv_invoice_header);
        // The adapter is built on the shared invoiceTitles list before any data arrives.
        adapter = new InvoiceTitleAdapter2(this, invoiceTitles);
        invoiceHeaderList.setAdapter(adapter);
        noDataLayout = findViewById(R.id.ll_no_data);
        progressView = findViewById(R.id.rl_progress);
    }

    private void loadInvoiceTitles() {
        // Clearing and refreshing first shows the no-data layout until the request returns, so
        // stale titles never stay on screen during a reload.
        invoiceTitles.clear();
        refreshList(invoiceTitles);
        InvoiceTitleDao.getInvoiceTitles(new GetInvoiceTitlesRequest.Builder()
                .build())
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GetInvoiceTitlesResult>() {
                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        showProgress();
                    }

                    @Override
                    public void onSuccess(GetInvoiceTitlesResult result) {
                        // Titles are only added when the result, its title page and its data list
                        // are all present and non-empty; otherwise the list stays empty and
                        // refreshList shows the no-data layout.
                        if (result.getInvoiceTitles() != null
                                && result.getInvoiceTitles().getDataList() != null
                                && result.getInvoiceTitles().getDataList().size() > 0) {
                            invoiceTitles.addAll(result.getInvoiceTitles().getDataList());
                            // 默认抬头移到列表最前
                            for (int i = 0; i < invoiceTitles.size(); i++) {
                                // Moving item i to index 0 shifts items 0..i-1 right by one, so
                                // nothing is skipped, e.g. [A, B*, C] becomes [B*, A, C] and the
                                // loop goes on with C. With several defaults, the last one found
                                // ends up first.
                                if (invoiceTitles.get(i).isDefault()) {
                                    InvoiceTitleModel tmp = invoiceTitles.get(i);
                                    invoiceTitles.remove(i);
                                    invoiceTitles.add(0, tmp);
                                }
                            }
                        }
                        refreshList(invoiceTitles);
                    }
                });
    }


    /**
     * Non-empty shows the list and hands it to the adapter; null or empty shows the no-data layout
     * without touching the adapter.
     */
    private void refreshList(List<InvoiceTitleModel> invoiceTitles) {
        if (invoiceTitles != null && invoiceTitles.size() > 0) {
            // 进入已添加的抬头列表
            noDataLayout.setVisibility(View.GONE);
            invoiceHeaderList.setVisibility(View.VISIBLE);
            adapter.setInvoiceTitles(invoiceTitles);
        } else {
            // 进入无抬头信息界面
            noDataLayout.setVisibility(View.VISIBLE);
            invoiceHeaderList.setVisibility(View.GONE);
        }
    }

    private void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        invoiceHeaderList.setVisibility(View.GONE);
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvoiceTitlesActivity.this, AddInvoiceHeaderActivity.class);
                ActivityNavigator.startActivityCheckLogin(InvoiceTitlesActivity.this, intent);
            }
        });
        // Tapping the empty-state layout opens the same add screen as the add button.
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvoiceTitlesActivity.this, AddInvoiceHeaderActivity.class);
                ActivityNavigator.startActivityCheckLogin(InvoiceTitlesActivity.this, intent);
            }
        });
    }
}
