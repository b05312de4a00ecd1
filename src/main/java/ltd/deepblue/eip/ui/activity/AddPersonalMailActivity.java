/*
 * Lists the email providers a user can choose from to add a personal mailbox. The list is read
 * from InvoiceEmailProviderCache. If the cache already holds providers they are shown at once.
 * Otherwise they are requested from InvoiceEmailApi, saved into the cache and then read back from
 * it, so the screen always renders the cached copy. A FormHolder event whose flag is true closes
 * the screen.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.config.SystemConfig;
import ltd.deepblue.eip.databinding.MailboxListBinding;
import ltd.deepblue.eip.api2.InvoiceEmailApi;
import ltd.deepblue.eip.database.InvoiceEmailProviderCache;
import ltd.deepblue.eip.event.message.FormHolder;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailProvider;
import ltd.deepblue.eip.http.request.invoiceEmail.GetEmailProvidersRequest;
import ltd.deepblue.eip.http.response.invoiceEmail.GetEmailProvidersResponse;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.decoration.LineItemDecoration;
import ltd.deepblue.eip.ui.adapter.RecyclerView.MailboxManufacturerAdapter;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/App/Invoice/AddPersonalMailActivity")
public class AddPersonalMailActivity extends DataBindingActivity<MailboxListBinding> {

    private RecyclerView recyclerView;
    private MailboxManufacturerAdapter adapter;
    /**
     * Handed to the adapter in initData; refreshProviders later points this reference at the
     * cache's list.
     */
    List<InvoiceEmailProvider> emailProviders = new ArrayList<>();

    //标题栏标题
    String title = ResourceUtils.getString(R.string.eip_add_personal_mailbox);


    /**
     * Inflates a fresh empty-state layout on each call and registers it as the adapter's empty
     * view.
     */
    private void showEmptyView() {
        View v = View.inflate(this, R.layout.view_no_message_data, null);
        adapter.setEmptyView(v);
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the list from the cache. It is synchronized on the activity so the clear, replace
     * and notify steps of two calls cannot interleave. Clearing first empties the list the adapter
     * currently holds before the reference is swapped.
     */
    private synchronized void refreshProviders() {
        emailProviders.clear();
        emailProviders = InvoiceEmailProviderCache.getProviders();
        adapter.setNewData(emailProviders);
        adapter.notifyDataSetChanged();
        showEmptyView();
    }

    /**
     * 拉取邮件邮箱提供商列表
     */
    private void fetchProviders() {
        // The request is registered through addDisposable, and results are delivered through
        // ioToMainTransformer.
        addDisposable(InvoiceEmailApi.getInvoiceEmailService().getEmailProviders(new GetEmailProvidersRequest())
                .compose(LoginTransformers.ioToMainTransformer())
                .doOnSubscribe(disposable -> {
                    // 有缓存的话先刷出缓存数据
                    if (InvoiceEmailProviderCache.getProviders().size() > 0) {
                        // Runs at subscribe time, before the response arrives, so any cached
                        // providers are on screen while the request loads.
                        refreshProviders();
                    }
                })
                .subscribeWith(new LoadingObserver<GetEmailProvidersResponse>(this) {
                    @Override
                    public void onSuccess(GetEmailProvidersResponse response) {
                        // A null response or null Data leaves both the cache and the list
                        // untouched.
                        if (response == null || response.Data == null) {
                            return;
                        }
                        // The response is written to the cache first because refreshProviders
                        // reads providers only from the cache.
                        InvoiceEmailProviderCache.saveProviders(response);
                        refreshProviders();
                    }
                }));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Fills title from the "title" extra. This must happen before initTopBarWithTitle reads
        // title, or the extra will not appear.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        recyclerView = binding.mailboxList;
        adapter = new MailboxManufacturerAdapter(emailProviders);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new LineItemDecoration(this));
        binding.safeTipsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddPersonalMailActivity.this, SafetyGuaranteeActivity.class);
                startActivity(intent);
            }
        });
        binding.agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddPersonalMailActivity.this, WebViewActivity.class)
                        .putExtra("url", SystemConfig.getInstance().getPrivacyPolicyUrl()));
            }
        });

        // 先从缓存中刷出邮箱列表
        List<InvoiceEmailProvider> tmpProviders = InvoiceEmailProviderCache.getProviders();
        // A null or empty cache triggers a network fetch. A non-empty cache is shown and no fetch
        // is made.
        if (tmpProviders != null && tmpProviders.size() > 0) {
            refreshProviders();
        } else {
            // 如果缓存中没有，则去拉取
            fetchProviders();
        }
    }

    /**
     * 初始化并设置状态栏样式以及标题栏标题
     */
    @Override
    protected void initTopBarWithTitle() {
        super.initTopBarWithTitle();
        binding.topBar.setTitle(title);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoLoginMailResult(FormHolder event) {
        // Only a true flag closes this screen; events with a false flag are ignored.
        boolean flag = event.getFlag();
        if (flag) finish();
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this activity in to the base class's EventBus handling, which
        // onAutoLoginMailResult needs in order to receive FormHolder events.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_personal_mail;
    }

}
