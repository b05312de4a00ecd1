/*
 * Shows the details of one invoice, received as an ARouter-injected model, and offers delete,
 * print, move-to-folder, edit and share actions. initViews injects data. initData then wires three
 * expandable sections, each with a main button, an Ex button and an arrow that turns with the
 * section, plus the action buttons, and finally calls bindInvoice to fill the texts and icons.
 * EventBus handlers run on the main thread and call initData again, sometimes after reloading or
 * patching data, so listeners are reinstalled and the views are rebound whenever the invoice
 * changes. The folder dialog field is shared between the move button and the FolderSync handler.
 */
package ltd.deepblue.eip.ui.activity

import android.animation.ObjectAnimator
import android.databinding.ViewDataBinding
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import kotlinx.android.synthetic.main.activity_new_invoice_details1.*
import ltd.deepblue.eip.api2.InvoiceApi2
import ltd.deepblue.eip.database.InvoiceQuery
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.event.message.RecordHolder
import ltd.deepblue.eip.event.sync.FolderSync
import ltd.deepblue.eip.event.sync.InvoiceSync
import ltd.deepblue.eip.event.ValueHolder
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel
import ltd.deepblue.eip.http.request.builder.NewDeleteInvoicesRequestBuilder
import ltd.deepblue.eip.http.request.invoice_share.CreateInvoiceShareRequest
import ltd.deepblue.eip.http.response.base.ApiResponseBase
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.util.ShadowDrawable
import ltd.deepblue.eip.util.ToastUtils
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.eip.view.dialog.DialogBuilder
import ltd.deepblue.eip.view.dialog.FolderDialog
import ltd.deepblue.eip.view.dialog.InvoiceShareDialog
import ltd.deepblue.wallet.R
import net.cachapa.expandablelayout.ExpandableLayoutListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InvoiceDetailsActivity1 : DataBindingActivity<ViewDataBinding>() {

    /**
     * Set by the ARouter syringe from the "data" intent extra during initViews. Because it is
     * lateinit, reading it before injection, or after an injection that found no serialization
     * service, throws.
     */
    lateinit var data: InvoiceItemModel

    /**
     * Kept so showInvoiceDialog can close a folder dialog that is showing before it opens a new
     * one. The move button also stores its dialog here.
     */
    var dialog: FolderDialog? = null

    /**
     * Starts a fresh 300 ms rotation from 180° back to 0°; it is the counterpart of
     * StartRotateAnimator.
     */
    fun EndRotateAnimator(target: View) {
        createRotateAnimator(target, 180f, 0f).start()
    }

    /**
     * Adds a delete icon to the title bar; generateViewId gives it a new id each time this runs.
     */
    override fun initTopBar(title: String?) {
        super.initTopBar(title)
        val rightIcon = mTitleBar.addRightImageButton(
            R.drawable.ic_invoice_detail_delete,
            QMUIViewHelper.generateViewId()
        )
        rightIcon.setOnClickListener {
            // Status 1 refuses deletion before any dialog appears. Every other status, 2 included,
            // goes on to the confirmation dialog.
            if (this.data.Status == 1) {
                toastUtils.showMessage("报销中的发票无法删除")
                return@setOnClickListener
            }
            val dialogBuilder = DialogBuilder(this)
            dialogBuilder.setTitle(resources.getString(R.string.eip_delete_tips))
            // Only the right button sends the request. The Id list holds just this invoice, and
            // DeleteType is fixed at 0.
            dialogBuilder.setRightListener { view ->
                val ids: MutableList<String?> = ArrayList<String?>()
                ids.add(this.data.Id)
                val request = NewDeleteInvoicesRequestBuilder()
                    .Ids(ids)
                    .DeleteType(0)
                    .build()
                // The login transformer is composed before subscribing. Only onSuccess finishes
                // the activity, so the screen stays open unless the delete succeeds.
                InvoiceApi2.getInvoiceService()
                    .deleteInvoices(request)
                    .compose(LoginTransformers.loginResultTransformer())
                    .subscribeWith(object :
                        LoadingObserver<ApiResponseBase>(getActivity()) {
                        override fun onSuccess(response: ApiResponseBase) {
                            ToastUtils.getInstance().show(R.string.eip_success)
                            finish()
                        }
                    })
            }
            dialogBuilder.setRightButton(R.string.eip_dialog_right_2, R.color.dialog_right_2)
            dialogBuilder.create().show()
        }
    }

    override fun initViews() {
        super.initViews()
        // Injection has to happen here so that data is set before initData or any click handler
        // reads it.
        ARouter.getInstance().inject(this)
    }

    /**
     * Can run more than once, because the event handlers call it again. Each call re-creates every
     * listener and rebinds the views. That also resets any no-op expander listener that
     * bindInvoice installed, until bindInvoice runs again at the end.
     */
    override fun initData() {
        // Both cards get the same colours and radius. Only the last argument differs: 1 here and 0
        // for mConstraintLayout2.
        ShadowDrawable.apply(
            mConstraintLayout1,
            Color.parseColor("#ffffff"),
            QMUIDisplayHelper.dpToPx(8),
            Color.parseColor("#0F070001"),
            QMUIDisplayHelper.dpToPx(8), 0, 1
        )
        ShadowDrawable.apply(
            mConstraintLayout2,
            Color.parseColor("#ffffff"),
            QMUIDisplayHelper.dpToPx(8),
            Color.parseColor("#0F070001"),
            QMUIDisplayHelper.dpToPx(8), 0, 0
        )
        mBtnExpandInvoiceParty.setOnClickListener {
            expand_invoice_party.toggle()//展开开票方或收起
        }
        // The Ex buttons forward through performClick, so they always do what the main button's
        // current listener does. Once bindInvoice swaps in a no-op listener, they do nothing too.
        mBtnExpandInvoicePartyEx.setOnClickListener {
            mBtnExpandInvoiceParty.performClick()
        }

        // onCollapsed turns the arrow back to 0° and onExpanded turns it to 180°.
        expand_invoice_party.setListener(object : ExpandableLayoutListener {
            override fun onCollapsed() {
                EndRotateAnimator(mBtnExpandInvoiceParty)
            }

            override fun onExpanded() {
                StartRotateAnimator(mBtnExpandInvoiceParty)
            }
        })

        mBtnExpandAmount.setOnClickListener {
            mExpandLayoutAmount.toggle()//展开金额
        }

        mBtnExpandAmountEx.setOnClickListener {
            mBtnExpandAmount.performClick()
        }

        mExpandLayoutAmount.setListener(object : ExpandableLayoutListener {
            override fun onCollapsed() {
                EndRotateAnimator(mBtnExpandAmount)
            }

            override fun onExpanded() {
                StartRotateAnimator(mBtnExpandAmount)
            }
        })

        // Uses the same toggle pattern for the buyer section. bindInvoice may replace this
        // listener afterwards when BuyerCompany is empty.
        mBtenExpanBuyerCompany.setOnClickListener {
            mExpandInvoiceBuyerCompany.toggle()
        }

        mBtenExpanBuyerCompanyEx.setOnClickListener {
            mBtenExpanBuyerCompany.performClick()
        }
        mExpandInvoiceBuyerCompany.setListener(object : ExpandableLayoutListener {
            override fun onCollapsed() {
                EndRotateAnimator(mBtenExpanBuyerCompany)
            }

            override fun onExpanded() {
                StartRotateAnimator(mBtenExpanBuyerCompany)
            }
        })

        mBtnPrint.setOnClickListener {
            // The preview screen takes a list, so the single invoice is wrapped. This local name
            // shadows the field only inside the lambda.
            val data = arrayListOf<InvoiceItemModel>(data)
            ARouter.getInstance()
                .build("/App/Invoice/PreviewPrintingActivity")
                .withObject("mSelectedList", data)
                .navigation()
        }
        mBtnPreView.setOnClickListener {
        }
        mBtnMoveFolde.setOnClickListener {      //移动到文件夹
            val data = arrayListOf<InvoiceItemModel>(data)
            // Stored in the shared field so a later FolderSync event can close and reopen it. The
            // dialog gets source type 2.
            dialog = FolderDialog(this, data)
            dialog?.setSourceType(2)
            dialog?.show()
        }
        // Checks run in order: Status 2, then Status 1, then ShareStatus 1. The first match shows
        // its message and stops the edit.
        mBtnEdit.setOnClickListener {
            //编辑发票
            if (data.Status == 2) {
                toastUtils.showMessage("已报销的发票无法编辑")
                return@setOnClickListener
            }
            if (data.Status == 1) {
                toastUtils.showMessage("报销中的发票无法编辑")
                return@setOnClickListener
            }
            if (data.ShareStatus == 1) {
                toastUtils.showMessage("分享中的发票无法编辑")
                return@setOnClickListener
            }

            // Category code "10" opens EditInvoiceActivity directly. Every other code, null
            // included, goes to the ARouter edit screen with isEdited set to true.
            when (data.invoiceCategoryCode) {
                "10" -> {
                    EditInvoiceActivity.start(it.context, data)
                }
                else -> {
                    ARouter.getInstance()
                        .build("/App/Invoice/InvoiceEditAndAddPXM")
                        .withObject("mPhotoInvoiceItemModel", data)
                        .withBoolean("isEdited", true)
                        .navigation(getActivity())
                }
            }

        }
        // Only ShareStatus 1 blocks sharing. Otherwise a share request holding just this Id goes
        // to an InvoiceShareDialog, which is not kept in the dialog field.
        mBtnShare.setOnClickListener {
            //分享发票
            if (data.ShareStatus == 1) {
                toastUtils.showMessage("分享中的发票无法再次分享")
                return@setOnClickListener
            }
            val request = CreateInvoiceShareRequest()
            request.InvoiceIds.add(this.data.Id)
            val dialog = InvoiceShareDialog(this, request)
            dialog.show()
        }
        // Runs after all listeners are set, so the no-op replacements made in bindInvoice take
        // effect.
        bindInvoice(data)

    }


    /**
     * Rotates from 0° to 180°. Through createRotateAnimator that is 180° over 300 ms at a linear
     * rate, about 0.6° per millisecond.
     */
    fun StartRotateAnimator(target: View) {
        createRotateAnimator(target, 0f, 180f).start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: InvoiceItemModel?) {
        // Matches by equals against the current data but never replaces data with model; it only
        // rebinds from data as it stands. A null model does not match.
        if (this.data.equals(model)) {
            initData()
        }
    }

    /**
     * Closes the current folder dialog if it is showing, then opens a fresh one for this invoice.
     * A dialog that exists but is hidden is simply replaced in the field.
     */
    private fun showInvoiceDialog() {
        if (null != dialog) {
            if (dialog?.isShowing!!) {
                dialog?.dismiss()
                dialog = null
            }
        }
        val data = arrayListOf<InvoiceItemModel>(data)
        dialog = FolderDialog(this, data)
        dialog?.setSourceType(2)
        dialog?.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventSync: ValueHolder<*>) {
        when (eventSync.value) {
            is FolderSync -> {
                // Counts 1 and 2 both reopen the folder dialog; any other count does nothing.
                val code = (eventSync.value as FolderSync).count
                if (code == 1) {
                    showInvoiceDialog()
                }
                if (code == 2) {
                    showInvoiceDialog()
                }
            }
            is InvoiceSync -> {
                // Reloads the invoice from InvoiceQuery by its current Id, then rebinds through
                // initData so the screen shows the stored values.
                data = InvoiceQuery.findInvoiceById(data.Id) as InvoiceItemModel
                initData()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(invoiceShareEvent: RecordHolder) {
        // The event's title carries the invoice Id, its code carries the new share status and its
        // remark carries the share Id. On a match these are copied onto data before rebinding, so
        // bindInvoice shows the new share label.
        if (this.data.Id == invoiceShareEvent.title) {
            data.shareStatus = invoiceShareEvent.code
            data.InvoiceShareId = invoiceShareEvent.remark
            initData()
        }
    }


    /**
     * Builds a 300 ms linear ROTATION animation from start to end but does not start it; callers
     * do. Every call makes a new animator.
     */
    fun createRotateAnimator(target: View, start: Float, end: Float): ObjectAnimator {
        val animator = ObjectAnimator
            .ofFloat(target, View.ROTATION, start, end)
        animator.duration = 300
        animator.interpolator = LinearInterpolator()
        return animator
    }


    override fun useEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int = R.layout.activity_new_invoice_details1

    /**
     * Fills the views straight from model through findViewById. Where two writes hit the same
     * view, the later one wins, and both the state icon and the property text depend on that
     * order.
     */
    private fun bindInvoice(model: InvoiceItemModel) {

        // Only the exact category "其它发票" is relabelled. Any other value, null included, is shown
        // unchanged.
        val invoiceName = if (model.InvoiceCategory == "其它发票") {
            "其它票据"
        } else {
            model.InvoiceCategory
        }
        findViewById<TextView>(R.id.mTvInvoiceNam).setText(invoiceName)

        // HadPrint sets its icon first, and Status 1 or 2 then overwrites it. For example, a
        // printed invoice with Status 2 shows the Status 2 icon. With neither condition, the view
        // keeps whatever image it already had.
        if (model.HadPrint) {
            findViewById<ImageView>(R.id.mIvInvoiceState)
                .setImageResource(R.drawable.ic_invoice_detail_yidayin)
        }
        when (model.Status) {
            1 -> {
                findViewById<ImageView>(R.id.mIvInvoiceState)
                    .setImageResource(R.drawable.ic_invoice_detail_baoxiaozhong)
            }
            2 -> {
                findViewById<ImageView>(R.id.mIvInvoiceState)
                    .setImageResource(R.drawable.ic_invoice_detail_yibaoxiao)
            }
        }
        // shareStatus 1 and 2 show the label, each with its own text; any other value hides it.
        when (model.shareStatus) {
            1 -> {
                findViewById<TextView>(R.id.mTvIsShare).visibility = View.VISIBLE
                findViewById<TextView>(R.id.mTvIsShare).text = "分享中，等待领取"
            }
            2 -> {
                findViewById<TextView>(R.id.mTvIsShare).visibility = View.VISIBLE
                findViewById<TextView>(R.id.mTvIsShare).text = "已被领取"
            }
            else -> {
                findViewById<TextView>(R.id.mTvIsShare).visibility = View.GONE
            }
        }

        // Tapping the label opens the share history with InvoiceShareId. When that Id is null or
        // empty, a toast is shown instead.
        findViewById<TextView>(R.id.mTvIsShare).setOnClickListener(View.OnClickListener {
            if (!TextUtils.isEmpty(model.InvoiceShareId)) {
                ARouter.getInstance()
                    .build("/App/ShareHistoryInvoice")
                    .withString("data", model.InvoiceShareId)
                    .navigation()
            } else {
                toastUtils.showMessage("数据有问题！")
            }
        })
        findViewById<TextView>(R.id.mTvInvoiceCompany).text = model.InvoiceCompany
        findViewById<TextView>(R.id.mTvTaxpayerCode).text = model.TaxpayerCode
        findViewById<TextView>(R.id.mTvAddressAndTelephone).text = model.Contact
        findViewById<TextView>(R.id.tv_BankAccount).text = model.BankAccount
        findViewById<TextView>(R.id.mTvBuyerCompany).text = model.BuyerCompany
        findViewById<TextView>(R.id.mTvBuyerCompanyTaxpayerCode).text = model.BuyerTaxCode
        findViewById<TextView>(R.id.mTvBuyerCompanyAddressAndTelephone).text = model.BuyerContact
        findViewById<TextView>(R.id.mTvBuyerCompanyBankAccount).text = model.BuyerBankAccount
        findViewById<TextView>(R.id.mTvInvoiceDate).text = model.InvoiceDate
        findViewById<TextView>(R.id.mTvAmount).text = ("￥" + model.Amount)
        findViewById<TextView>(R.id.mTvTotalPrice).text = model.TotalPrice.toString()
        findViewById<TextView>(R.id.mTvTotalTaxrate).text = model.TotalTaxrate
        findViewById<TextView>(R.id.mTvTotalTaxPrice).text = model.TotalTaxPrice.toString()
        findViewById<TextView>(R.id.mTvInvoiceCode).text = model.InvoiceCode
        findViewById<TextView>(R.id.mTvInvoiceNumber).text = model.InvoiceNumber
        findViewById<TextView>(R.id.mTvInvoiceCheckCode).text = model.InvoiceCheckCode
        findViewById<TextView>(R.id.mTvBuyContent).text = model.BuyContent
        findViewById<TextView>(R.id.mTvInvoiceProperty).text = model.InvoicePropertyName

        // Values 0 to 3 replace the InvoicePropertyName text that was just set with a string
        // resource; any other value keeps the name.
        when (model.invoiceProperty) {
            0 -> findViewById<TextView>(R.id.mTvInvoiceProperty).setText(
                R.string.eip_invoice_manage
            )
            1 -> findViewById<TextView>(R.id.mTvInvoiceProperty).setText(
                R.string.eip_unit_invoice
            )
            2 -> findViewById<TextView>(R.id.mTvInvoiceProperty).setText(
                R.string.eip_home_invoice
            )
            3 -> findViewById<TextView>(R.id.mTvInvoiceProperty).setText(
                R.string.eip_email_invoice
            )
        }
        val list = SessionCache.getInstance().typeList
        // Status is used directly as an index, so typeList must hold an entry at that position.
        // For example, Status 2 needs at least three entries.
        findViewById<TextView>(R.id.mTvStatus).text = list[model.Status].Name
        findViewById<TextView>(R.id.mTvInvoiceType).text = model.invoiceTypeName
        findViewById<TextView>(R.id.mTvInvoiceValidate).text = model.invoiceValidateName
        findViewById<TextView>(R.id.mTvRecordDate).text = model.recordDateFormat
        findViewById<TextView>(R.id.mTvInvoiceComment).text = model.invoicePurpose

        // An empty BuyerCompany hides the expander and swaps its listener for a no-op, which also
        // silences the Ex button. A non-empty value only restores visibility; the toggle listener
        // itself comes back from initData.
        if (TextUtils.isEmpty(model.BuyerCompany)) {
            findViewById<View>(R.id.mBtenExpanBuyerCompany)
                .setOnClickListener(BuyerCompanyNoOpListener)
            findViewById<View>(R.id.mBtenExpanBuyerCompany).visibility = View.INVISIBLE
        } else {
            findViewById<View>(R.id.mBtenExpanBuyerCompany).visibility = View.VISIBLE
        }
        // Does the same for an empty InvoiceCompany, using InvoicePartyNoOpListener.
        if (TextUtils.isEmpty(model.InvoiceCompany)) {
            findViewById<View>(R.id.mBtnExpandInvoiceParty)
                .setOnClickListener(InvoicePartyNoOpListener)
            findViewById<View>(R.id.mBtnExpandInvoiceParty).visibility = View.INVISIBLE
        }
    }

    companion object


}
