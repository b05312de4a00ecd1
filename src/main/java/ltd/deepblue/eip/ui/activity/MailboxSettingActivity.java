/*
 * A settings screen for one invoice mailbox account, looked up in the local DAO by the id that
 * ARouter injects. Three controls act on the account. The switch sends an auto-import update
 * request. The delete button asks for confirmation and then sends a delete request. The import
 * button starts either a web login page or an in-process crawl login with a loading dialog. Login
 * results come back as FormHolder EventBus events, which dismiss the dialog or offer a web login
 * on failure. The TaskCallback onFinish closes the screen once this account's task ends.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.task.TaskManager;
import app.task.listener.TaskCallback;
import app.task.model.CacheKey;
import app.task.model.ProgressTracker;
import app.eip.step.StepResult;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import ltd.deepblue.eip.crawl.EmailCrawlLogin;
import ltd.deepblue.eip.api2.InvoiceEmailApi;
import ltd.deepblue.eip.databinding.ActivityMailboxSettingBinding;
import ltd.deepblue.eip.database.CrawlAccountStore;
import ltd.deepblue.eip.database.InvoiceEmailAccountDao;
import ltd.deepblue.eip.util.database2.crawl.CrawlSessionHelper;
import ltd.deepblue.eip.event.message.FormHolder;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailAccount;
import ltd.deepblue.eip.http.request.invoiceEmail.DeleteEmailAccountRequest;
import ltd.deepblue.eip.http.request.invoiceEmail.UpdateEmailAccountRequest;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.view.MessageLoadingDialog;
import ltd.deepblue.eip.view.dialog.DialogBuilder;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.orhanobut.logger.Logger;
/**
 * ARouter opens this screen by the route path; callers pass the account id as the
 * "invoiceEmailAccountId" extra.
 */
@Route(path = "/App/Invoice/MailboxSettingActivity")
public class MailboxSettingActivity extends DataBindingActivity<ActivityMailboxSettingBinding> implements TaskCallback{
    private MessageLoadingDialog loadingDialog;

    /**
     * Public so the generated injector can assign it from the intent.
     */
    public String invoiceEmailAccountId;

    /**
     * Loaded in initData and read by every handler and callback below, so none of them may run
     * before initData.
     */
    public  InvoiceEmailAccount account;



    /**
     * Opts in to EventBus delivery, which is how onAutoLoginMailResult receives FormHolder events.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mailbox_setting;
    }

    @Override
    public void onStart(CacheKey key) {

    }

    @Override
    public void onProgress(CacheKey key, ProgressTracker progress) {
    }

    @Override
    public void onResult(CacheKey key, StepResult result) {

    }

    @Override
    public void onError(CacheKey key, String message) {

    }

    /**
     * The callback may arrive off the main thread, so the work is posted to the UI thread. Only a
     * task whose tag equals this account's address closes the screen. For example, a finished task
     * tagged with another mailbox is logged and ignored.
     */
    @Override
    public void onFinish(CacheKey key) {
       runOnUiThread(()->{
           Logger.d("taskcallBack","end taskInfo = "+ GsonUtils.getGson().toJson(key));
           if (account.Account.equals(key.tag)){
               finish();
           }
       });
    }

    @Override
    public void onCancel(CacheKey key) {

    }

    @Override
    protected void initViews() {
        super.initViews();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        // Relies on invoiceEmailAccountId having been injected in initViews.
        account = InvoiceEmailAccountDao.getAccountById(invoiceEmailAccountId);
        binding.switchAutoImport.setChecked(account.IsAutoImport);
        // The listener is attached after setChecked, so showing the stored state does not send an
        // update request; only user toggles do.
        binding.switchAutoImport.setOnCheckedChangeListener((buttonView, isChecked) -> {
            UpdateEmailAccountRequest request = new UpdateEmailAccountRequest();
            request.setId(account.Id);
            request.setIsAutoImport(isChecked);
            addDisposable(InvoiceEmailApi.getInvoiceEmailService().updateEmailAccount(request)
            .compose(LoginTransformers.loginResultTransformer())
            .subscribeWith(new UpdateMailboxCallback(this,this)));
        });
        binding.btnDelete.setOnClickListener(v -> {
            DialogBuilder builder = new DialogBuilder(this);
            builder.setTitle("确认删除该邮箱?");
            builder.setMessage(account.getAccount());
            builder.setRightButton(R.string.eip_dialog_right_3, R.color.print_down_normal);
            // Only the dialog's right button sends the delete request; dismissing the dialog
            // leaves the account untouched.
            builder.setRightListener(v2 -> {
                DeleteEmailAccountRequest request = new DeleteEmailAccountRequest();
                request.setId(account.Id);
                addDisposable(InvoiceEmailApi.getInvoiceEmailService().deleteEmailAccount(request)
                        .compose(LoginTransformers.loginResultTransformer())
                        .subscribeWith(new DeleteEmailAccountCallback(this,this)));
            });
            builder.create().show();
        });
        binding.btnImport.setOnClickListener(v -> {
            // An import task is keyed by provider name plus account address. If a task with that
            // key is still running, the tap only shows a toast, so one account never has two
            // imports at once.
            if (TaskManager.getInstance().isRunning(new CacheKey(account.InvoiceEmailProvider.Name,account.Account))){
                toastHelper.show("正在导入中，请稍后重新导入");
                return;
            }
            // The cached state of any earlier run under the same key is cleared before a new
            // import starts.
            TaskManager.getInstance().deleteCache(new CacheKey(account.InvoiceEmailProvider.Name,account.Account));
            // An account with no stored password goes to the web login page, which receives the
            // whole account object. Otherwise a crawl login runs here using the stored
            // credentials.
            if(TextUtils.isEmpty(account.AccountParam.getPassword())){
                Postcard request = ARouter.getInstance().build("/App/WebThrid");
                request.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                request.withObject("emailAccount", account);
                request.navigation(v.getContext());
            }else {
                CrawlSessionHelper.reset();
                SessionCache.getInstance().putMappedValue(account.Account, "60");
                // Kept in a field so the FormHolder handler and onDestroy can dismiss it later.
                loadingDialog = new MessageLoadingDialog(this, R.style.dialog_for_loading);
                loadingDialog.show();
                EmailCrawlLogin login = new EmailCrawlLogin(account, false);
                login.start();
            }
        });
    }

    /**
     * Runs on the main thread. Any event with a nonzero count closes the loading dialog. A failure
     * event (flag false, count -1) for this account shows a retry dialog. Events whose text is
     * another account's address are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoLoginMailResult(FormHolder holder){
        if (holder == null){
            return;
        }
        if (holder.getCount() != 0) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
        if (!holder.getFlag()) {
            if (holder.getCount() == -1) {
                if (!account.Account.equals(holder.getText())) {
                    return;
                }
                // The account params are reloaded from the store, so the web login page gets the
                // latest saved values rather than those read in initData.
                account.AccountParam = CrawlAccountStore.getAccountParam(account.Id);
                DialogBuilder builder = new DialogBuilder(this);
                builder.setTitle(String.format("%s登录失败",account.InvoiceEmailProvider.Name));
                builder.setRightButton(R.string.eip_dialog_right_3, R.color.print_down_normal);
                builder.setRightListener(v -> {
                    Postcard request = ARouter.getInstance().build("/App/WebThrid");
                    request.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    request.withObject("emailAccount",account);
                    request.navigation(v.getContext(), new MailboxFinishCallback(this));
                });
                builder.create().show();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

}
