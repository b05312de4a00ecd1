/*
 * Shows the user's invoice mailbox accounts as a list that is rebuilt from the local account DAO,
 * with an "add mailbox" footer and an empty view. initData must run first: it creates the adapter,
 * registers this activity with TaskManager, then calls loadEmailProviders. When the provider cache
 * is already filled, loadEmailProviders fills the list from local data at subscribe time; once the
 * provider response arrives it saves it and rebuilds the list. EventBus events about accounts,
 * invoices and auto-login results also trigger rebuilds. TaskManager callbacks find each row's
 * view holder in adapter.holders by task tag and switch that row between its import button and its
 * progress ring.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.task.TaskManager;
import app.eip.step.StepResult;
import app.task.listener.TaskCallback;
import app.task.model.CacheKey;
import app.task.model.ProgressTracker;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.api2.InvoiceEmailApi;
import ltd.deepblue.eip.database.InvoiceEmailAccountDao;
import ltd.deepblue.eip.database.InvoiceEmailProviderCache;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.databinding.ActivityPersonalMailListBinding;
import ltd.deepblue.eip.bus.event.InvoiceEmailAccountChangedEvent;
import ltd.deepblue.eip.bus.event.InvoiceChangedEvent;
import ltd.deepblue.eip.event.common.ListRefreshPayload;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.event.text.EipMailChangedEvent;
import ltd.deepblue.eip.event.invoice.InvoiceRefreshEvent;
import ltd.deepblue.eip.event.message.FormHolder;
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailAccount;
import ltd.deepblue.eip.http.request.invoiceEmail.GetEmailProvidersRequest;
import ltd.deepblue.eip.http.response.invoiceEmail.GetEmailProvidersResponse;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.entity.email.EmailAccountItem;
import ltd.deepblue.eip.ui.adapter.entity.email.EmailTypedItem;
import ltd.deepblue.eip.ui.adapter.decoration.ListItemDecoration;
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceEmailAccountAdapter;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.LoginRequiredClickListener;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.database2.SyncDataUtils;
import ltd.deepblue.eip.view.circularProgressButton.CircleProgressButton;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:我的邮箱页面
 */

@Route(path = "/App/Invoice/PersonalMailListActivity")
public class PersonalMailListActivity extends DataBindingActivity<ActivityPersonalMailListBinding> implements TaskCallback {

  /**
   * The adapter is built on this very list and setNewData receives it again, so every refresh
   * clears and refills the one list the adapter displays.
   */
  List<EmailTypedItem> adapterItems = new ArrayList<>();

  private InvoiceEmailAccountAdapter adapter;
  /**
   * Assigned only in the doOnSubscribe branch of loadEmailProviders; refreshAccountList reads the
   * DAO into a local variable instead.
   */
  private List<InvoiceEmailAccount> accounts;
  private SwipeRefreshLayout refreshLayout;
  private RecyclerView recyclerView;

  /**
   * Rebuilds the whole list: one EmailAccountItem per stored account, a fresh footer, the empty
   * view, and then stops the pull-to-refresh spinner. It is reached from the provider response,
   * the change events and login results, and it is synchronized on the activity so that these
   * calls do not interleave.
   */
  private synchronized void refreshAccountList() {
    adapterItems.clear();

    //本地刷新发票箱账号
    List<InvoiceEmailAccount> data = InvoiceEmailAccountDao.getAllAccounts();
    for (InvoiceEmailAccount temp : data) {
      adapterItems.add(new EmailAccountItem(temp));
    }
    adapter.setNewData(adapterItems);

    //添加footView
    adapter.removeAllFooterView();
    View footView = View.inflate(this, R.layout.mail_account_list_foot_view, null);
    footView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ARouter.getInstance().build("/App/Invoice/AddPersonalMailActivity")
            .navigation();
      }
    });
    adapter.addFooterView(footView, adapterItems.size());
    adapter.notifyDataSetChanged();
    showEmptyView();
    // Also ends a spinner started by pull-to-refresh, in case this runs before the 2000 ms timeout
    // set in initData.
    refreshLayout.setRefreshing(false);
  }

  /**
   * Fetches the email provider list. It can draw the list twice: once at subscribe time from local
   * data, and again in onSuccess after the providers are cached.
   */
  private void loadEmailProviders() {
    addSubscription(InvoiceEmailApi.getInvoiceEmailService().getEmailProviders(
        new GetEmailProvidersRequest())
        .compose(LoginTransformers.ioToMainTransformer())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) throws Exception {
            //本地会有的一些数据
            if (InvoiceEmailProviderCache.getProviders().size() > 0) {
              adapterItems.clear();

              //本地刷新发票箱账号
              accounts = InvoiceEmailAccountDao.getAllAccounts();
              for (InvoiceEmailAccount temp : accounts) {
                adapterItems.add(new EmailAccountItem(temp));
              }
              adapter.setNewData(adapterItems);

              //添加footView
              adapter.removeAllFooterView();
              View footView = View.inflate(PersonalMailListActivity.this, R.layout.mail_account_list_foot_view, null);
              footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  ARouter.getInstance().build("/App/Invoice/AddPersonalMailActivity")
                      .navigation();
                }
              });
              adapter.addFooterView(footView, adapterItems.size());
              adapter.notifyDataSetChanged();
              showEmptyView();
            }
          }
        })
        .subscribeWith(new LoadingObserver<GetEmailProvidersResponse>(this) {
          @Override
          public void onSuccess(GetEmailProvidersResponse responses) {
            // A null response or null Data leaves both the provider cache and the list unchanged.
            if (responses != null && responses.Data != null) {
              InvoiceEmailProviderCache.saveProviders(responses);
              refreshAccountList();
            }
          }
        })
    );
  }

  /**
   * Inflates a new empty view on every call and hands it to the adapter. Its footer goes through
   * LoginRequiredClickListener, so the add-mailbox page opens from onLoggedInClick and not from a
   * plain click.
   */
  private void showEmptyView() {
    // 空状态
    View emptyView = View.inflate(this, R.layout.view_personal_mail_empty, null);
    View footView = emptyView.findViewById(R.id.ll_footView);
    footView.setVisibility(View.VISIBLE);
    footView.setOnClickListener(new LoginRequiredClickListener() {
      @Override
      public void onLoggedInClick(View v) {
        ARouter.getInstance().build("/App/Invoice/AddPersonalMailActivity")
            .navigation();
      }
    });
    adapter.setEmptyView(emptyView);
    adapter.notifyDataSetChanged();
  }

  @Override
  protected void initViews() {
    super.initViews();
    ARouter.getInstance().inject(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_personal_mail_list;
  }

  @Override
  protected boolean useEventBus() {
    return true;
  }

  /**
   * The adapter must exist before loadEmailProviders and before any TaskManager callback, because
   * both use it without a null check.
   */
  @Override
  public void initData() {
    refreshLayout = this.binding.refreshLayout;
    recyclerView = this.binding.recyclerView;
    adapter = new InvoiceEmailAccountAdapter(adapterItems);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(new ListItemDecoration(this));

    // Pull-to-refresh only starts a background sync and always hides the spinner after 2000 ms.
    // The list itself is rebuilt later by the change events or by refreshAccountList.
    refreshLayout.setOnRefreshListener(() -> {
      SyncDataUtils.syncInBackground();
      refreshLayout.postDelayed(() -> refreshLayout.setRefreshing(false), 2000);
    });


    //下载的进度监听
    TaskManager.getInstance().addListener(this);

    loadEmailProviders();
  }

  /**
   * Decision on flag and count. If flag is true, or count is neither 0 nor -1, the list is
   * rebuilt. If flag is false and count is -1, the row keyed by the result text gets an enabled
   * "relogin" button and the list is rebuilt. If flag is false and count is 0, the row shows a
   * disabled "登录中" button with the progress ring hidden. For example, flag=false with count=-1
   * takes the relogin branch.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAutoLoginMailResult(FormHolder result) {
    if (result != null) {
      if (result.getFlag() || result.getCount() != 0) {
        if (result.getFlag() || result.getCount() != -1) {
          refreshAccountList();
        } else {
          // In this branch the list is rebuilt only when a bound holder exists for the key; if
          // none exists, nothing happens.
          if (adapter.holders.containsKey(result.getText())) {
            BaseViewHolder holder = adapter.holders.get(result.getText());
            if (holder != null) {
              Button btnImport = holder.getView(R.id.btn_import_mail_invoice);
              btnImport.setText(R.string.eip_str_relogin);
              btnImport.setEnabled(true);
              refreshAccountList();
            }
          }
        }
      } else {
        if (adapter.holders.containsKey(result.getText())) {
          BaseViewHolder holder = adapter.holders.get(result.getText());
          if (holder != null) {
            Button btnImport = holder.getView(R.id.btn_import_mail_invoice);
            btnImport.setVisibility(View.VISIBLE);
            CircleProgressButton ppb = holder.getView(R.id.cp_import_invoice);
            ppb.setVisibility(View.GONE);
            btnImport.setText("登录中");
            btnImport.setEnabled(false);
          }
        }
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    //下载的监听取消
    TaskManager.getInstance().removeListener(this);
    // Holders are dropped so that later lookups find no rows from the destroyed activity.
    adapter.holders.clear();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEipEmailChange(EipMailChangedEvent event) {
    refreshAccountList();
  }

  /**
   * The payload type decides what happens. ListRefreshPayload rebuilds the list and then posts
   * InvoiceRefreshEvent. InvoiceChangedEvent posts first and then rebuilds.
   * InvoiceEmailAccountChangedEvent only rebuilds.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ValueHolder holder) {
    Object data = holder.value;
    if (data instanceof ListRefreshPayload) {
      refreshAccountList();
      EventBus.getDefault().post(new InvoiceRefreshEvent());
    } else if (data instanceof InvoiceChangedEvent) {
      //通知发票
      EventBus.getDefault().post(new InvoiceRefreshEvent());
      refreshAccountList();
    } else if (data instanceof InvoiceEmailAccountChangedEvent) {
      refreshAccountList();
    }
  }

  /**
   * Only logs the step message and the exception message; the row UI is not touched here.
   */
  @Override
  public void onResult(CacheKey taskInfo, StepResult error) {
    if (error != null) {
      Logger.d("taskcallBack", error.message);
      Throwable e = error.exception;
      if (e != null) {
        Logger.d("taskcallBack", e.getMessage());
      }
    }
  }

  /**
   * Every task callback wraps its work in runOnUiThread, so views are changed on the main thread
   * whichever thread TaskManager calls from. On start, the button is hidden and the progress ring
   * is shown at 0.
   */
  @Override
  public void onStart(CacheKey taskInfo) {
    runOnUiThread(() -> {
      Logger.d("taskcallBack", "start taskInfo = " + GsonUtils.getGson().toJson(taskInfo));
      // A tag with no bound holder, for example a row not on screen, is logged and otherwise
      // ignored.
      if (adapter.holders.containsKey(taskInfo.tag)) {
        BaseViewHolder holder = adapter.holders.get(taskInfo.tag);
        if (holder != null) {
          CircleProgressButton btnCprogress = holder.getView(R.id.cp_import_invoice);
          Button btnImport = holder.getView(R.id.btn_import_mail_invoice);
          btnCprogress.setVisibility(View.VISIBLE);
          btnImport.setVisibility(View.GONE);
          btnImport.setEnabled(true);
          btnImport.setText("导入发票");
          btnCprogress.setProgress(0);
          Logger.d("taskcallBack", "start btnImport = " + btnImport.getText());
          Logger.d("taskcallBack", "start btnCprogress = " + btnCprogress.getProgress());
        }
      }
    });
  }

  /**
   * Restores the idle row: the button is visible, enabled and reads "导入发票", and the ring is hidden
   * and reset to 0.
   */
  @Override
  public void onCancel(CacheKey taskInfo) {
    runOnUiThread(() -> {
      Logger.d("taskcallBack", "cancel taskInfo = " + GsonUtils.getGson().toJson(taskInfo));
      if (adapter.holders.containsKey(taskInfo.tag)) {
        BaseViewHolder holder = adapter.holders.get(taskInfo.tag);
        if (holder != null) {
          CircleProgressButton btnCprogress = holder.getView(R.id.cp_import_invoice);
          Button btnImport = holder.getView(R.id.btn_import_mail_invoice);
          btnImport.setVisibility(View.VISIBLE);
          btnCprogress.setVisibility(View.GONE);
          btnImport.setText("导入发票");
          btnImport.setEnabled(true);
          btnCprogress.setProgress(0);
          Logger.d("taskcallBack", "cancel btnImport = " + btnImport.getText());
          Logger.d("taskcallBack", "cancel btnCprogress = " + btnCprogress.getProgress());
        }
      }
    });
  }

  /**
   * The tracker fraction is scaled to a whole percent. For example, 0.375 * 100.0 = 37.5, and the
   * int cast truncates it to 37.
   */
  @Override
  public void onProgress(CacheKey taskInfo, ProgressTracker tracker) {
    runOnUiThread(() -> {
      Logger.d("taskcallBack", "progress taskInfo = " + GsonUtils.getGson().toJson(taskInfo));
      if (adapter.holders.containsKey(taskInfo.tag)) {
        BaseViewHolder holder = adapter.holders.get(taskInfo.tag);
        if (holder != null) {
          CircleProgressButton btnCprogress = holder.getView(R.id.cp_import_invoice);
          Button btnImport = holder.getView(R.id.btn_import_mail_invoice);
          btnImport.setVisibility(View.GONE);
          btnImport.setText("导入发票");
          btnCprogress.setVisibility(View.VISIBLE);
          btnCprogress.setProgress((int) (tracker.getProgress() * 100.0));
          Logger.d("taskcallBack", "progress btnImport = " + btnImport.getText());
          Logger.d("taskcallBack", "progress btnCprogress = " + btnCprogress.getProgress());
        }
      }
    });
  }

  /**
   * Starts a background sync for any tag. A matched row then shows "导入完成" disabled, and after 3000
   * ms the button is re-enabled with its import text and the ring progress is reset.
   */
  @Override
  public void onError(CacheKey taskInfo, String result) {
    runOnUiThread(() -> {
      Logger.d("taskcallBack", "Result taskInfo = " + GsonUtils.getGson().toJson(taskInfo));
      SyncDataUtils.syncInBackground();
      if (adapter.holders.containsKey(taskInfo.tag)) {
        BaseViewHolder holder = adapter.holders.get(taskInfo.tag);
        if (holder != null) {
          CircleProgressButton btnCprogress = holder.getView(R.id.cp_import_invoice);
          Button btnImport = holder.getView(R.id.btn_import_mail_invoice);
          btnImport.setVisibility(View.VISIBLE);
          btnCprogress.setVisibility(View.GONE);
          btnImport.setText("导入完成");
          btnImport.setEnabled(false);
          Logger.d("taskcallBack", "Result btnImport = " + btnImport.getText());
          Logger.d("taskcallBack", "Result btnCprogress = " + btnCprogress.getProgress());
          // The delayed reset acts on the captured button and ring views. If the holder has been
          // rebound in the meantime, it acts on whatever row those views now show.
          btnImport.postDelayed(() -> {
            btnImport.setText("导入发票");
            btnImport.setEnabled(true);
            btnCprogress.setProgress(0);
          }, 3000);
        }
      }
    });
  }

  /**
   * Shows the button again, enabled, and hides the ring without changing the button text. The
   * background sync here starts only when a bound holder matched the tag.
   */
  @Override
  public void onFinish(CacheKey taskInfo) {
    runOnUiThread(() -> {
      Logger.d("taskcallBack", "end taskInfo = " + GsonUtils.getGson().toJson(taskInfo));
      if (adapter.holders.containsKey(taskInfo.tag)) {
        BaseViewHolder holder = adapter.holders.get(taskInfo.tag);
        if (holder != null) {
          CircleProgressButton btnCprogress = holder.getView(R.id.cp_import_invoice);
          Button btnImport = holder.getView(R.id.btn_import_mail_invoice);
          btnImport.setVisibility(View.VISIBLE);
          btnCprogress.setVisibility(View.GONE);
          btnImport.setEnabled(true);
          Logger.d("taskcallBack", "end btnImport = " + btnImport.getText());
          Logger.d("taskcallBack", "end btnCprogress = " + btnCprogress.getProgress());
          SyncDataUtils.syncInBackground();
        }
      }
    });
  }
}
