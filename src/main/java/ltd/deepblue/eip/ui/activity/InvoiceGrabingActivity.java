/*
 * Progress screen for importing invoices from a mail account. It registers itself with TaskManager
 * as a TaskCallback in initData and unregisters in onDestroy. onProgress, onError and onFinish
 * post their work with runOnUiThread and act only when the CacheKey's tag matches the account name
 * and its url matches the provider name, so events for other mailboxes are ignored. A matching
 * onError parses its message as a JSON invoice list and routes to the mail result screen, closing
 * this one on arrival; onFinish closes it directly. onPostResume fills a tip that either copies
 * the invoice mailbox address or opens mailbox binding.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.task.listener.TaskCallback;
import app.task.TaskManager;
import app.task.model.CacheKey;
import app.task.model.ProgressTracker;
import app.eip.step.StepResult;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.databinding.ActivityInvoiceGrabingBinding;
import ltd.deepblue.eip.database.InvoiceEmailProviderCache;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.database2.SyncDataUtils;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailAccount;
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailProvider;
import ltd.deepblue.eip.http.model.invoice.CrawlResultInvoiceItem;
import ltd.deepblue.eip.http.response.UserInfoModel;
import ltd.deepblue.eip.ui.activity.SecureMailbox.BindPhoneMailBoxActivity;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.view.circularProgress.CircularProgressBar;
import ltd.deepblue.wallet.R;

@Route(path = "/App/Invoice/InvoiceGrabing")
public class InvoiceGrabingActivity extends DataBindingActivity<ActivityInvoiceGrabingBinding> implements TaskCallback {
    /**
     * Injected from the intent by the router in initViews; initData and every account-matching
     * callback dereference it.
     */
    InvoiceEmailAccount emailAccount;
    private CircularProgressBar progressBar;
    private TextView statusText;
    /**
     * Looked up by AccountType in initData; null leaves the default top bar title.
     */
    InvoiceEmailProvider emailProvider;

    @Override
    public void onStart(CacheKey cacheKey) {

    }

    @Override
    public void onProgress(CacheKey cacheKey, ProgressTracker progressTracker) {

        runOnUiThread(() -> {
            if(cacheKey.tag.equals(emailAccount.Account) && cacheKey.url.equals(emailAccount.InvoiceEmailProvider.Name)) {
                statusText.setText(progressTracker.getTitle());
                // Progress is scaled to percent and truncated, e.g. 0.456 becomes 45.
                progressBar.setValue((int) (progressTracker.getProgress()*100.0));
            }
        });


    }

    @Override
    public void onError(CacheKey cacheKey, String errorMsg) {
        runOnUiThread(() -> {
            if(cacheKey.tag.equals(emailAccount.Account) && cacheKey.url.equals(emailAccount.InvoiceEmailProvider.Name)) {
                // Starts a background data sync before the result is shown.
                SyncDataUtils.syncInBackground();

                statusText.setText("抓取完成！");
                Logger.d("taskcallBack", "Result  = " + errorMsg);
                // The error message carries the crawl result here. It is parsed as a list of
                // CrawlResultInvoiceItem, and if parsing throws, this empty list is passed on
                // instead, so navigation still happens.
                List<CrawlResultInvoiceItem> invoiceItemList = new ArrayList<>();
                try {
                    invoiceItemList = GsonUtils.fromJsonToList(errorMsg, CrawlResultInvoiceItem.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Postcard request = ARouter.getInstance()
                        .build("/App/Invoice/CrawlInvoiceMailResultActivity");
                // Both objects go through withObject, which serializes them with the router's
                // SerializationService for the result activity to parse back.
                request.withObject("mInvoiceList", invoiceItemList);
                request.withObject("mInvoiceMaillAccount", emailAccount);
                request.navigation(this.getActivity(), new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        // Closes this screen only after the result screen has been reached; on
                        // lost or interrupted navigation it stays open.
                        finish();
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                    }
                });
            }
        });

    }

    @Override
    public void onResult(CacheKey tag, StepResult stepResult) {
        // Only results carrying an exception produce feedback; this callback does not filter by
        // account.
        if (stepResult != null && stepResult.exception != null) {
            Logger.d("taskcallBack", stepResult.exception.getMessage());
            toastHelper.show("抓取错误！");
        }
    }

    @Override
    public void onFinish(CacheKey tag) {
        runOnUiThread(() -> {
            // Same account and provider match as in onError; a matching finish syncs and closes
            // without showing a result screen.
            if(tag.tag.equals(emailAccount.Account) && tag.url.equals(emailAccount.InvoiceEmailProvider.Name)) {
                statusText.setText("抓取完成！");
                SyncDataUtils.syncInBackground();
                finish();
            }
        });
    }

    @Override
    public void onCancel(CacheKey tag) {
        runOnUiThread(() -> {
            // Resets the status text for any cancelled task, with no account filter.
            statusText.setText(getString(R.string.eip_str_invoice_grabing1));
        });
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        progressBar = binding.progressBar;
        statusText = binding.statusText;
        emailProvider = InvoiceEmailProviderCache.getProviderByType(emailAccount.AccountType);
        if (emailProvider != null)
            topBar.setTitle(String.format("导入%s电子发票", emailProvider.getName()));
        // onDestroy removes this listener again, pairing with this call.
        TaskManager.getInstance().addListener(this);
    }

    @Override
    protected void onDestroy() {
        TaskManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so the tip reflects the current session, e.g. after returning from
        // mailbox binding.
        final UserInfoModel userInfoModel = SessionCache.getInstance()
                .getUserInfo();
        String mail = userInfoModel.getInvoiceEmail();
        String tip;
        if (userInfoModel.isOpenedEipMail()) {
            tip = String.format("1.邮件附件超过500K，将无法导入\n2.如发现未导入的发票，将邮件转发到你的爱发票邮箱\n%s    复制", mail);
        } else {
            tip = "1.邮件附件超过500K，将无法导入\n2.如发现未导入的发票，将邮件转发到你的爱发票邮箱\n点击开通";

        }

        SpannableString spannableString = new SpannableString(
                tip);
        // Colours from just past the first occurrence of the mailbox character, which ends the
        // second tip line, to the end. The coloured range is the last line: the address plus its
        // copy label, or only the open-mailbox prompt.
        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.print_down_normal)),
                tip.indexOf("箱") + 1, tip.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (userInfoModel.isOpenedEipMail()) {
            // Underlines the final two characters, the copy label after the address.
            spannableString.setSpan(new UnderlineSpan(), tip.length() - 2, tip.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.tipText.setText(spannableString);

        /**
         * 拷贝邮箱地址
         */
        binding.tipText.setOnClickListener(view -> {
            // userInfoModel and mail are captured at resume time, so a click acts on that
            // snapshot.
            if (userInfoModel.isOpenedEipMail()) {
                ClipboardManager clipboardManager = (ClipboardManager) view.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, mail);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clipData);
                    toastHelper.show(ResourceUtils.getString(R.string.eip_tips_copy_mail));
                }
            } else {
                // Without an opened mailbox, the tip leads to binding one and this screen closes.
                BindPhoneMailBoxActivity.Companion.open(this.getActivity());
                finish();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_grabing;
    }
}
