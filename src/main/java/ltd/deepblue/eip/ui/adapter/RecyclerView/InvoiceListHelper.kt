/*
 * Binds invoice rows for a RecyclerView list and dispatches configured action items. The two bind
 * methods write text, colours and status icons into a BaseViewHolder. There, setGone(id, true)
 * shows a view and setGone(id, false) collapses it. The keyword variant stores its search word in
 * the shared searchKeyword field, which highlightKeyword then reads, so the field has to be set
 * before highlighting. Each verification icon gets a click listener that opens a one-button QMUI
 * dialog; the tracked variants log a Umeng event first. handleAction routes a UIActionItem by
 * ActionType and Code to toasts, web views, ARouter paths, dialogs or network calls, and two
 * observer classes finish the asynchronous share and provider lookups.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus

import ltd.deepblue.eip.App
import ltd.deepblue.eip.event.message.FlagHolder
import ltd.deepblue.eip.api2.SpiderApi
import ltd.deepblue.eip.api2.ConfigApi
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.database.InvoiceEmailAccountDao
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.util.ToastUtils
import ltd.deepblue.eip.util.UrlUtils
import ltd.deepblue.eip.util.WeChatCardHelper
import ltd.deepblue.eip.util.ShareHelper
import ltd.deepblue.eip.util.GsonUtils
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.eip.feature.invoice.AlipayInvoiceManager
import ltd.deepblue.eip.http.model.config.ThirdShareModel
import ltd.deepblue.eip.http.model.config.UIActionItem
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel
import ltd.deepblue.eip.http.request.Spider.GetSpiderProvidersRequest
import ltd.deepblue.eip.http.request.config.GetClientConfigRequest
import ltd.deepblue.eip.http.response.Spider.GetSpiderProvidersResponse
import ltd.deepblue.eip.http.response.config.GetConfigResponse
import ltd.deepblue.eip.ui.activity.ExternalWebViewActivity
import ltd.deepblue.eip.ui.activity.InvoiceTitle.InvoiceTitleLoader
import ltd.deepblue.eip.ui.activity.MainActivity
import ltd.deepblue.eip.ui.activity.QRCodeScanActivity
import ltd.deepblue.eip.ui.activity.TakePhotoActivity
import ltd.deepblue.eip.utils.glide.ImageLoader
import ltd.deepblue.eip.view.dialog.HomeSelectorInputDialog
import ltd.deepblue.eip.view.dialog.SelectorInputDialog
import ltd.deepblue.wallet.R

object InvoiceListHelper {
    /**
     * Fills a row of the plain invoice list: company, date and amount text, expense type,
     * reimbursement badge and verification icon. Branches set visibility in both directions
     * because RecyclerView reuses view holders, so a row would otherwise keep the state of the
     * invoice it showed before.
     */
    fun bindInvoiceItem(helper: BaseViewHolder, data: InvoiceItemModel, position: Int) {
        val view = helper.itemView
        val context = view.context
        helper.setText(R.id.tv_name, data.invoiceCompany)
        helper.setText(R.id.tv_open_time, data.invoiceDate)
        // toString turns the amount into a plain String, so any span styling carried by
        // spannableFAount is lost in this row.
        helper.setText(R.id.tv_money, data.spannableFAount.toString())

        // 费用类型
        if (data.fullChargeTypeName.equals("无费用类型")) {
            // The label 无费用类型 (no expense type) collapses both the expense-type text and its
            // divider; every other name takes the else branch and is shown.
            helper.setGone(R.id.tv_drawer, false)
            helper.setGone(R.id.view_divide, false)
        } else {
            // setVisible only shows the view here; hiding is done with setGone in the branch
            // above.
            helper.setVisible(R.id.tv_drawer, true)
            helper.setGone(R.id.view_divide, true)
            helper.setText(R.id.tv_drawer, data.fullChargeTypeName)
        }

        // 报销状态
        when (data.Status) {
            // Status 1 shows the in-progress badge and 2 the reimbursed badge; any other value
            // collapses the badge view.
            1 -> {//报销中
                helper.setGone(R.id.iv_reimbursement_state, true)
                ImageLoader.loadDrawable(
                    helper.getView(R.id.iv_reimbursement_state),
                    R.drawable.ic_reimbursementing_invoice
                )
            }
            2 -> {//已报销
                helper.setGone(R.id.iv_reimbursement_state, true)
                ImageLoader.loadDrawable(
                    helper.getView(R.id.iv_reimbursement_state),
                    R.drawable.ic_reimbursemented_invoice
                )
            }
            else -> {
                helper.setGone(R.id.iv_reimbursement_state, false)
                ImageLoader.loadDrawable(
                    helper.getView(R.id.iv_reimbursement_state),
                    R.drawable.ic_reimbursemented_invoice
                )
            }
        }
        // Paper invoices collapse the verification icon and electronic ones show it. The switch
        // below only changes image and listener for values 1 to 3, so a paper invoice's icon stays
        // collapsed, and any other value collapses it for every invoice.
        if (data.isPaperInvoice) {
            helper.setGone(R.id.iv_invoice_validate, false)
        } else {
            helper.setGone(R.id.iv_invoice_validate, true)
        }
        //发票查验状态
        when (data.invoiceValidate) {
            // Each known result pairs its icon with a listener that explains the result in a
            // dialog. A new listener is created on every bind and replaces the one left by the
            // previous invoice in this holder.
            1 -> {//真：真发票
                helper.setImageResource(R.id.iv_invoice_validate, R.drawable.ic_invoice_validate_true)
                helper.setOnClickListener(R.id.iv_invoice_validate, ValidInvoiceClickListener(context, R.style.QMUI_Dialog))
            }
            2 -> {//无：查无此票
                helper.setImageResource(R.id.iv_invoice_validate, R.drawable.ic_invoice_validate_empty)
                helper.setOnClickListener(R.id.iv_invoice_validate, NotFoundInvoiceClickListener(context, R.style.QMUI_Dialog))
            }
            3 -> {//异：异常发票
                helper.setImageResource(R.id.iv_invoice_validate, R.drawable.ic_invoice_validate_abnormal)
                helper.setOnClickListener(R.id.iv_invoice_validate, AbnormalInvoiceClickListener(context, R.style.QMUI_Dialog))
            }
            else -> {        helper.setGone(R.id.iv_invoice_validate, false)}
        }
        //发票信息完整性状态
        helper.setGone(R.id.iv_not_complete,false)

    }

    /* 发票查验状态：真：真发票 */
    class ValidInvoiceClickListener(val context: Context, val style: Int) : View.OnClickListener {
        /**
         * Builds and shows a new dialog on each click, using the context captured at bind time and
         * the style passed in, which is QMUI_Dialog at every call site here.
         */
        override fun onClick(v: View?) {
            val builder: QMUIDialog.MessageDialogBuilder = QMUIDialog.MessageDialogBuilder(context)
            builder.setTitle("真：真发票")
            builder.setMessage("发票信息与国家税务机关电子信息一致")
            builder.addAction("确定", ConfirmDismissListener)
            builder.create(style).show()
        }

        /**
         * A single shared action for the one confirm button; it only dismisses the dialog, and
         * dialog!! throws NullPointerException if a null dialog is passed.
         */
        object ConfirmDismissListener : QMUIDialogAction.ActionListener {
            override fun onClick(dialog: QMUIDialog?, index: Int) {
                dialog!!.dismiss()
            }
        }
    }

    /* 发票查验状态：无：查无此票 */
    class NotFoundInvoiceClickListener(val context: Context, val style: Int) : View.OnClickListener {
        /**
         * Same flow as the valid-invoice listener with the not-found title and message; this
         * untracked variant sends no analytics event.
         */
        override fun onClick(v: View?) {
            val builder: QMUIDialog.MessageDialogBuilder = QMUIDialog.MessageDialogBuilder(context)
            builder.setTitle("无：查无此票")
            builder.setMessage("发票信息无法在国家税务机关的电子信息中查到")
            builder.addAction("确定", NotFoundDismissListener)
            builder.create(style).show()
        }

        /**
         * Shared confirm action; dismisses the dialog and throws if it receives null.
         */
        object NotFoundDismissListener : QMUIDialogAction.ActionListener {
            override fun onClick(dialog: QMUIDialog?, index: Int) {
                dialog!!.dismiss()
            }
        }
    }

    /* 发票查验状态：异：异常发票 */
    class AbnormalInvoiceClickListener(val context: Context, val style: Int) : View.OnClickListener {
        /**
         * Same flow with the abnormal-invoice title and message, which says at least one field
         * differs from the tax authority's data.
         */
        override fun onClick(v: View?) {
            val builder: QMUIDialog.MessageDialogBuilder = QMUIDialog.MessageDialogBuilder(context)
            builder.setTitle("异：异常发票")
            builder.setMessage("发票信息与国家税务机关电子信息至少有一项不一致")
            builder.addAction("确定", AbnormalDismissListener)
            builder.create(style).show()
        }

        /**
         * Shared confirm action; dismisses the dialog and throws if it receives null.
         */
        object AbnormalDismissListener : QMUIDialogAction.ActionListener {
            override fun onClick(dialog: QMUIDialog?, index: Int) {
                dialog!!.dismiss()
            }
        }
    }

    /**
     * The last search word passed to bindInvoiceItemWithKeyword. It lives in this singleton, so
     * every list that binds through the helper shares it, and each keyword bind overwrites it
     * before the name is highlighted.
     */
    private var searchKeyword = ""

    /**
     * Colours only the first occurrence of searchKeyword with third_blue. Example: text 深蓝科技 with
     * keyword 蓝 gives indexOf 1, so the span covers 1 to 2 and only that character turns blue. An
     * empty text returns null; a text without the keyword comes back unstyled.
     */
    private fun highlightKeyword(text: String): SpannableStringBuilder? {
        if (TextUtils.isEmpty(text)) return null

        // The colour is resolved on each call from App.appContext rather than from the row's own
        // context.
        val textColor = ContextCompat.getColor(App.appContext, R.color.third_blue)
        val spannableStringBuilder = SpannableStringBuilder(text)
        // contains and indexOf search the same way, so the span's start and end both come from the
        // same first match.
        if (text.contains(searchKeyword)) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to characters later
            // inserted at either edge of the match.
            spannableStringBuilder.setSpan(
                    ForegroundColorSpan(textColor),
                    text.indexOf(searchKeyword),
                    text.indexOf(searchKeyword)
                            + searchKeyword.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableStringBuilder
    }

    /**
     * Binds a row of the searchable list: share state, buyer line, verification with analytics,
     * and invoice medium tag. searchWord is written to the shared field first because
     * highlightKeyword reads that field rather than taking the word as an argument.
     */
    fun bindInvoiceItemWithKeyword(helper: BaseViewHolder, data: InvoiceItemModel, searchWord: String) {
        searchKeyword = searchWord
        val view = helper.itemView
        val context = view.context

        // 报销状态
        when (data.Status) {
            // Same reimbursement mapping as the plain bind: 1 in progress, 2 reimbursed, anything
            // else collapsed.
            1 -> {//报销中
                helper.setGone(R.id.iv_reimbursement_state, true)
                ImageLoader.loadDrawable(
                        helper.getView(R.id.iv_reimbursement_state),
                        R.drawable.ic_reimbursementing_invoice
                )
            }
            2 -> {//已报销
                helper.setGone(R.id.iv_reimbursement_state, true)
                ImageLoader.loadDrawable(
                        helper.getView(R.id.iv_reimbursement_state),
                        R.drawable.ic_reimbursemented_invoice
                )
            }
            else -> {
                helper.setGone(R.id.iv_reimbursement_state, false)
                ImageLoader.loadDrawable(
                        helper.getView(R.id.iv_reimbursement_state),
                        R.drawable.ic_reimbursemented_invoice
                )
            }
        }

        // Shared rows use eip_text_color_12 on all four texts. Unshared rows use eip_text_color_3
        // for name and amount and eip_text_color_1 for date and expense type.
        val contentColor = ResourceUtils.getColor(R.color.eip_text_color_3)
        val shareContentColor = ResourceUtils.getColor(R.color.eip_text_color_12)
        val typeContentColor = ResourceUtils.getColor(R.color.eip_text_color_1)

        //发票共享状态
        //共享
        if (data.shareStatus == 1) {
            helper.setTextColor(R.id.tv_name, shareContentColor)
            helper.setTextColor(R.id.tv_open_time, shareContentColor)
            helper.setTextColor(R.id.tv_drawer, shareContentColor)
            helper.setTextColor(R.id.tv_money, shareContentColor)
            helper.setGone(R.id.iv_share_state, true)
            ImageLoader.loadDrawable(
                    helper.getView(R.id.iv_share_state),
                    R.drawable.ic_invoice_sharing)
        } else if (data.shareStatus == 2) {
            helper.setTextColor(R.id.tv_name, shareContentColor)
            helper.setTextColor(R.id.tv_open_time, shareContentColor)
            helper.setTextColor(R.id.tv_drawer, shareContentColor)
            helper.setTextColor(R.id.tv_money, shareContentColor)
            helper.setGone(R.id.iv_share_state, true)
            ImageLoader.loadDrawable(helper.getView<ImageView>(R.id.iv_share_state), R.drawable.ic_invoice_shared)
        } else {
            helper.setGone(R.id.iv_share_state, false)

            helper.setTextColor(R.id.tv_name, contentColor)
            helper.setTextColor(R.id.tv_open_time, typeContentColor)
            helper.setTextColor(R.id.tv_drawer, typeContentColor)
            helper.setTextColor(R.id.tv_money, contentColor)
        }
        helper.setText(R.id.tv_open_time, data.invoiceDate)

        // Without a search word the plain name is set. With one, highlightKeyword returns null for
        // an empty company name, which setText shows as empty text.
        if (TextUtils.isEmpty(searchKeyword)) {
            helper.setText(R.id.tv_name, data.invoiceCompany)
        } else {
            helper.setText(R.id.tv_name, highlightKeyword(data.invoiceCompany))
        }
        // Passed as is rather than through toString, so any spans carried by spannableFAount stay
        // visible in this row.
        helper.setText(R.id.tv_money, data.spannableFAount)
        // The printed badge mirrors hadPrint and is reset on every bind.
        if (data.hadPrint) {
            helper.setGone(R.id.iv_invoice_printed, true)
        } else {
            helper.setGone(R.id.iv_invoice_printed, false)
        }
        //是否显示购买方信息
        if (data.InvoiceCategoryCode == "900"
                || data.InvoiceCategoryCode == "901"
                || data.InvoiceCategoryCode == "902"
                || data.InvoiceCategoryCode == "898") {
            helper.setGone(R.id.tv_buyer, false)
            helper.setGone(R.id.tv_buyer_name, false)
            helper.setGone(R.id.tv_buyer_line, false)
        } else {
            if (data.InvoiceCategoryCode == "899") {
                helper.setText(R.id.tv_buyer, "交款人: ")
            } else {
                helper.setText(R.id.tv_buyer, "购买方: ")
            }
            if (!TextUtils.isEmpty(data.BuyerCompany)) {
                helper.setText(R.id.tv_buyer_name, data.BuyerCompany)
                helper.setGone(R.id.tv_buyer, true)
                helper.setGone(R.id.tv_buyer_name, true)
                helper.setGone(R.id.tv_buyer_line, true)
            } else {
                helper.setGone(R.id.tv_buyer, false)
                helper.setGone(R.id.tv_buyer_name, false)
                helper.setGone(R.id.tv_buyer_line, false)
            }
        }

        // The icon is shown first, so each known result displays it, paper invoices included; only
        // values outside 1 to 4 collapse it again. Value 4, voided, is handled here but treated as
        // unknown by the plain bind.
        helper.setGone(R.id.iv_invoice_validate, true)
        when (data.invoiceValidate) {
            1 -> {//真：真发票
                helper.setImageResource(R.id.iv_invoice_validate, R.drawable.ic_invoice_validate_true)
                helper.setOnClickListener(R.id.iv_invoice_validate, ValidInvoiceTrackedClickListener(context, R.style.QMUI_Dialog))
            }
            2 -> {//无：查无此票
                helper.setImageResource(R.id.iv_invoice_validate, R.drawable.ic_invoice_validate_empty)
                helper.setOnClickListener(R.id.iv_invoice_validate, NotFoundTrackedClickListener(context, R.style.QMUI_Dialog))
            }
            3 -> {//异：异常发票
                helper.setImageResource(R.id.iv_invoice_validate, R.drawable.ic_invoice_validate_abnormal)
                helper.setOnClickListener(R.id.iv_invoice_validate, AbnormalTrackedClickListener(context, R.style.QMUI_Dialog))
            }
            4 -> {//废：作废发票
                helper.setImageResource(R.id.iv_invoice_validate, R.drawable.eip_ic_invoice_validate_invalid)
                helper.setOnClickListener(R.id.iv_invoice_validate, VoidInvoiceClickListener(context, R.style.QMUI_Dialog))
            }
            else -> {
                helper.setGone(R.id.iv_invoice_validate, false)
            }
        }

        //发票类型
        if ("2" == data.invoiceCategoryType) {
            helper.setGone(R.id.iv_invoice_category_type, true)
            helper.setImageResource(R.id.iv_invoice_category_type, R.drawable.eip_ic_invoice_category_type_electric)
        } else if ("1" == data.invoiceCategoryType) {
            helper.setGone(R.id.iv_invoice_category_type, true)
            helper.setImageResource(R.id.iv_invoice_category_type, R.drawable.eip_ic_invoice_category_type_paper)
        } else {
            helper.setGone(R.id.iv_invoice_category_type, false)
        }

        //发票信息完整性状态
        helper.setGone(R.id.iv_not_complete,false)

    }

    /* 发票查验状态（埋点）：真：真发票 */
    class ValidInvoiceTrackedClickListener(val context: Context, val style: Int) : View.OnClickListener {
        /**
         * Logs a Umeng click event labelled 发票-发票查验状态 through the clicked view's context, then
         * shows the same dialog as the untracked listener. All four tracked listeners send this
         * same label, so the event does not record which result was tapped; v!! throws if the view
         * is null.
         */
        override fun onClick(v: View?) {
            MobclickAgent.onEvent(v!!.context, "click", "发票-发票查验状态")
            val builder: QMUIDialog.MessageDialogBuilder = QMUIDialog.MessageDialogBuilder(context)
            builder.setTitle("真：真发票")
            builder.setMessage("发票信息与国家税务机关电子信息一致")
            builder.addAction("确定", ValidTrackedDismissListener)
            builder.create(style).show()
        }

        object ValidTrackedDismissListener : QMUIDialogAction.ActionListener {
            override fun onClick(dialog: QMUIDialog?, index: Int) {
                dialog!!.dismiss()
            }
        }
    }

    /* 发票查验状态（埋点）：无：查无此票 */
    class NotFoundTrackedClickListener(val context: Context, val style: Int) : View.OnClickListener {
        /**
         * Logs the shared verification event, then shows the not-found dialog with a dismiss-only
         * confirm button.
         */
        override fun onClick(v: View?) {
            MobclickAgent.onEvent(v!!.context, "click", "发票-发票查验状态")
            val builder: QMUIDialog.MessageDialogBuilder = QMUIDialog.MessageDialogBuilder(context)
            builder.setTitle("无：查无此票")
            builder.setMessage("发票信息无法在国家税务机关的电子信息中查到")
            builder.addAction("确定", NotFoundTrackedDismissListener)
            builder.create(style).show()
        }

        object NotFoundTrackedDismissListener : QMUIDialogAction.ActionListener {
            override fun onClick(dialog: QMUIDialog?, index: Int) {
                dialog!!.dismiss()
            }
        }
    }

    /* 发票查验状态（埋点）：异：异常发票 */
    class AbnormalTrackedClickListener(val context: Context, val style: Int) : View.OnClickListener {
        /**
         * Logs the shared verification event, then shows the abnormal-invoice dialog.
         */
        override fun onClick(v: View?) {
            MobclickAgent.onEvent(v!!.context, "click", "发票-发票查验状态")
            val builder: QMUIDialog.MessageDialogBuilder = QMUIDialog.MessageDialogBuilder(context)
            builder.setTitle("异：异常发票")
            builder.setMessage("发票信息与国家税务机关电子信息至少有一项不一致")
            builder.addAction("确定", AbnormalTrackedDismissListener)
            builder.create(style).show()
        }

        object AbnormalTrackedDismissListener : QMUIDialogAction.ActionListener {
            override fun onClick(dialog: QMUIDialog?, index: Int) {
                dialog!!.dismiss()
            }
        }
    }

    /* 发票查验状态（埋点）：废：作废发票 */
    class VoidInvoiceClickListener(val context: Context, val style: Int) : View.OnClickListener {
        /**
         * Only the keyword bind attaches this listener, for value 4. It logs the shared event and
         * then shows a dialog saying the issuer voided the invoice.
         */
        override fun onClick(v: View?) {
            MobclickAgent.onEvent(v!!.context, "click", "发票-发票查验状态")
            val builder: QMUIDialog.MessageDialogBuilder = QMUIDialog.MessageDialogBuilder(context)
            builder.setTitle("废：作废发票")
            builder.setMessage("发票已被开具方作废")
            builder.addAction("确定", VoidDismissListener)
            builder.create(style).show()
        }

        object VoidDismissListener : QMUIDialogAction.ActionListener {
            override fun onClick(dialog: QMUIDialog?, index: Int) {
                dialog!!.dismiss()
            }
        }
    }


    /**
     * 处理操作项跳转
     */
    fun handleAction(data: UIActionItem, view: View) {
        // Dispatches on ActionType: 0 shows a toast, 1 opens a URL, 2 runs an in-app feature
        // chosen by Code, 5 opens the third-party page and 6 resolves a crawler provider. Any
        // other ActionType does nothing, as does an unlisted Code under type 2.
        val context = view.context
        when (data.ActionType) {
            0 -> {//无链接
                // ActionParameter is used as the toast text; when it is empty the toast falls back
                // to 功能未开放 (feature not available).
                val msg = data.ActionParameter
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.getInstance().show("功能未开放")
                } else {
                    ToastUtils.getInstance().show(msg)
                }
            }
            1 -> {//1：内部链接
                when(data.Code){
                    "gecaibao" -> {
                        // Requires a verified phone. Without one the user goes to the bind-phone
                        // route with byGeCaiBao set and the whole action item attached;
                        // FLAG_ACTIVITY_SINGLE_TOP reuses that screen if it is already on top.
                        val isBinded = SessionCache.getInstance().getUserInfo().VerifiedPhone
                        if (isBinded) {
                            val gecaibaoIntent = Intent(context, ExternalWebViewActivity::class.java)
                            val actionParams = data.ActionParameter
                            // An empty parameter stops here with a toast, before any activity
                            // starts.
                            if (TextUtils.isEmpty(actionParams)) {
                                ToastUtils.getInstance().show("功能未开放")
                                return
                            }
                            // UrlUtils.fillTemplate processes the configured URL template before
                            // it reaches the web view.
                            gecaibaoIntent.putExtra("url", UrlUtils.fillTemplate(actionParams))
                            context.startActivity(gecaibaoIntent)
                        } else {
                            val bindPhoneActivity = ARouter.getInstance().build("/App/BindPhone")
                            bindPhoneActivity.withBoolean("byGeCaiBao", true)
                            bindPhoneActivity.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            bindPhoneActivity.withObject("data", data)
                            bindPhoneActivity.navigation(view.context)
                        }
                    }
                    "robot"->{
                        // The robot link skips both the empty check and template filling, passing
                        // ActionParameter as is together with the isRobotUrl flag.
                        val webview1 = Intent(view.context, ExternalWebViewActivity::class.java)
                        webview1.putExtra("url", data.ActionParameter)
                        webview1.putExtra("isRobotUrl", true)
                        view.context.startActivity(webview1)
                    }
                    else -> {
                        // Any other internal-link code opens the templated URL in the same web
                        // view, with the same empty-parameter toast.
                        val intent = Intent(context, ExternalWebViewActivity::class.java)
                        val actionParams = data.ActionParameter
                        if (TextUtils.isEmpty(actionParams)) {
                            ToastUtils.getInstance().show("功能未开放")
                            return
                        }
                        intent.putExtra("url", UrlUtils.fillTemplate(actionParams))
                        context.startActivity(intent)
                    }
                }
            }
            2 -> {//2:内部方法
                when (data.Code) {
                    "createPhotoInvoice", "takePhoto" -> {//拍照发票
                        // The cast needs an Activity context and throws ClassCastException
                        // otherwise. The createinvoice branches check first and simply do nothing
                        // instead.
                        TakePhotoActivity.start(context as Activity)
                    }
                    "scancode" -> {//扫一扫
                        QRCodeScanActivity.startScan(context as Activity)
                    }
                    "paperInvoice" -> {//纸质发票
                        SelectorInputDialog(context).show()
                    }
                    "createinvoice" -> {//创建发票
                        if (view.context is Activity) {
                            HomeSelectorInputDialog(context).show()
                        }
                    }
                    "createPageInvoice" -> {//创建发票
                        if (view.context is Activity) {
                            HomeSelectorInputDialog(context).showAlternateDialog()
                        }
                    }
                    "invoiceprint" -> {//发票打印
                        // Only posts FlagHolder(true) on the default EventBus; the print flow is
                        // left to whatever subscribes to that event.
                        EventBus.getDefault().post(FlagHolder(true))
                    }
                    "myinvoice" -> {//我的发票
                        // From MainActivity the home fragment is reloaded before tab 1 is
                        // selected; from any other screen the action is ignored.
                        if (view.context is MainActivity) {
                            val mainActivity = view.context as MainActivity
                            mainActivity.homeFragment.reload()
                            mainActivity.selectTab(1)
                        }
                    }
                    "Tianmao", "Taobao" -> {//天猫、淘宝
                        ARouter.getInstance().build("/App/Invoice/AliDepartmentAppActivity").navigation()
                    }
                    "familyInvoice" -> {//家庭发票
                        ARouter.getInstance().build("/App/Family/FamilyInvoiceFolderActivity").navigation()
                    }
                    "fileInvoice", "pdfImport" -> {
                        ARouter.getInstance().build("/App/PDFInput").navigation()
                    }
                    "sharePSB" -> {
                        if (view.context is MainActivity) {
                            // Fetches the sharePSB client config on an IO thread and delivers it
                            // on the main thread. The MainActivity check matters because
                            // ShareConfigCallback casts the view's context to MainActivity.
                            val request = GetClientConfigRequest()
                            request.types.add("sharePSB")
                            val obs = ConfigApi.getService()
                                    .getClientConfig(request)
                                    .compose(LoginTransformers.ioToMainTransformer())
                            obs.subscribeWith(ShareConfigCallback(view,view.context))
                        }
                    }
                    "appBarMore" -> {
                        ARouter.getInstance().build("/App/FuntionsMore").navigation()
                    }
                    "moreTool" -> {
                        // Goes to the same route as appBarMore.
                        ARouter.getInstance().build("/App/FuntionsMore").navigation()
                    }
                    "shortMessageImport" -> {//短信识别发票
                        ARouter.getInstance().build("/App/SMSInvoiceActivity").navigation()
                    }
                    "emailInvoice"->{
                        ARouter.getInstance().build("/App/Invoice/EipMail").navigation()
                    }
                    "emailInvoiceList" -> {//邮箱发票列表
                        // With no stored mailbox the user is routed to add one, with a title
                        // asking them to bind a personal mailbox first; otherwise the route goes
                        // straight to the mailbox list.
                        val accounts = InvoiceEmailAccountDao.getAllAccounts()
                        if (accounts.isEmpty()) {
                            val addAccountIntent = ARouter.getInstance().build("/App/Invoice/AddPersonalMailActivity")
                            addAccountIntent.withString("title", "请先绑定个人邮箱")
                            addAccountIntent.navigation()
                        } else {
                            ARouter.getInstance().build("/App/Invoice/PersonalMailListActivity").navigation()
                        }
                    }
                    "gecaibao" -> {
                        // Uses the same phone-binding gate as the internal-link branch, but here
                        // the URL is passed as is, without fillTemplate.
                        val isBinded = SessionCache.getInstance().getUserInfo().VerifiedPhone
                        if (isBinded) {
                            val gecaibaoIntent = Intent(context, ExternalWebViewActivity::class.java)
                            val actionParams = data.ActionParameter
                            if (TextUtils.isEmpty(actionParams)) {
                                ToastUtils.getInstance().show("功能未开放")
                                return
                            }
                            gecaibaoIntent.putExtra("url", actionParams)
                            context.startActivity(gecaibaoIntent)
                        } else {
                            val bindPhoneActivity = ARouter.getInstance().build("/App/BindPhone")
                            bindPhoneActivity.withBoolean("byGeCaiBao", true)
                            bindPhoneActivity.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            bindPhoneActivity.withObject("data", data)
                            bindPhoneActivity.navigation(view.context)
                        }
                    }
                    "wechatInvoice" -> {//微信发票
                        WeChatCardHelper.requestChooseCardSignature(context)
                    }
                    "alipayInvoice" -> {//支付宝发票
                        AlipayInvoiceManager.startCreateInvoiceAuth(context)
                    }
                    "defaultInvoiceTitle" -> {//默认发票抬头
                        // Starts a title fetch through InvoiceTitleLoader; the cast requires an
                        // Activity context.
                        val loader = InvoiceTitleLoader(context as Activity)
                        loader.fetchTitles()
                    }
                }
            }
            5 -> {//5：第三方app
                // The whole action item travels to the third-party page as the data extra.
                val thirdIntent = ARouter.getInstance().build("/App/WebThrid")
                thirdIntent.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                thirdIntent.withObject("data", data)
                thirdIntent.navigation(view.context)
            }
            6 -> {//6：爬虫链接
                when (data.Code) {
                    "Taobao", "Tianmao" -> {
                        ARouter.getInstance().build("/App/Invoice/AliDepartmentAppActivity").navigation()
                    }
                    else -> {
                        // isThird stays true until some provider's Code equals the action's Code.
                        var isThird = true
                        val providerList = SessionCache.getInstance().getProviderList()
                        // A non-empty cached provider list is searched locally. A null or empty
                        // cache triggers a fetch whose callback stores the result and does the
                        // same matching.
                        if (providerList != null && providerList.size > 0) {
                            for (model in providerList) {
                                // Every matching provider navigates, so duplicate codes in the
                                // list open the screen once per match. When nothing matches, the
                                // block below opens the third-party page instead.
                                if (model.Code == data.Code) {
                                    isThird = false
                                    val invoiceListIntent = ARouter.getInstance().build("/App/Invoice/ThirdPlatformInvoicesActivity")
                                    invoiceListIntent.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    invoiceListIntent.withObject("mUIActionItem", data)
                                    invoiceListIntent.withObject("mSpiderProvider", model)
                                    invoiceListIntent.navigation(view.context)
                                }
                            }
                            if (isThird) {
                                val thirdIntent = ARouter.getInstance().build("/App/WebThrid")
                                thirdIntent.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                thirdIntent.withObject("data", data)
                                thirdIntent.navigation(view.context)
                            }
                        } else {
                            val spiderRequest = GetSpiderProvidersRequest()
                            val obs = SpiderApi.getService().getSpiderProviders(spiderRequest)
                                    .compose(LoginTransformers.ioToMainTransformer())
                            // isThird is always true at this point and becomes the callback's
                            // starting value.
                            obs.subscribeWith(SpiderProvidersCallback(data,isThird,view))
                        }
                    }
                }
            }
        }
    }

    /**
     * Completes the sharePSB lookup. The first config entry's Value is parsed as a
     * ThirdShareModel, and its url, title and description feed the share menu.
     */
    class ShareConfigCallback(val view: View, context: Context) : LoadingObserver<GetConfigResponse>(context) {
        override fun onSuccess(response: GetConfigResponse) {
            try {
                // Any exception, including an empty Data list here, lands in the catch, which
                // shows a toast instead of the share menu.
                val shareModel = GsonUtils.fromJsonSafely(
                        response.Data[0].Value,
                        ThirdShareModel::class.java
                )
                val activity = view.context as MainActivity
                // The response arrives asynchronously, so the activity may have finished in the
                // meantime; the menu is skipped rather than shown on a closing screen.
                if (activity.isFinishing || activity.isDestroyed) return
                ShareHelper.showShareMenu(activity, shareModel.url, shareModel.title, shareModel.description)
            } catch (e: Exception) {
                ToastUtils.getInstance().show("分享失败")

            }

        }
    }

    /**
     * Completes a provider lookup started when the cache was empty. isThird is a mutable field
     * that onSuccess clears, so each instance serves one request.
     */
    class SpiderProvidersCallback(private val data: UIActionItem, private var isThird: Boolean, private val view: View) : BaseObserver<GetSpiderProvidersResponse>() {
        override fun onSuccess(response: GetSpiderProvidersResponse) {
            val providers = response.data
            // Storing the list first lets the next crawler action match locally without another
            // request.
            SessionCache.getInstance().providerList=providers
            // Matching mirrors the cached path in handleAction: each provider with the same Code
            // navigates and clears isThird.
            for (mSpiderProvider in providers) {
                if (mSpiderProvider.Code == data.Code) {
                    isThird = false
                    val invoiceListIntent = ARouter.getInstance().build("/App/Invoice/ThirdPlatformInvoicesActivity")
                    invoiceListIntent.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    invoiceListIntent.withObject("mUIActionItem", data)
                    invoiceListIntent.withObject("mSpiderProvider", mSpiderProvider)
                    invoiceListIntent.navigation(view.context)
                }
            }
            // With no match, the action item goes to the third-party page instead.
            if (isThird) {
                val thirdIntent = ARouter.getInstance().build("/App/WebThrid")
                thirdIntent.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                thirdIntent.withObject("data", data)
                thirdIntent.navigation(view.context)
            }
        }
    }
}
