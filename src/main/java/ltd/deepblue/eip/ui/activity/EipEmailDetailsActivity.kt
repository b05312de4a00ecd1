/*
 * Shows the details of one email, held in emailBodyInfo. It loads the email body into a web view
 * through a URL that carries the session token, fills in the header, and shows either an invoice
 * summary or an import hint. It also lists attachments and marks the email read. Attachment taps
 * arrive as TextValueHolder events on EventBus. The handler either opens a file that is already
 * downloaded or starts FileDownloader with this activity as the listener. The listener callbacks
 * find the attachment's row in attachmentsAdapter.holderMap by attachment id and switch it between
 * the download button and the progress ring. Deleting posts EipMailChangedEvent and closes the
 * screen.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import android.content.Intent
import android.os.Environment
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.util.QMUIViewHelper
import java.io.File
import ltd.deepblue.eip.api2.InvoiceApi2
import ltd.deepblue.eip.api2.InvoiceEmailApi
import ltd.deepblue.eip.config.SystemConfig
import ltd.deepblue.eip.databinding.ScreenBinding
import ltd.deepblue.eip.database.EmailDao
import ltd.deepblue.eip.database.PageCache
import ltd.deepblue.eip.http.RetrofitClient
import ltd.deepblue.eip.http.model.email.EmailAttachment
import ltd.deepblue.eip.http.model.email.EmailBodyInfo
import ltd.deepblue.eip.http.model.email.EmailInvoice
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.http.request.invoice.GetInvoicesByIdRequest
import ltd.deepblue.eip.http.request.invoiceEmail.DeleteEmailsRequest
import ltd.deepblue.eip.http.request.invoiceEmail.MarkEmailReadRequest
import ltd.deepblue.eip.http.response.base.ApiResponseBase
import ltd.deepblue.eip.http.response.invoice.GetInvoicesByIdResponse
import ltd.deepblue.eip.download.DownloadListener
import ltd.deepblue.eip.event.text.TextValueHolder
import ltd.deepblue.eip.event.text.EipMailChangedEvent
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.adapter.decoration.EdgeSpacingDecoration
import ltd.deepblue.eip.ui.adapter.RecyclerView.EipMailAttachMentsAdapter
import ltd.deepblue.eip.util.DateUtils
import ltd.deepblue.eip.util.FileDownloader
import ltd.deepblue.eip.util.FileUtils
import ltd.deepblue.eip.util.GsonUtils
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.util.MoneyFormatter
import ltd.deepblue.eip.util.ToastUtils
import ltd.deepblue.eip.view.circularProgressButton.CircleProgressButton
import ltd.deepblue.eip.view.dialog.DialogBuilder
import ltd.deepblue.eip.view.emailwebview.EipMailWebView
import ltd.deepblue.wallet.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Other screens reach this activity through this route path.
 */
@Route(path = "/App/Invoice/EipEmailDetailsActivity")
class EipEmailDetailsActivity : DataBindingActivity<ScreenBinding>(), DownloadListener {


    @JvmField
    var emailBodyInfo: EmailBodyInfo? = null
    private var deleteIcon: ImageView? = null
    /**
     * Starts empty and is replaced in initData by the list parsed from AttachmentsJson. The
     * download handler searches it by Id to find the attachment's Name.
     */
    private var attachments: List<EmailAttachment> = ArrayList()
    /**
     * Parsed only when invoiceCount is above zero; otherwise it stays empty.
     */
    private var invoices: List<EmailInvoice> = ArrayList()

    /**
     * The title is cleared and a delete button is added. With no invoices the email is deleted at
     * once. With invoices a dialog shows a warning, and the request is sent only from its right
     * button. Both paths send a request holding this one email id and react to success the same
     * way.
     */
    override fun initTopBar(title: String?) {
        super.initTopBar(title)
        topBar.setTitle("")
        deleteIcon = topBar.addRightImageButton(R.drawable.eip_img_topbar_delete, QMUIViewHelper.generateViewId())
        // The click reads emailBodyInfo with !!, so it needs that field to be set by the time the
        // button is tapped.
        deleteIcon?.setOnClickListener { v ->
            if (emailBodyInfo!!.invoiceCount <= 0) {
                val deleteEmailsRequest = DeleteEmailsRequest()
                val emls: MutableList<String> = mutableListOf()
                emls.add(emailBodyInfo!!.id)
                deleteEmailsRequest.emailIds = emls

                // The local copy is removed from EmailDao only after the server reports success.
                // EipMailChangedEvent then lets other subscribers refresh before the screen
                // finishes.
                class DeleteEmailObserver : BaseObserver<ApiResponseBase>() {

                    override fun onSuccess(response: ApiResponseBase) {
                        EmailDao.deleteEmail(emailBodyInfo!!.id)
                        ToastUtils.getInstance().show(getResources().getString(R.string.eip_is_delete_emails_2))
                        EventBus.getDefault().post(EipMailChangedEvent())
                        finish()
                    }
                }

                val disposable = InvoiceEmailApi.getInvoiceEmailService()
                        .deleteEmails(deleteEmailsRequest)
                        .compose(LoginTransformers.ioToMainTransformer())
                        .subscribeWith(DeleteEmailObserver())
                // The subscription is handed to addDisposable so the base activity holds it.
                addDisposable(disposable)
            } else {
                val invoiceCountHint = getResources().getString(R.string.eip_is_delete_emails_1)
                val dialogBuilder = DialogBuilder(v.context)
                dialogBuilder.setTitle(invoiceCountHint)
                dialogBuilder.setRightListener { _ ->
                    val deleteEmailsRequest = DeleteEmailsRequest()
                    val emls: MutableList<String> = mutableListOf()
                    emls.add(emailBodyInfo!!.id)
                    deleteEmailsRequest.emailIds = emls

                    class DeleteEmailConfirmObserver : BaseObserver<ApiResponseBase>() {
                        override fun onSuccess(response: ApiResponseBase) {
                            EmailDao.deleteEmail(emailBodyInfo!!.id)
                            ToastUtils.getInstance().show(getResources().getString(R.string.eip_is_delete_emails_2))
                            EventBus.getDefault().post(EipMailChangedEvent())
                            finish()
                        }
                    }

                    val disposable = InvoiceEmailApi.getInvoiceEmailService()
                            .deleteEmails(deleteEmailsRequest)
                            .compose(LoginTransformers.ioToMainTransformer())
                            .subscribeWith(DeleteEmailConfirmObserver())
                    addDisposable(disposable)
                }
                // The dialog only builds the request inside setRightListener, so dismissing it in
                // any other way leaves the email untouched.
                dialogBuilder.create().show()
            }
        }
    }

    override fun initViews() {
        // ARouter fills the route's injectable fields from the launching intent extras.
        ARouter.getInstance().inject(this)
    }

    /**
     * Returning true opts this screen into the base activity's EventBus handling, which
     * onEipEmailDownloadEvent depends on to receive attachment taps.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_eip_email_details
    }

    override fun initData() {
        // The null check comes before every !! dereference below; the toast is still shown after
        // finish() because finishing does not stop this method.
        if (emailBodyInfo == null) {
            finish()
            ToastUtils.getInstance().show(getResources().getString(R.string.eip_is_delete_emails_2))
            return
        }

        // The body request starts first, so the web view loads while the header and invoice views
        // are filled.
        loadEmailContent()
        // An empty or null subject is replaced by a fixed placeholder, and the placeholder is
        // written back into emailBodyInfo itself.
        if (TextUtils.isEmpty(emailBodyInfo!!.subject)) {
            emailBodyInfo!!.subject = "（无主题）"
        }
        mViewBinding.tvEmailSubject.text = emailBodyInfo!!.subject
        mViewBinding.tvEmailFromName.text = emailBodyInfo!!.fromUser.trim()
        mViewBinding.tvSendTime.text = DateUtils.formatDateTimeNoSeconds(emailBodyInfo!!.sendTime)


        // With invoices, the ids are collected in list order, so two invoices A and B give [A, B].
        // A tap on the container sends that list to openInvoices.
        if (emailBodyInfo!!.invoiceCount > 0) {
            invoices = GsonUtils
                    .jsonToList(emailBodyInfo!!.InvoiceInfosJson, EmailInvoice::class.java)

            val invoiceIds: ArrayList<String> = ArrayList()
            invoices.forEach {
                invoiceIds.add(it.InvoiceId)
            }
            mViewBinding.invoiceContainer.setOnClickListener {
                openInvoices(invoiceIds)
            }
            mViewBinding.invoiceContainer.setBackgroundColor(getResources().getColor(R.color.eip_bg_color1))
            mViewBinding.ivEmailInvoiceInfoIcon.setVisibility(View.VISIBLE)
            mViewBinding.tvText1.setVisibility(View.VISIBLE)
            mViewBinding.tvEmailInvoiceDetails.setVisibility(View.VISIBLE)
            mViewBinding.imageView9.setVisibility(View.VISIBLE)
            mViewBinding.tvInvoicePrice.setVisibility(View.VISIBLE)
            // The count is formatted with %s, so an invoiceCount of 3 shows as "3" after the
            // label.
            mViewBinding.tvEmailInvoiceDetails.text = String.format("发票张数: %s", emailBodyInfo!!.invoiceCount)
            mViewBinding.tvInvoicePrice.text = String.format("金额合计: %s", MoneyFormatter.formatAmount(emailBodyInfo!!.InvoiceAmount))
        } else {
            // Without invoices, the import hint views are shown, and a tap opens WebViewActivity
            // with SystemConfig's emailTipUrl under the "url" extra.
            mViewBinding.invoiceContainer.setBackgroundColor(getResources().getColor(R.color.eip_bg_color2))
            mViewBinding.imgUnImport.setVisibility(View.VISIBLE)
            mViewBinding.tvUnImportHint.setVisibility(View.VISIBLE)
            mViewBinding.tvUnImportHint2.setVisibility(View.VISIBLE)
            mViewBinding.imgUnImportRightArrow.setVisibility(View.VISIBLE)
            mViewBinding.invoiceContainer.setOnClickListener { v ->
                val intent = Intent(getActivity(), WebViewActivity::class.java)
                intent.putExtra("url", SystemConfig.getInstance().emailTipUrl)
                startActivity(intent)
            }
        }

        // Attachments are parsed in both cases; an empty list hides the whole attachment section.
        attachments = GsonUtils
                .jsonToList(emailBodyInfo!!.AttachmentsJson, EmailAttachment::class.java)

        if (attachments.isNotEmpty()) {
            mViewBinding.rvAttachmentsList.setAdapter(attachmentsAdapter)
            mViewBinding.rvAttachmentsList.setLayoutManager(LinearLayoutManager(this))
            mViewBinding.rvAttachmentsList.addItemDecoration(EdgeSpacingDecoration())
            mViewBinding.tvAttachmentsCount.text = attachments.size.toString()
            mViewBinding.tvAttachmentsCount.visibility = View.VISIBLE
            // Tapping the count scrolls to the attachments header. post() defers the scroll to a
            // later run of the main loop rather than doing it inside the click.
            mViewBinding.tvAttachmentsCount.setOnClickListener { _ ->
                mViewBinding.scrollView.post(Runnable {
                    mViewBinding.scrollView.scrollTo(0, mViewBinding.tvAttachmentsIcon.getTop())
                })
            }
            // The adapter was built from the empty initial list, so the parsed list is handed to
            // it here.
            attachmentsAdapter.setNewData(attachments)
            attachmentsAdapter.notifyDataSetChanged()
        } else {
            mViewBinding.rvAttachmentsList.visibility = View.GONE
            mViewBinding.tvAttachmentsIcon.visibility = View.GONE
            mViewBinding.tvAttachmentsCount.visibility = View.GONE
        }
        // The read mark is sent last, after the screen is filled.
        markEmailRead()
    }


    /**
     * The event text is an attachment id. Nothing happens unless the adapter has recorded a view
     * holder for that id. When the id is missing from the saved download map, the file is fetched
     * fresh. When the map has it but the file is gone, the stale entry is dropped, the map is
     * saved again and the file is fetched again. Only an entry whose file still exists is opened
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEipEmailDownloadEvent(downloadEvent: TextValueHolder) {
        if (attachmentsAdapter.holderMap.containsKey(downloadEvent.text)) {
            val helper: BaseViewHolder? = attachmentsAdapter.holderMap.get(downloadEvent.text)
            var attachment: EmailAttachment? = null
            // Linear scan, so with repeated ids the last match wins. If no attachment matches, the
            // !! on attachment.Name below throws.
            attachments.forEach { a ->
                if (a.Id == downloadEvent.text) {
                    attachment = a
                }
            }
            val downloadedAttach = FileUtils.getDownloadAttachments()
            if (downloadedAttach == null ||
                    downloadedAttach.isEmpty() ||
                    !downloadedAttach.keys.contains(downloadEvent.text)) {
                val fileName = FileUtils.resolveUniqueFileName(attachment!!.Name)
                // No separator is added between getAttachmentDir() and the file name, so the path
                // is root + separator + dir + fileName as given.
                val downloadPath = (Environment.getExternalStorageDirectory().absolutePath
                        + File.separator
                        + FileDownloader.getAttachmentDir()
                        + fileName)
                // Any file already at that path is deleted before the download starts.
                if (FileUtils.fileExistsAt(downloadPath)) {
                    FileUtils.deleteFileAt(downloadPath)
                }
                // For email E1, attachment A7 and token T this gives baseUrl +
                // "/InvoiceEmail/GetEmailFile/E1/?FileType=2&AttachmentId=A7&Token=T".
                val url = (RetrofitClient.getInstance().baseUrl
                        + "/InvoiceEmail/GetEmailFile/"
                        + emailBodyInfo!!.id
                        + "/?FileType=2&AttachmentId="
                        + downloadEvent.text
                        + "&Token="
                        + SessionCache.getInstance().token)
                // The attachment id is passed as the download key and this activity as the
                // listener. The callbacks below receive that key and use it to find the same row
                // in holderMap.
                FileDownloader
                        .getInstance()
                        .downloadAttachment(url, fileName, downloadEvent.text, this)
                val circleProgressButton = helper!!.getView<CircleProgressButton>(R.id.cpDownloading)
                val button = helper.getView<Button>(R.id.btnAttachMentDown)
                // runOnUiThread runs the view changes on the main thread whatever thread the
                // caller is on.
                runOnUiThread {
                    button.visibility = View.GONE
                    circleProgressButton.visibility = View.VISIBLE
                }
            } else {
                val fileName = downloadedAttach.get(downloadEvent.text)
                val downloadPath = (Environment.getExternalStorageDirectory().absolutePath
                        + File.separator
                        + FileDownloader.getAttachmentDir()
                        + fileName)
                if (FileUtils.fileExistsAt(downloadPath)) {
                    FileUtils.openFile(downloadPath)
                } else {
                    // The stale entry is removed and the map is saved under "DownloadAttachment"
                    // before downloading again, so the saved map no longer names a missing file.
                    downloadedAttach.remove(downloadEvent.text)
                    PageCache.savePage("DownloadAttachment", GsonUtils.mapToJson(downloadedAttach))
                    val fileNa = FileUtils.resolveUniqueFileName(attachment!!.Name)
                    val url = (RetrofitClient.getInstance().baseUrl
                            + "/InvoiceEmail/GetEmailFile/"
                            + emailBodyInfo!!.id
                            + "/?FileType=2&AttachmentId="
                            + downloadEvent.text
                            + "&Token="
                            + SessionCache.getInstance().token)
                    FileDownloader
                            .getInstance()
                            .downloadAttachment(url, fileNa, downloadEvent.text, this)
                    val circleProgressButton = helper!!.getView<CircleProgressButton>(R.id.cpDownloading)
                    val button = helper.getView<Button>(R.id.btnAttachMentDown)
                    runOnUiThread {
                        button.visibility = View.GONE
                        circleProgressButton.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * On completion the row's progress ring is hidden, its button is shown again, and value is
     * passed to FileUtils.openFile. Keys with no recorded holder are ignored.
     */
    override fun onDownloaded(key: String?, value: String?) {
        if (attachmentsAdapter.holderMap.containsKey(key)) {
            val helper: BaseViewHolder = attachmentsAdapter.holderMap.get(key)!!
            val circleProgressButton = helper.getView<CircleProgressButton>(R.id.cpDownloading)
            val button = helper.getView<Button>(R.id.btnAttachMentDown)
            runOnUiThread {
                circleProgressButton.visibility = View.GONE
                button.visibility = View.VISIBLE
                FileUtils.openFile(value)
            }
        }
    }

    /**
     * A failed download restores the button without opening anything.
     */
    override fun onDownloadFailed(key: String?) {
        if (attachmentsAdapter.holderMap.containsKey(key)) {
            val helper: BaseViewHolder = attachmentsAdapter.holderMap.get(key)!!
            val circleProgressButton = helper.getView<CircleProgressButton>(R.id.cpDownloading)
            val button = helper.getView<Button>(R.id.btnAttachMentDown)
            runOnUiThread {
                circleProgressButton.visibility = View.GONE
                button.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The progress value goes straight to setProgress. The button is hidden again on every update,
     * so it stays hidden until onDownloaded or onDownloadFailed restores it.
     */
    override fun onDownloadProgress(key: String?, value: Int) {
        if (attachmentsAdapter.holderMap.containsKey(key)) {
            val helper: BaseViewHolder = attachmentsAdapter.holderMap.get(key)!!
            val circleProgressButton = helper.getView<CircleProgressButton>(R.id.cpDownloading)
            val button = helper.getView<Button>(R.id.btnAttachMentDown)
            runOnUiThread {
                circleProgressButton.setProgress(value)
                button.visibility = View.GONE
            }
        }
    }

    private fun loadEmailContent() {
        // The body uses the same endpoint as attachments, with FileType=1 and an empty
        // AttachmentId.
        val fileUrl: String = (RetrofitClient.getInstance().baseUrl
                + "/InvoiceEmail/GetEmailFile/" + emailBodyInfo!!.id
                + "/?FileType=1&AttachmentId=&Token=" + SessionCache.getInstance().token)
        val emailWebView: EipMailWebView = mViewBinding.emailWebView
        emailWebView.initWebSettings()
        emailWebView.loadUrl(fileUrl)
        emailWebView.setOnCustomScrollChangeListener(object : EipMailWebView.OnScrollChangeListener {
            override fun onScrolled(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // The rendered page height is contentHeight times scale, and the bottom of the
                // visible area is height plus scrollY. For example, 1000 × 1.5 = 1500 and 600 +
                // 900 = 1500 give a difference of 0, which counts as the end.
                val contentHeight: Float = (emailWebView.contentHeight * emailWebView.scale)
                val webViewHeight: Float = (emailWebView.height + emailWebView.scrollY).toFloat()
                // Let the outer scroll view take over once the page is scrolled to its end
                if (contentHeight - webViewHeight == 0f || emailWebView.getScaleY() == 0f) {
                    // At the end the parent may intercept touches, and the touch listener returns
                    // true so the web view's own touch handling is skipped.
                    emailWebView.requestDisallowInterceptTouchEvent(false)
                    emailWebView.setOnTouchListener { _, _ -> true }
                } else {
                    // Otherwise the parent is kept from intercepting, and the touch listener
                    // returns false so the web view scrolls itself.
                    emailWebView.requestDisallowInterceptTouchEvent(true)
                    emailWebView.setOnTouchListener { _, _ -> false }
                }
            }
        })
    }

    /**
     * 标记邮件阅读
     */
    private fun markEmailRead() {
        // An email already marked read sends no request.
        if (emailBodyInfo!!.IsRead) {
            return
        }
        val markEmailReadRequest = MarkEmailReadRequest()
        val emailIds: MutableList<String> = mutableListOf()
        emailIds.add(emailBodyInfo!!.id)
        markEmailReadRequest.EmailIds = emailIds
        // The success handler is empty, so the local emailBodyInfo.IsRead is not changed by this
        // call.
        markEmailReadRequest.isRead = true
        val disposable = InvoiceEmailApi.getInvoiceEmailService()
                .markEmailRead(markEmailReadRequest)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(object : BaseObserver<ApiResponseBase>() {
                    override fun onSuccess(response: ApiResponseBase) {
                    }
                })
        addDisposable(disposable)
    }

    /**
     * The invoices are fetched by id with WithDelete set to true, under a LoadingObserver tied to
     * this activity. When the response or its Data is null, nothing opens.
     */
    private fun openInvoices(emailInvoices: ArrayList<String>) {
        val invoiceRequest = GetInvoicesByIdRequest()
        invoiceRequest.InvoiceIds = emailInvoices
        invoiceRequest.WithDelete = true
        InvoiceApi2.getInvoiceService()
                .getInvoicesById(invoiceRequest)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribe(object : LoadingObserver<GetInvoicesByIdResponse>(this) {

                    override fun onSuccess(t: GetInvoicesByIdResponse?) {
                        if (t != null && t.Data != null) {
                            // The invoices are handed over through SessionCache under "temp".
                            // The same key goes to startWithSource, which opens the list at index
                            // 0.
                            SessionCache.getInstance().putInvoiceItems("temp", t.getData() as ArrayList<InvoiceItemModel>)
                            InvoiceDetailsActivity.startWithSource(getActivity(), "temp",
                                    0, InvoiceDetailsActivity.MODE_RECYCLE)
                        }
                    }
                })
    }

    /**
     * Property initializers run in declaration order while the object is built, so this exists
     * before any lifecycle method. It is created with attachments' initial empty list and later
     * filled by setNewData in initData.
     */
    private val attachmentsAdapter = EipMailAttachMentsAdapter(attachments)

    companion object
}
