/*
 * Shows a PDF print sheet for either a reimbursement or a set of invoices, and lets the user print
 * it on the phone, share its link or mail it. initViews fills the routed fields and, for a
 * non-empty invoice selection, requests a server preview. initData handles a reimbursement model,
 * whose PDF path and share URL are ready, or a stored print record, which is shown from the
 * download cache or fetched first. Preview responses set currentPrintRecord, shareUrl and the
 * summary before showPdf renders the file. Printing, sharing, copying the link or mailing an
 * invoice sheet then call markPrinted, and the page-layout and itinerary popups save their choice
 * in SystemConfig and request a fresh preview.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.PDFView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.api2.InvoiceApi2;
import ltd.deepblue.eip.api2.ReimburseApi;
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.database.ConfigStore;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.databinding.ActivityPreviewInvoicePrintingBinding;
import ltd.deepblue.eip.model.entity.EntityBase;
import ltd.deepblue.eip.event.message.InvoicesPrintedEvent;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.util.FileDownloader;
import ltd.deepblue.eip.util.FileUtils;
import ltd.deepblue.eip.util.KeyboardUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.PdfPrinter;
import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.util.ShareUtils;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.config.SystemConfig;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.model.invoice.PrintRecord;
import ltd.deepblue.eip.http.model.invoice.ReimbursePrintModel;
import ltd.deepblue.eip.http.request.invoice.PreviewInvoicePrintRequest;
import ltd.deepblue.eip.http.request.invoice.SendInvoicePrintEmailRequest;
import ltd.deepblue.eip.http.request.invoice.UpdateInvoicePrintRecordRequest;
import ltd.deepblue.eip.http.request.reimburse.SendReimbursePrintEmailRequest;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.http.response.invoice.PreviewInvoicePrintResponse;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.view.MessageLoadingDialog;
import ltd.deepblue.eip.view.popup.PrintPageSettingPopup;
import ltd.deepblue.eip.view.dialog.ConfirmDialog;
import ltd.deepblue.eip.view.dialog.DialogBuilder;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/App/Invoice/PreviewPrintingActivity")
public class PreviewPrintingActivity extends DataBindingActivity<ActivityPreviewInvoicePrintingBinding> {

    /**
     * A stored print record to show again, filled by injection from the extra of the same name.
     */
    PrintRecord mPrintRecord;
    /**
     * When non-null the screen runs in reimbursement mode: the summary and bottom bar are hidden,
     * the share text uses the reimbursement strings, and the mail goes to the reimbursement
     * endpoint.
     */
    ReimbursePrintModel mReimbursePrintModel;
    /**
     * Invoices chosen by the caller. A non-empty list makes initViews request a new preview for
     * their ids, and markPrinted flags each one as printed and posts it on the EventBus.
     */
    List<InvoiceItemModel> mSelectedList;

    /**
     * Local file currently shown and handed to PdfPrinter by the phone-print button. It is set by
     * a cache hit, by the download callback or from the reimbursement model.
     */
    String pdfPath;
    /**
     * Ids sent to the preview endpoint. They are rebuilt from mSelectedList or taken from the
     * record's DetailIds, and requestPreview reuses them when a setting changes.
     */
    List<String> invoiceIds = new ArrayList<>();
    /**
     * Latest record, from a preview response or the routed record; markPrinted and
     * sendInvoiceEmail read its Id.
     */
    private PrintRecord currentPrintRecord;
    /**
     * Link that is shared, copied or mailed. It is filled from the reimbursement model, the
     * record's share file or a preview response.
     */
    String shareUrl;
    /**
     * Built on the first showShareBoard call and reopened on later calls.
     */
    private ShareAction shareAction;
    /**
     * Created lazily on the first tap of the page-setting button.
     */
    private PrintPageSettingPopup pageSettingPopup;
    /**
     * Created lazily on the first tap of the itinerary row.
     */
    private PrintPageSettingPopup itineraryPopup;
    /**
     * Text written by updateSummary. The email dialog also uses it as the mode flag: a non-empty
     * value sends the invoice mail, and null or empty sends the reimbursement mail.
     */
    String selectedSummary;

    /**
     * Id taken from the reimbursement model and sent by sendReimburseEmail.
     */
    String reimburseId;

    /**
     * Re-requests the preview for the current invoiceIds, using the page and itinerary settings
     * just saved in SystemConfig. Unlike loadInvoicePreview, it neither rebuilds the ids nor
     * redraws the summary, and it takes shareUrl from the response's ShareFileUrl rather than from
     * the record.
     */
    private void requestPreview() {
        PreviewInvoicePrintRequest request = new PreviewInvoicePrintRequest();
        request.setInvoiceIds(invoiceIds);
        request.setPrintItinerary(SystemConfig.getInstance().isRecordPrintItinerary());
        request.setOneInvoicePerPage(SystemConfig.getInstance().isRecordPrintOneInvoicePerPage());
        addDisposable(InvoiceApi2.getInvoiceService().previewInvoicePrint(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new LoadingObserver<PreviewInvoicePrintResponse>(this) {

                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(PreviewInvoicePrintResponse printResponse) {
                        currentPrintRecord = printResponse.PrintData;
                        shareUrl = printResponse.ShareFileUrl;
                        // The cache name is derived from the record's File value, so a sheet
                        // already downloaded under that value is shown without a network call;
                        // otherwise downloadAndShow fetches it.
                        String localPath = FileDownloader.getUserDownloadDir() + FileDownloader.getCacheFileName(currentPrintRecord.File);
                        if (FileUtils.fileExistsAt(localPath)) {
                            pdfPath = localPath;
                            showPdf(localPath);
                        } else {
                            downloadAndShow(currentPrintRecord);
                        }
                    }
                }));
    }

    /**
     * Asks for an address, prefilled with the last one that was sent successfully, and rejects it
     * with a toast if it is empty or malformed. A valid address is sent to the invoice or the
     * reimbursement mail endpoint. The click handler leaves the dialog open; the send success
     * handlers dismiss it.
     */
    private void showEmailDialog() {
        View dialogView = View.inflate(this, R.layout.dialog_print_send_mail, null);
        final EditText emailInput = dialogView.findViewById(R.id.ed_input_emial);
        emailInput.setText(ConfigStore.getPrintSheetEmail());
        // Places the cursor after the prefilled address.
        emailInput.setSelection(emailInput.getText().length());
        final DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setCustomView(dialogView);
        dialogBuilder.setTitle(R.string.eip_inputEmail);
        dialogBuilder.setRightItemListener(new DialogBuilder.ItemClickListener() {
            @Override
            public void onItemClick(View view, ConfirmDialog dialog) {
                String email = emailInput.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    toastUtils.show(getString(R.string.eip_right_email));
                    return;
                }
                if (!AppUtils.isEmail(email)) {
                    toastUtils.show(getString(R.string.eip_email_tips));
                    return;
                }
                // The keyboard is closed only after the address passes both checks, so the user
                // can correct a rejected entry straight away.
                KeyboardUtils.hideKeyboard(emailInput);

                // A summary exists only for invoice prints; otherwise this is a reimbursement print
                if (!TextUtils.isEmpty(selectedSummary)) {
                    sendInvoiceEmail(dialog, email);
                } else {
                    sendReimburseEmail(dialog, email);
                }
            }
        });
        final ConfirmDialog dialog = dialogBuilder.create();
        dialog.show();
        dialog.setCustomView(emailInput);
    }

    /**
     * Tells the server that the current print record was printed, then posts an
     * InvoicesPrintedEvent and each selected invoice, now flagged printed, so other screens can
     * refresh. It returns at once when there is no record yet or the record is already flagged
     * printed.
     */
    private void markPrinted() {
        if (currentPrintRecord == null || currentPrintRecord.HadPrint) return;
        UpdateInvoicePrintRecordRequest request = new UpdateInvoicePrintRecordRequest();
        request.Id = currentPrintRecord.Id;
        request.HadPrint = true;

        addDisposable((LoadingObserver) InvoiceApi2.getInvoiceService().updateInvoicePrintRecord(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new LoadingObserver<ApiResponseBase>(this) {
                    @Override
                    public void onSuccess(ApiResponseBase responseBase) {
                        EventBus.getDefault().post(new InvoicesPrintedEvent());
                        if (mSelectedList != null) {
                            for (InvoiceItemModel invoiceItemModel : mSelectedList) {
                                invoiceItemModel.setHadPrint(true);
                                EventBus.getDefault().post(invoiceItemModel);
                            }
                        }
                    }
                }));
    }

    /**
     * Picks the title and description by mode, with each description formatted around the app
     * name, then opens the share board.
     */
    private void showShareBoard() {
        String shareTitle, shareDescribe;
        if (mReimbursePrintModel != null) {
            shareTitle = ResourceUtils.getString(R.string.eip_reimbursePrint);
            shareDescribe = String.format(ResourceUtils.getString(R.string.eip_ReimbursePrintShareDescribe), ShareUtils.getAppName(this));
        } else {
            shareTitle = ResourceUtils.getString(R.string.eip_invoicePrint);
            shareDescribe = String.format(ResourceUtils.getString(R.string.eip_InvoicePrintShareDescribe), ShareUtils.getAppName(this));
        }
        // The board and its callback are built only on the first open; later opens reuse the title
        // and description captured at that point.
        if (shareAction == null) {
            final String finalShareTitle = shareTitle;
            final String finalShareDescribe = shareDescribe;
            shareAction = new ShareAction(getActivity()).addButton("微信", "微信", "ic_share_wx", "ic_share_wx")
                    .addButton("QQ", "QQ", "ic_share_qq", "ic_share_qq")
                    .addButton("邮箱", "邮箱", "ic_share_email", "ic_share_email")
                    .addButton("复制链接", "复制链接", "ic_share_copy_link", "ic_share_copy_link")
                    .addButton("更多", "更多", "ic_share_more", "ic_share_more")
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            // Buttons are told apart by their label text, so each case label must
                            // match an addButton label exactly; a label with no matching case does
                            // nothing.
                            switch (snsPlatform.mShowWord) {
                                case "微信":
                                    MobclickAgent.onEvent(getActivity(), "click", "打印单预览-分享到电脑打印-微信");
                                    // Each chat target first checks that its app is installed and
                                    // only shows a toast if it is not.
                                    if (AppUtils.isWeChatInstalled(PreviewPrintingActivity.this)) {
                                        shareMedia(SHARE_MEDIA.WEIXIN, finalShareTitle, finalShareDescribe);
                                    } else {
                                        toastUtils.show("你还未安装微信");
                                    }
                                    break;
                                case "QQ":
                                    MobclickAgent.onEvent(getActivity(), "click", "打印单预览-分享到电脑打印-QQ");
                                    if (AppUtils.isQqInstalled(PreviewPrintingActivity.this)) {
                                        shareMedia(SHARE_MEDIA.QQ, finalShareTitle, finalShareDescribe);
                                    } else {
                                        toastUtils.show("你还未安装QQ");
                                    }
                                    break;
                                case "邮箱":
                                    MobclickAgent.onEvent(getActivity(), "click", "打印单预览-分享到电脑打印-邮箱");
                                    // Mail goes through the in-app dialog and the server, not
                                    // through the share URL directly.
                                    showEmailDialog();
                                    break;
                                case "更多":
                                    MobclickAgent.onEvent(getActivity(), "click", "打印单预览-分享到电脑打印-更多");
                                    shareText(finalShareTitle);
                                    break;
                                case "钉钉":
                                    MobclickAgent.onEvent(getActivity(), "click", "打印单预览-分享到电脑打印-钉钉");
                                    if (AppUtils.isDingTalkInstalled(PreviewPrintingActivity.this)) {
                                        shareMedia(SHARE_MEDIA.DINGTALK, finalShareTitle, finalShareDescribe);
                                    } else {
                                        toastUtils.show("你还未安装钉钉");
                                    }
                                    break;
                                case "复制链接":
                                    MobclickAgent.onEvent(getActivity(), "click", "打印单预览-分享到电脑打印-复制链接");
                                    copyShareLink();
                                    break;
                            }
                        }
                    });
        }
        ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
        // Items are drawn without a background shape.
        shareBoardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        shareAction.open(shareBoardConfig);
    }

    @SuppressLint("CheckResult")
    private void loadInvoicePreview() {
        if (mSelectedList != null) {
            ArrayList<String> tempIds = new ArrayList<>();
            BigDecimal total = BigDecimal.valueOf(0);
            for (int i = 0; i < mSelectedList.size(); i++) {
                InvoiceItemModel invoiceItemModel = mSelectedList.get(i);
                tempIds.add(invoiceItemModel.getId());
                try {
                    total = total.add(new BigDecimal(invoiceItemModel.getAmount()));
                } catch (Exception e) {
                    e.printStackTrace();
                    total = BigDecimal.valueOf(0);
                }
            }
            // The list is replaced rather than appended to, so ids from an earlier call do not
            // linger.
            invoiceIds = tempIds;
        }

        PreviewInvoicePrintRequest request = new PreviewInvoicePrintRequest();
        request.setInvoiceIds(invoiceIds);
        request.setOneInvoicePerPage(SystemConfig.getInstance().isRecordPrintOneInvoicePerPage());
        request.setPrintItinerary(SystemConfig.getInstance().isRecordPrintItinerary());

        addDisposable(InvoiceApi2.getInvoiceService().previewInvoicePrint(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new LoadingObserver<PreviewInvoicePrintResponse>(this) {

                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(PreviewInvoicePrintResponse printResponse) {
                        currentPrintRecord = printResponse.PrintData;
                        // The summary is drawn before the file check, so it still updates when the
                        // download link is missing.
                        updateSummary(currentPrintRecord);

                        if (!TextUtils.isEmpty(currentPrintRecord.getShareFile())) {
                            shareUrl = currentPrintRecord.getShareFile();
                        }
                        // Without a file URL there is nothing to look up in the cache or download.
                        if (TextUtils.isEmpty(currentPrintRecord.File)) {
                            toastUtils.show("下载连接为空，请稍后重试");
                            return;
                        }

                        String localPath = FileDownloader.getUserDownloadDir() + FileDownloader.getCacheFileName(currentPrintRecord.File);
                        if (FileUtils.fileExistsAt(localPath)) {
                            pdfPath = localPath;
                            showPdf(localPath);
                        } else {
                            downloadAndShow(currentPrintRecord);
                        }
                    }
                }));
    }

    /**
     * Puts shareUrl on the system clipboard, confirms with a toast, and counts the copy as a
     * print.
     */
    private void copyShareLink() {
        ClipboardManager cm = (ClipboardManager) App.getAppContext().getSystemService(CLIPBOARD_SERVICE);
        cm.setText(shareUrl);
        toastUtils.show("复制成功");
        markPrinted();
    }

    /**
     * Renders a local PDF from its first page with swiping turned off. A missing file returns
     * silently and leaves the viewer as it was.
     */
    private void showPdf(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        // The viewer becomes visible only after the file is known to exist.
        binding.pdfView.setVisibility(View.VISIBLE);
        PDFView.Configurator configurator = binding.pdfView.fromFile(file);
        configurator.defaultPage(0);
        configurator.onPageChange(new OnPageChangeListener() {
            @Override
            public void onPageChanged(int i, int i1) {
            }
        });
        configurator.onLoad(new com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener() {
            @Override
            public void loadComplete(int i) {

            }
        });
        configurator.onDraw(new OnDrawListener() {
            @Override
            public void onLayerDrawn(Canvas canvas, float v, float v1, int i) {

            }
        });
        configurator.onError(new com.github.barteksc.pdfviewer.listener.OnErrorListener() {
            @Override
            public void onError(Throwable t) {
            }
        });
        configurator.enableSwipe(false);
        configurator.load();
    }

    /**
     * Offers shareUrl as plain text through the system chooser, with the title as both subject and
     * chooser heading. It flags the record printed right after launching the chooser, without
     * waiting for the user's choice.
     */
    private void shareText(String title) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        startActivity(Intent.createChooser(shareIntent, title));
        markPrinted();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_invoice_printing;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must come before any read of mPrintRecord, mReimbursePrintModel or mSelectedList, which
        // this call fills from the Intent.
        ARouter.getInstance().inject(this);

        // Posts a bare EntityBase on the EventBus two seconds later, in every mode.
        new Handler().postDelayed(() -> EventBus.getDefault().post(new EntityBase()), 2000);
        // A null or empty selection skips the request here and leaves the screen to initData.
        if (mSelectedList != null && mSelectedList.size() > 0) {
            loadInvoicePreview();
        }
    }

    @Override
    public void initData() {
        if (mReimbursePrintModel != null) {
            binding.summaryText.setVisibility(View.GONE);
            binding.bottomBar.setVisibility(View.GONE);
            shareUrl = mReimbursePrintModel.getShareUrl();
            reimburseId = mReimbursePrintModel.getReimburseId();
            pdfPath = mReimbursePrintModel.getPdfPath();
            showPdf(pdfPath);
        } else if (mPrintRecord != null) {
            binding.bottomBar.setVisibility(View.VISIBLE);
            currentPrintRecord = mPrintRecord;
            shareUrl = currentPrintRecord.getShareFile();
            String localPath = FileDownloader.getUserDownloadDir() + FileDownloader.getCacheFileName(mPrintRecord.File);
            if (FileUtils.fileExistsAt(localPath)) {
                pdfPath = localPath;
                showPdf(pdfPath);
            } else {
                downloadAndShow(mPrintRecord);
            }
            binding.summaryText.setVisibility(View.VISIBLE);
            // Kept so that a later change in page or itinerary setting can re-preview the same
            // invoices through requestPreview.
            invoiceIds = mPrintRecord.DetailIds;
            updateSummary(mPrintRecord);

        }
        binding.mobilePrintButton.setOnClickListener(v -> {
            MobclickAgent.onEvent(v.getContext(), "click", "打印单预览-手机打印");
            // Prints whatever pdfPath holds at tap time, which is the file most recently shown.
            PdfPrinter.printPdf(PreviewPrintingActivity.this, pdfPath);
            markPrinted();
        });
        // Hidden when the cached UI action config has no sharePSBFeature entry; the listener below
        // is still attached.
        if (UiActionConfigCache.INSTANCE.findFeature("sharePSBFeature") == null) {
            binding.shareButton.setVisibility(View.GONE);
        }
        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareBoard();
            }
        });
        binding.pageSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageSettingPopup == null) {
                    // Mode 0 is the page-layout popup; the third argument is true when the
                    // itinerary row is hidden.
                    pageSettingPopup = new PrintPageSettingPopup(v, 0, binding.itineraryView.getVisibility() == View.GONE);
                    pageSettingPopup.setOnPageSelectListener((str, onePage) -> {
                        MobclickAgent.onEvent(getActivity(), "click", "打印单预览-打印页面设置-" + str);
                        binding.pageSettingText.setText(str);
                        // The choice is saved before requestPreview, which reads it back from
                        // SystemConfig, so this order matters.
                        SystemConfig.getInstance().setRecordPrintOneInvoicePerPage(onePage);
                        requestPreview();
                        binding.pageSettingArrow.setBackground(getResources().getDrawable(R.drawable.ic_print_preview_down_arrow));
                    });
                    pageSettingPopup.setOnDismissListener(() -> {
                        binding.pageSettingArrow.setBackground(getResources().getDrawable(R.drawable.ic_print_preview_down_arrow));
                    });
                }
                pageSettingPopup.showAtAnchor();
                // The arrow points up while the popup is open; both a selection and a dismissal
                // set it back down.
                binding.pageSettingArrow.setBackground(getResources().getDrawable(R.drawable.ic_print_preview_up_arrow));
            }
        });

        binding.itineraryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itineraryPopup == null) {
                    // Mode 1 is the itinerary popup.
                    itineraryPopup = new PrintPageSettingPopup(v, 1, false);
                    itineraryPopup.setOnPageSelectListener((str, printItinerary) -> {
                        MobclickAgent.onEvent(getActivity(), "click", "打印单预览-行程单设置-" + str);
                        binding.itineraryText.setText(str);
                        // As with the page setting, the value is stored first so that
                        // requestPreview sends the new choice.
                        SystemConfig.getInstance().setRecordPrintItinerary(printItinerary);
                        requestPreview();
                        binding.itineraryArrow.setBackground(getResources().getDrawable(R.drawable.ic_print_preview_down_arrow));
                    });
                    itineraryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            binding.itineraryArrow.setBackground(getResources().getDrawable(R.drawable.ic_print_preview_down_arrow));
                        }
                    });
                }
                itineraryPopup.showAtAnchor();
                binding.itineraryArrow.setBackground(getResources().getDrawable(R.drawable.ic_print_preview_up_arrow));
            }
        });
    }

    /**
     * Builds the selection text from the record's electronic count and total count, highlights the
     * amount, and syncs the itinerary row and page-layout label with SystemConfig. The paper count
     * is Count minus EInvoiceCount: 5 in total with 2 electronic reads as 2 electronic and 3
     * paper. Equal counts show the electronic line only, and zero electronic shows Count as paper.
     */
    private void updateSummary(PrintRecord printRecord) {
        int eCount = printRecord.EInvoiceCount;
        int paperCount = printRecord.Count;
        if (eCount == paperCount) {
            selectedSummary = String.format("已选择%d张电子发票,合计%s元", eCount, printRecord.getFAmount());
        } else if (eCount > 0) {
            selectedSummary = String.format("已选择%d张电子发票,已选择%d张纸质发票，合计%s元", eCount, printRecord.Count - printRecord.EInvoiceCount, printRecord.getFAmount());
        } else if (eCount == 0) {
            selectedSummary = String.format("已选择%d张纸质发票,合计%s元", paperCount, printRecord.getFAmount());
        }

        // Highlight the amount between "计" and the trailing "元"
        SpannableString spannableString = new SpannableString(selectedSummary);
        // The span runs from just after the character 计 to one before the end, so for a text
        // ending in 合计12.50元 only 12.50 is coloured.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.print_down_normal)), selectedSummary.indexOf("计") + 1, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.summaryText.setText(spannableString);
        binding.summaryText.setVisibility(View.VISIBLE);

        // The itinerary row appears only for records that have itineraries; its label follows the
        // saved setting, not the record.
        if (printRecord.HadItinerary) {
            binding.itineraryView.setVisibility(View.VISIBLE);
            if (SystemConfig.getInstance().isRecordPrintItinerary()) {
                binding.itineraryText.setText(getResources().getString(R.string.eip_str_print_invoice_itinerary));
            } else {
                binding.itineraryText.setText(getResources().getString(R.string.eip_str_not_print_invoice_itinerary));
            }
        } else {
            binding.itineraryView.setVisibility(View.GONE);
        }

        // The layout label reflects the saved preference, whichever request produced this record.
        if (SystemConfig.getInstance().isRecordPrintOneInvoicePerPage()) {
            binding.pageSettingText.setText(getResources().getString(R.string.eip_str_one_page_one_invoice));
        } else {
            binding.pageSettingText.setText(getResources().getString(R.string.eip_str_one_page_two_invoice));
        }
    }

    /**
     * Shows a loading dialog and downloads the record's file into the cache. On success it stores
     * and renders the returned path; on failure it only shows a toast. Both callbacks dismiss the
     * dialog.
     */
    private void downloadAndShow(PrintRecord record) {
        MessageLoadingDialog loadingDialog = new MessageLoadingDialog(this, R.style.dialog_for_loading);
        loadingDialog.show();
        try {
            FileDownloader.getInstance().downloadToCache(record.File, new FileDownloader.DownloadListener() {

                @Override
                public void onFailure() {
                    loadingDialog.dismiss();
                    ToastUtils.getInstance().show("加载失败");
                }

                @Override
                public void onDownloadSuccess(String path) {
                    loadingDialog.dismiss();
                    // Stored before rendering so that the print button uses the freshly downloaded
                    // file.
                    pdfPath = path;
                    showPdf(path);
                }

                @Override
                public void onProgress(int progress) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shares shareUrl to the given platform as a web link card with the app icon as its thumbnail.
     * It then flags the record printed without waiting for the share result.
     */
    private void shareMedia(SHARE_MEDIA share_media, String shareTitle, String shareDescribe) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setDescription(shareDescribe);//描述
        UMImage thumb = new UMImage(getActivity(), R.mipmap.ic_launcher);
        web.setThumb(thumb); //缩略图

        new ShareAction(getActivity()).withMedia(web)
                .setPlatform(share_media)
                .share();
        markPrinted();
    }

    /**
     * Asks the server to mail the current print record to the address. On success it closes the
     * dialog, flags the record printed and saves the address as the next prefill.
     */
    private void sendInvoiceEmail(ConfirmDialog dialog, String email) {
        SendInvoicePrintEmailRequest request = new SendInvoicePrintEmailRequest();
        request.setEmail(email);
        request.setPrintId(currentPrintRecord.Id);
        addDisposable(InvoiceApi2.getInvoiceService().sendInvoicePrintEmail(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new LoadingObserver<ApiResponseBase>(getActivity()) {
                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                    }

                    @Override
                    public void onSuccess(ApiResponseBase loginResponse) {
                        dialog.dismiss();
                        markPrinted();
                        toastUtils.show(getString(R.string.eip_sendSuccess));
                        // The address is saved only after a successful send, so a failed address
                        // is not offered again.
                        ConfigStore.setPrintSheetEmail(email);
                    }
                }));
    }

    /**
     * Mails the reimbursement sheet identified by reimburseId. On success it closes the dialog and
     * saves the address; unlike the invoice path, it does not call markPrinted.
     */
    private void sendReimburseEmail(ConfirmDialog dialog, String email) {
        SendReimbursePrintEmailRequest request = new SendReimbursePrintEmailRequest();
        request.setEmail(email);
        request.setId(reimburseId);
        addDisposable(ReimburseApi.getService().sendReimbursePrintEmail(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new LoadingObserver<ApiResponseBase>(getActivity()) {

                    @Override
                    public void onSuccess(ApiResponseBase responseBase) {
                        dialog.dismiss();
                        toastUtils.show(getString(R.string.eip_sendSuccess));
                        ConfigStore.setPrintSheetEmail(email);
                    }
                }));


    }
}
