/*
 * Shows a ViewPager of receipt pages, one ReceiptFragment per invoice, and sends the data typed or
 * recognized on them to the server. Pages come from one of two sources. For new photos they come
 * from the InvoiceUploader items list, and recognition results arrive through the Listener
 * callbacks, which are posted to the UI thread. When editing, they come from the single
 * mPhotoInvoiceItemModel. Saving starts from the save button or the exit dialog: every page must
 * first pass isInvoiceIncomplete, then recognizeAllReceipts sends category codes 01, 03, 04 and 10
 * through checkInvoice and the rest straight to saveReceiptAt. Server results collect in
 * savedItems and failedItems, and these are compared with invoiceUploader.pendingCount to decide
 * whether to finish, open InvoiceDetailsActivity, or reload the pager with only the failed pages.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.DialogInterface
import android.databinding.ViewDataBinding
import android.os.Build
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUITopBar

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.android.synthetic.main.activity_create_invoice.*

import ltd.deepblue.eip.http.model.invoice.CreateInvoiceItem
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel
import ltd.deepblue.eip.http.model.invoice.PhotoInvoiceItemModel
import ltd.deepblue.eip.http.request.invoice.SubmitAgencyInvoicesRequest
import ltd.deepblue.eip.http.request.invoice.UpdateInvoicesRequest
import ltd.deepblue.eip.http.response.invoice.CreateInvoiceResponse
import ltd.deepblue.eip.http.response.invoice.SubmitAgencyInvoicesResponse
import ltd.deepblue.eip.http.response.invoice.UpdateInvoiceResponse
import ltd.deepblue.eip.http.response.invoice.UpdateInvoicesResponse
import ltd.deepblue.eip.listener.InvoiceSaveListener
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.api2.InvoiceApi
import ltd.deepblue.eip.api2.InvoiceApi2
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.adapter.viewpager.ReceiptAdapter
import ltd.deepblue.eip.ui.fragment.ReceiptFragment
import ltd.deepblue.eip.util.ClickThrottle
import ltd.deepblue.eip.utils.InvoiceUtils
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.util.BeanComparer
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.eip.upload.invoice.InvoiceUploader
import ltd.deepblue.eip.view.MessageLoadingDialog
import ltd.deepblue.eip.view.dialog.DialogBuilder
import ltd.deepblue.wallet.R

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

@Route(path = "/App/Invoice/InvoiceEditAndAddPXM")
class AddOrEditActivity : DataBindingActivity<ViewDataBinding>(), InvoiceUploader.Listener {

    /**
     * 当前页
     */
    var currentPosition: Int = 0

    /**
     * 是否为批量模式
     */
    @JvmField
    var isBatchMode = false

    /**
     * 企业Id
     */
    @JvmField
    var enterpriseId: String? = null

    /**
     * Created in initData and replaced in onUploadStart. It is dismissed by onProgress once
     * current reaches total, and by the item, OCR-error and error callbacks.
     */
    private var loadingDialog: MessageLoadingDialog? = null

    /**
     * 编辑已有票据
     */
    @JvmField
    var isEdited = false

    /**
     * Copied onto each model with setIsAgency, but only when isFinance is true and enterpriseId is
     * non-empty.
     */
    @JvmField
    var isAgency = false

    @JvmField
    var isMultiSelect = false

    /**
     * Clone of the routed model, taken before the page can change it. confirmExit compares it with
     * the first page's current data through BeanComparer to decide whether leaving needs a save
     * prompt.
     */
    private var originalModel: PhotoInvoiceItemModel? = null

    /**
     * When non-null the screen shows only this model. When null, the pages are copied from
     * invoiceUploader.items. checkReceiptAt does nothing while this is set.
     */
    @JvmField
    var mPhotoInvoiceItemModel: PhotoInvoiceItemModel? = null

    /**
     * 是否是财务发票
     */
    @JvmField
    var isFinance = false

    /**
     * Built on first use with the activity's supportFragmentManager. Its photoItems and
     * fragmentList are indexed with the same numbers as pager positions throughout this class, so
     * removing an item shifts every later index.
     */
    val mReceiptAdapter by lazy {
        ReceiptAdapter(supportFragmentManager)
    }

    /**
     * Its items seed the pages, and its pendingCount is the total that savedItems and failedItems
     * are measured against when a save round completes.
     */
    val invoiceUploader = InvoiceUploader.getInstance()

    /**
     * Set to false when a page is unrecognized, already exists, or fails verification. No code in
     * this class sets it back to true.
     */
    var isRecognizeOk: Boolean = true

    /**
     * Copy-on-write lists let the network callbacks add entries while loops read or clone them
     * without a ConcurrentModificationException. failedItems holds page models whose save or
     * verification failed, with each model added at most once.
     */
    val failedItems = CopyOnWriteArrayList<InvoiceItemModel>()
    /**
     * Holds the Data returned by successful update responses. Its Ids go into the agency
     * submission, and its contents become the "temp" list opened in InvoiceDetailsActivity.
     */
    val savedItems = CopyOnWriteArrayList<InvoiceItemModel>()

    /**
     * Both callbacks run the same completion check against pendingCount. If everything saved, the
     * saved items are submitted to the agency when enterpriseId is set, a toast shows, details
     * open for new receipts, and the activity finishes. If everything failed, the pager is rebuilt
     * from the failed pages. If the result is mixed, the saved items are submitted, both counts
     * are reported, the failed pages are reloaded and pendingCount shrinks to their number.
     * Example: pendingCount 3 with 2 saved and 1 failed shows "本次保存成功2张，保存失败1张" and sets
     * pendingCount to 1.
     */
    val saveListener: InvoiceSaveListener = object : InvoiceSaveListener {
        // Called by checkInvoice. On success the page moves on to saveReceiptAt, whose own
        // response handling adds to savedItems. On failure the model is recorded and the
        // suspicious-data dialog may appear.
        override fun onPhotoItemSaved(success: Boolean, model: PhotoInvoiceItemModel?, position: Int) {
            if (success) {
                saveReceiptAt(position)
            } else {
                // The contains check keeps a model that fails more than once from counting twice
                // toward pendingCount.
                if (!failedItems.contains(model as InvoiceItemModel)) {
                    failedItems.add(model)
                }
                showSuspiciousDataDialog(position)
            }
            // 全部条目处理完毕
            if (savedItems.size == invoiceUploader.pendingCount) {
                if (!TextUtils.isEmpty(enterpriseId)) {
                    val request = SubmitAgencyInvoicesRequest()
                    request.InvoiceIds = ArrayList()
                    request.EnterpriseId = enterpriseId
                    for (item in savedItems) {
                        request.InvoiceIds.add(item.Id)
                    }
                    submitAgencyRequest(request)
                }
                toastHelper.show("保存成功")
                if (!isEdited) {
                    SessionCache.getInstance()
                        .putInvoiceItems("temp", ArrayList(savedItems))
                    InvoiceDetailsActivity.start(activity, "temp", 0)
                }
                finish()
            } else {
                // Every pending item failed: the pager is rebuilt from the failed pages and moved
                // to position. pendingCount is left unchanged, so the next round still expects the
                // same total.
                if (failedItems.size == invoiceUploader.pendingCount) {
                    mReceiptAdapter.clear()
                    // The clone gives the adapter its own list, so clearing failedItems afterwards
                    // does not empty the pages.
                    mReceiptAdapter.setItems(failedItems.clone() as CopyOnWriteArrayList<PhotoInvoiceItemModel>)
                    mReceiptAdapter.notifyDataSetChanged()
                    mViewPager.currentItem = position
                    updatePageIndicator(position)
                    checkReceiptAt(position)
                    failedItems.clear()
                } else {
                    // A mixed result is acted on only once saved plus failed reaches pendingCount.
                    // Until then, later responses are still expected and nothing happens.
                    if (savedItems.size + failedItems.size == invoiceUploader.pendingCount) {
                        if (!TextUtils.isEmpty(enterpriseId)) {
                            val request = SubmitAgencyInvoicesRequest()
                            request.InvoiceIds = ArrayList()
                            request.EnterpriseId = enterpriseId
                            for (item in savedItems) {
                                request.InvoiceIds.add(item.Id)
                            }
                            submitAgencyRequest(request)
                        }
                        toastHelper.show("本次保存成功" + savedItems.size + "张，保存失败" + failedItems.size + "张")
                        mReceiptAdapter.clear()
                        mReceiptAdapter.setItems(failedItems.clone() as? CopyOnWriteArrayList<PhotoInvoiceItemModel>)
                        mReceiptAdapter.notifyDataSetChanged()
                        mViewPager.currentItem = 0
                        updatePageIndicator(0)
                        checkReceiptAt(0)
                        // pendingCount must be taken from failedItems before both lists are
                        // cleared, so the next round is measured against just the pages left on
                        // screen.
                        invoiceUploader.pendingCount = failedItems.size
                        failedItems.clear()
                        savedItems.clear()
                    }
                }
            }
        }

        // Reached after a successful update has already been added to savedItems, from the edit
        // path of saveReceiptAt, saveReceipts and updateAll. It runs the same completion check,
        // but always resets the pager to page 0.
        override fun onItemSaved(model: InvoiceItemModel?, position: Int) {
            if (savedItems.size == invoiceUploader.pendingCount) {
                if (!TextUtils.isEmpty(enterpriseId)) {
                    val request = SubmitAgencyInvoicesRequest()
                    request.InvoiceIds = ArrayList()
                    request.EnterpriseId = enterpriseId
                    for (item in savedItems) {
                        request.InvoiceIds.add(item.Id)
                    }
                    submitAgencyRequest(request)
                }
                toastHelper.show("保存成功")
                if (!isEdited) {
                    SessionCache.getInstance()
                        .putInvoiceItems("temp", ArrayList(savedItems))
                    InvoiceDetailsActivity.start(activity, "temp", 0)
                }
                finish()
            } else {
                if (failedItems.size == invoiceUploader.pendingCount) {
                    mReceiptAdapter.clear()
                    mReceiptAdapter.setItems(failedItems.clone() as CopyOnWriteArrayList<PhotoInvoiceItemModel>)
                    mReceiptAdapter.notifyDataSetChanged()
                    mViewPager.currentItem = 0
                    updatePageIndicator(0)
                    checkReceiptAt(0)
                    failedItems.clear()
                } else {
                    if (savedItems.size + failedItems.size == invoiceUploader.pendingCount) {
                        if (!TextUtils.isEmpty(enterpriseId)) {
                            val request = SubmitAgencyInvoicesRequest()
                            request.InvoiceIds = ArrayList()
                            request.EnterpriseId = enterpriseId
                            for (item in savedItems) {
                                request.InvoiceIds.add(item.Id)
                            }
                            submitAgencyRequest(request)
                        }
                        toastHelper.show("本次保存成功" + savedItems.size + "张，保存失败" + failedItems.size + "张")
                        mReceiptAdapter.clear()
                        mReceiptAdapter.setItems(failedItems.clone() as? CopyOnWriteArrayList<PhotoInvoiceItemModel>)
                        mReceiptAdapter.notifyDataSetChanged()
                        mViewPager.currentItem = 0
                        updatePageIndicator(0)
                        checkReceiptAt(0)
                        invoiceUploader.pendingCount = failedItems.size
                        failedItems.clear()
                        savedItems.clear()
                    }
                }
            }
        }
    }

    override fun initViews() {
        // Registers for uploader callbacks. ARouter then fills the routed fields of this activity,
        // so isFinance is logged after injection.
        super.initViews()
        invoiceUploader.addListener(this)
        ARouter.getInstance().inject(this)
        Logger.d("=====", isFinance)
    }

    override fun initData() {
        Logger.d("拍照测试", isEdited)
        // The back arrow goes through confirmExit, so an unsaved change prompts before closing.
        topBar = findViewById<QMUITopBar>(R.id.topbar)
        topBar.setBackgroundDividerEnabled(false)
        topBar.addLeftBackImageButton().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                confirmExit()
            }
        })
        // ClickThrottle drops rapid repeat taps. Every page is validated before any request
        // starts: the first incomplete page is brought on screen and the click ends there, so
        // nothing is sent until all pages pass.
        mRLSave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (ClickThrottle.isAllowedClick()) {
                    mReceiptAdapter.fragmentList.forEachIndexed { index, fragment ->
                        val model = fragment.collectInvoiceData()
                        if (isInvoiceIncomplete(model)) {
                            mViewPager.currentItem = index
                            // forEachIndexed is inline, so this return leaves onClick itself, not
                            // just the current iteration.
                            return
                        }
                    }
                    recognizeAllReceipts()
                }
            }
        })
        // Only new receipts get a delete button. In edit mode there is exactly one page, so
        // pendingCount is fixed at 1 and a single saved item completes the round.
        if (!isEdited) {
            val topBarRight = topBar.addRightTextButton("删除", QMUIViewHelper.generateViewId())
            // The getColor overload that takes a Theme exists from API 23. On older devices the
            // button keeps its default text color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                topBarRight.setTextColor(resources.getColor(R.color.white, theme))
            }
            topBarRight.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (mReceiptAdapter.count == 0) {
                        finish()
                        return
                    }
                    if (mReceiptAdapter.count == 1) {
                        toastHelper.show("删除成功")
                    }
                    // pendingCount drops with each removed page so the completion checks still
                    // match the pages left. currentPosition is reread from the pager afterwards
                    // because removeItem shifts the indexes. Example: deleting the third of 3
                    // pages leaves 2, and the title shows whichever page the pager now holds, out
                    // of 2.
                    invoiceUploader.decrementPendingCount()
                    mReceiptAdapter.removeItem(currentPosition)
                    mReceiptAdapter.notifyDataSetChanged()
                    currentPosition = mViewPager.currentItem
                    updatePageIndicator(currentPosition)
                    if (mReceiptAdapter.count == 0) {
                        finish()
                    }
                }
            })
        } else {
            InvoiceUploader.getInstance().pendingCount = 1
        }
        // The loading dialog cannot be cancelled by back or an outside tap. It closes only when a
        // callback dismisses it.
        loadingDialog = MessageLoadingDialog(activity, "正在识别")
        loadingDialog?.setCancelable(false)
        loadingDialog?.setCanceledOnTouchOutside(false)
        if (mPhotoInvoiceItemModel == null) {
            val list = invoiceUploader.items
            // The uploader's list is cloned, so later changes to it reach the pager only through
            // the Listener callbacks.
            mReceiptAdapter.setItems(list.clone() as CopyOnWriteArrayList<PhotoInvoiceItemModel>)
            mReceiptAdapter.notifyDataSetChanged()
            checkReceiptAt(0)
            Logger.d("mPhotoInvoiceItemModel", invoiceUploader.pendingCount, list.size)
            // Fewer items than pendingCount means recognition of the rest is still running, so the
            // loading dialog stays up until onProgress or an item callback dismisses it. Example:
            // 5 photos pending with 2 in the list shows the dialog.
            if (list.size != invoiceUploader.pendingCount) {
                loadingDialog?.show()
            }
        } else {
            // The clone is taken before isEdited and isFinance are written, so originalModel holds
            // the model as it was routed.
            originalModel = mPhotoInvoiceItemModel?.clone()
            mPhotoInvoiceItemModel?.isEdited = isEdited
            mPhotoInvoiceItemModel?.isFinance = isFinance
            mReceiptAdapter.addItem(mPhotoInvoiceItemModel)
            mReceiptAdapter.notifyDataSetChanged()
        }
        // Keeps up to ten pages on each side of the current one attached, so the data typed on
        // pages the user swipes past stays in their fragments.
        mViewPager.offscreenPageLimit = 10
        mViewPager.adapter = mReceiptAdapter
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // The per-page check runs once per page: isFirstDialog is cleared on the first visit.
            // Page 0 is excluded because initData already checks it.
            override fun onPageSelected(position: Int) {
                updatePageIndicator(position)
                currentPosition = position
                // photoItems can be shorter than the pager's page count, so such positions only
                // update the title.
                if (position >= mReceiptAdapter.photoItems.size) {
                    return
                }
                val model = mReceiptAdapter.photoItems[position]
                if (model.isFirstDialog && position != 0) {
                    model.isFirstDialog = false
                    if (model.isOCRErrorModel) {
                        // A page built from an OCR error shows the recognition-failed dialog with
                        // the daily-limit message instead of the usual checks.
                        showRecognizeFailedDialog(currentPosition, "拍照识别发票次数已达上限，请明天再试")
                    } else {
                        checkReceiptAt(position)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
        // With more than one pending photo, the tip is shown for three seconds and then hidden by
        // the delayed runnable.
        if (invoiceUploader.pendingCount > 1) {
            mTvTips.visibility = View.VISIBLE
            mTvTips.postDelayed(object : Runnable {
                override fun run() {
                    if (mTvTips != null) {
                        mTvTips.visibility = View.GONE
                    }
                }
            }, 3000L)
        } else {
            mTvTips.visibility = View.GONE
        }
        // In edit mode the title stays as it is, with no "1/1" indicator.
        if (!isEdited) {
            updatePageIndicator(0)
        }
        // Checks the first page for a duplicate or a failed recognition. Later pages are checked
        // when they are selected.
        checkReceiptAt(0)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_create_invoice
    }

    fun handleError(message: String?) {}

    /**
     * 检查当前页的识别结果，必要时弹出提示
     */
    private fun checkReceiptAt(position: Int) {
        // Only new photo batches are checked. The guard also stops an empty list and a position
        // past the end. Example: deleting the last page leads to checkReceiptAt(-1) from the
        // dialog below, and the size > 0 test rejects it.
        if (!isEdited && mPhotoInvoiceItemModel == null && mReceiptAdapter.fragmentList.size > 0
            && position < mReceiptAdapter.fragmentList.size
        ) {
            val fragment = mReceiptAdapter.fragmentList[position]
            // Details already visible means another dialog holds this page, so no second dialog is
            // stacked on it.
            if (!fragment.isDetailsVisible()) {
                val model = mReceiptAdapter.photoItems[position]
                // Pages with an errorToast skip these dialogs. A page marked "查验失败" only clears
                // isRecognizeOk.
                if (TextUtils.isEmpty(model.errorToast)) {
                    // ResCode 1054 takes the "invoice already exists" branch. Any other code shows
                    // the unrecognized dialog, and only when HasRecognition is false.
                    if (model.ResCode != 1054) {
                        if (!model.HasRecognition) {
                            isRecognizeOk = false
                            // Marks the page as held by a dialog. The dialog's buttons set it back
                            // to false.
                            fragment.setDetailsVisible(true)
                            showUnrecognizedDialog(position)
                        }
                    } else {
                        isRecognizeOk = false
                        val builder = DialogBuilder(activity)
                        builder.setTitle("该发票已存在")
                        builder.hideLeftButton()
                        builder.setRightButton("删除该发票", object : DialogBuilder.RightClickListener {
                            override fun onClick(view: View) {
                                // The page is removed and pendingCount lowered so completion still
                                // matches. The page now at that index is then checked, or the new
                                // last page if the index fell off the end. Example: with 3 pages,
                                // deleting index 2 leaves 2, and 2 - 1 < 2 checks index 1.
                                mReceiptAdapter.removeItem(position)
                                invoiceUploader.decrementPendingCount()
                                mReceiptAdapter.notifyDataSetChanged()
                                if (mReceiptAdapter.fragmentList.size - 1 < position) {
                                    checkReceiptAt(mReceiptAdapter.fragmentList.size - 1)
                                } else {
                                    checkReceiptAt(position)
                                }
                                // Batch mode stays open unless no pages remain. A single photo
                                // finishes the activity.
                                if (isBatchMode) {
                                    if (mReceiptAdapter.fragmentList.size <= 0) {
                                        finish()
                                    }
                                    updatePageIndicator(currentPosition)
                                } else {
                                    finish()
                                }
                                fragment.setDetailsVisible(false)
                            }
                        })
                        val dialog = builder.create(R.style.Base_Dialog2)
                        dialog.show()
                        // Back dismisses the dialog and closes the activity. Returning false
                        // leaves the key to the dialog's default handling as well.
                        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
                            override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    fragment.setDetailsVisible(false)
                                    dialog.dismiss()
                                    finish()
                                }
                                return false
                            }
                        })
                    }
                } else if (model.errorToast == "查验失败") {
                    isRecognizeOk = false
                }
            }
        }
    }

    private fun updatePageIndicator(position: Int) {
        // The title is one-based: position 0 of 4 pages shows "1/4". With no pages the title is
        // left unchanged.
        if (mReceiptAdapter.count == 0) {
            return
        }
        val title = "${position + 1}/${mReceiptAdapter.count}"
        topBar.setTitle(title)
    }

    private fun saveReceiptAt(position: Int) {
        // There are two paths. A new receipt with no filePath is created from its text, and the
        // result leads either to the suspicious-data dialog or to saveCreatedItem, which ends the
        // activity. Any other page goes through updateInvoice and is counted into savedItems or
        // failedItems.
        val model = mReceiptAdapter.fragmentList[position].collectInvoiceData()
        if (!isEdited && TextUtils.isEmpty(model.filePath)) {
            InvoiceApi2.getInvoiceService().createInvoiceByText(model).compose(LoginTransformers.ioToMainTransformer())
                .subscribe(object : BaseObserver<CreateInvoiceResponse>() {
                    override fun onSuccess(response: CreateInvoiceResponse) {
                        val invoiceItem = response.Data
                        val validate = invoiceItem.InvoiceValidate
                        // InvoiceValidate 1 or 4 saves at once with a toast. Any other value looks
                        // at which fields were typed before deciding.
                        if (validate != 1 && validate != 4) {
                            when (model.InvoiceCategoryCode) {
                                "01" -> {
                                    // count starts at 1, drops to 0 without an InvoiceCode, and
                                    // gains 1 with an InvoiceNumber, so it reaches 2 only when
                                    // both are filled. Both present shows the dialog; a missing
                                    // code gives at most 1 and saves directly.
                                    var count = 1
                                    if (TextUtils.isEmpty(model.InvoiceCode)) {
                                        count = 0
                                    }
                                    if (!TextUtils.isEmpty(model.InvoiceNumber)) {
                                        count++
                                    }
                                    if (count == 2) {
                                        showSuspiciousItemDialog(invoiceItem)
                                    } else {
                                        saveCreatedItem(invoiceItem)
                                    }
                                }
                                "03" -> {
                                    var count = 1
                                    if (TextUtils.isEmpty(model.InvoiceCode)) {
                                        count = 0
                                    }
                                    if (!TextUtils.isEmpty(model.InvoiceNumber)) {
                                        count++
                                    }
                                    if (count == 2) {
                                        showSuspiciousItemDialog(invoiceItem)
                                    } else {
                                        saveCreatedItem(invoiceItem)
                                    }
                                }
                                "04" -> {
                                    // The same scoring over three fields: amount, InvoiceDate and
                                    // ShortInvoiceCheckCode all present gives 3 and the dialog.
                                    // Example: amount and date set with the check code empty gives
                                    // 2 and a direct save.
                                    var count = 1
                                    if (InvoiceUtils.amountIsEmpty(model.amount)) {
                                        count = 0
                                    }
                                    if (!TextUtils.isEmpty(model.InvoiceDate)) {
                                        count++
                                    }
                                    if (!TextUtils.isEmpty(model.ShortInvoiceCheckCode)) {
                                        count++
                                    }
                                    if (count == 3) {
                                        showSuspiciousItemDialog(invoiceItem)
                                    } else {
                                        saveCreatedItem(invoiceItem)
                                    }
                                }
                                else -> saveCreatedItem(invoiceItem)
                            }
                        } else {
                            toastHelper.show("保存成功")
                            saveCreatedItem(invoiceItem)
                        }
                    }
                })
            return
        }
        // The finance flags are written onto the model before it is sent, so the server receives
        // them with the update.
        model.isFinance = isFinance
        if (isFinance && !TextUtils.isEmpty(enterpriseId)) {
            model.VerifyEnterpriseId = enterpriseId
            model.setIsAgency(isAgency)
        }
        InvoiceApi2.getInvoiceService().updateInvoice(model)
            .compose(LoginTransformers.ioToMainTransformer())
            .subscribe(object : BaseObserver<UpdateInvoiceResponse>() {
                override fun onSuccess(response: UpdateInvoiceResponse?) {
                    // In edit mode pendingCount is 1, so adding this one item lets onItemSaved
                    // finish the activity. The updated item is also posted on the default EventBus
                    // for its subscribers.
                    if (isEdited) {
                        savedItems.add(response!!.Data)
                        saveListener.onItemSaved(response.Data, 0)
                        EventBus.getDefault().post(response.Data)
                    } else {
                        val resCode = response!!.ResCode
                        // ResCode 1000 counts as saved. 1054 stores the server message on the
                        // model, records it as failed and rechecks the page at currentPosition.
                        // Other codes are added to neither list.
                        if (resCode != 1000) {
                            if (resCode == 1054) {
                                model.errorToast = response.Msg
                                if (!failedItems.contains(model)) {
                                    failedItems.add(model)
                                }
                                checkReceiptAt(currentPosition)
                            }
                        } else {
                            savedItems.add(response.getData())
                        }
                        // The same completion check as in saveListener, run on this response's
                        // result.
                        if (savedItems.size == invoiceUploader.pendingCount) {
                            if (!TextUtils.isEmpty(enterpriseId)) {
                                val request = SubmitAgencyInvoicesRequest()
                                request.InvoiceIds = ArrayList()
                                request.EnterpriseId = enterpriseId
                                for (item in savedItems) {
                                    request.InvoiceIds.add(item.Id)
                                }
                                submitAgencyRequest(request)
                            }
                            toastHelper.show("保存成功")
                            if (!isEdited) {
                                SessionCache.getInstance()
                                    .putInvoiceItems("temp", ArrayList(savedItems))
                                InvoiceDetailsActivity.start(activity, "temp", 0)
                            }
                            finish()
                        } else {
                            if (failedItems.size == invoiceUploader.pendingCount) {
                                mReceiptAdapter.clear()
                                mReceiptAdapter.setItems(failedItems.clone() as CopyOnWriteArrayList<PhotoInvoiceItemModel>)
                                mReceiptAdapter.notifyDataSetChanged()
                                mViewPager.currentItem = 0
                                updatePageIndicator(0)
                                checkReceiptAt(0)
                                failedItems.clear()
                            } else {
                                if (savedItems.size + failedItems.size == invoiceUploader.pendingCount) {
                                    if (!TextUtils.isEmpty(enterpriseId)) {
                                        val request = SubmitAgencyInvoicesRequest()
                                        request.InvoiceIds = ArrayList()
                                        request.EnterpriseId = enterpriseId
                                        for (item in savedItems) {
                                            request.InvoiceIds.add(item.Id)
                                        }
                                        submitAgencyRequest(request)
                                    }
                                    toastHelper.show("本次保存成功" + savedItems.size + "张，保存失败" + failedItems.size + "张")
                                    mReceiptAdapter.clear()
                                    mReceiptAdapter.setItems(failedItems.clone() as? CopyOnWriteArrayList<PhotoInvoiceItemModel>)
                                    mReceiptAdapter.notifyDataSetChanged()
                                    mViewPager.currentItem = 0
                                    updatePageIndicator(0)
                                    checkReceiptAt(0)
                                    invoiceUploader.pendingCount = failedItems.size
                                    failedItems.clear()
                                    savedItems.clear()
                                }
                            }
                        }
                    }
                }

                // A failed request shows the observer's message and records the model once as
                // failed.
                override fun onError(message: String?) {
                    toastHelper.show(message)
                    if (!failedItems.contains(model)) {
                        failedItems.add(model)
                    }
                }
            })
    }

    private fun showUnrecognizedDialog(position: Int) {
        // The guard keeps an out-of-range position or an empty pager from showing the dialog. The
        // left button keeps the page for manual entry. The right button opens TakePhotoActivity
        // with the model's own Position field, not the pager index.
        if (!mReceiptAdapter.fragmentList.isEmpty() && position < mReceiptAdapter.fragmentList.size) {
            val fragment: ReceiptFragment? = mReceiptAdapter.fragmentList[position]
            val photoItemModel = mReceiptAdapter.photoItems[position]
            val builder = DialogBuilder(activity)
            builder.setTitle("未检测到可识别的票据")
            builder.setMessage("也可能是照片模糊，拍摄不完整，系统未能正确识别")
            builder.setLeftListener(object : DialogBuilder.LeftClickListener {
                override fun onClick(view: View) {
                    fragment?.setDetailsVisible(false)
                }
            })
            builder.setRightListener(object : DialogBuilder.RightClickListener {
                override fun onClick(view: View) {
                    if (fragment != null) {
                        fragment.setDetailsVisible(false)
                    }
                    TakePhotoActivity.start(activity, 3, photoItemModel.Position)
                }
            })
            builder.setLeftButton(R.string.eip_dialog_left_2, R.color.dialog_right_1)
            builder.setRightButton(R.string.eip_dialog_right_5, R.color.dialog_right_1)
            builder.create().show()
        }
    }

    /**
     * 批量模式处理全部票据，否则只处理当前页
     */
    private fun recognizeAllReceipts() {
        // Batch mode sends one request per page at once, without waiting between them, and the
        // responses meet in savedItems and failedItems. Codes 01, 03, 04 and 10 are verified first
        // by checkInvoice, which continues to saveReceiptAt only on success.
        if (isBatchMode) {
            mReceiptAdapter.fragmentList.forEachIndexed { index, fragment ->
                if (fragment != null) {
                    val model = fragment.collectInvoiceData()
                    when (model.InvoiceCategoryCode) {
                        "01", "03", "04", "10" -> checkInvoice(model, index)
                        else -> saveReceiptAt(index)
                    }
                }
            }
        }
        // Outside batch mode only the page on screen is handled, and only if currentPosition is
        // still within the pages.
        if (!isBatchMode && !mReceiptAdapter.fragmentList.isEmpty() && currentPosition < mReceiptAdapter.fragmentList.size) {
            val model = mReceiptAdapter.fragmentList[currentPosition].collectInvoiceData()
            when (model.InvoiceCategoryCode) {
                "01", "03", "04", "10" -> checkInvoice(model, currentPosition)
                else -> saveReceiptAt(currentPosition)
            }
        }
    }

    private fun saveReceipts() {
        // Reached from the "继续保存" button of the suspicious-data dialog. It clears failedItems and
        // sends every complete page through updateInvoice without verifying again. An incomplete
        // page is brought on screen and skipped. A text-only new receipt is created, and the
        // return ends the whole method, so later pages are not sent.
        failedItems.clear()
        mReceiptAdapter.fragmentList.forEachIndexed { index, _ ->
            if (index < mReceiptAdapter.fragmentList.size && mReceiptAdapter.fragmentList[index] != null) {
                val model = mReceiptAdapter.fragmentList[index].collectInvoiceData()
                if (isInvoiceIncomplete(model)) {
                    mViewPager.currentItem = index
                } else {
                    if (!isEdited && TextUtils.isEmpty(model.filePath)) {
                        InvoiceApi2.getInvoiceService().createInvoiceByText(model)
                            .compose(LoginTransformers.ioToMainTransformer())
                            .subscribe(object : BaseObserver<CreateInvoiceResponse>() {
                                override fun onSuccess(response: CreateInvoiceResponse?) {
                                    saveCreatedItem(response!!.Data)
                                }
                            })
                        return
                    }
                    model.isFinance = isFinance
                    if (isFinance && !TextUtils.isEmpty(enterpriseId)) {
                        model.VerifyEnterpriseId = enterpriseId
                        model.setIsAgency(isAgency)
                    }
                    InvoiceApi2.getInvoiceService().updateInvoice(model)
                        .compose(LoginTransformers.ioToMainTransformer())
                        .subscribe(object : BaseObserver<UpdateInvoiceResponse>() {
                            override fun onSuccess(response: UpdateInvoiceResponse?) {
                                savedItems.add(response!!.Data)
                                saveListener.onItemSaved(response.Data, 0)
                            }

                            override fun onError(message: String?) {
                                toastHelper.show(message)
                                if (!failedItems.contains(model)) {
                                    failedItems.add(model)
                                }
                            }
                        })
                }
            }
        }
    }

    private fun confirmExit() {
        // Edit mode prompts only if the first page differs from originalModel. With no pages, back
        // does nothing.
        if (isEdited) {
            if (mReceiptAdapter.fragmentList.isEmpty()) {
                return
            }
            val model = mReceiptAdapter.fragmentList[0].collectInvoiceData()
            // BeanComparer decides whether anything changed. Unchanged data closes at once without
            // a prompt.
            if (BeanComparer.isSameContent(originalModel, model)) {
                finish()
            } else {
                val builder = DialogBuilder(activity)
                builder.setTitle("是否保存数据？")
                builder.setLeftListener(object : DialogBuilder.LeftClickListener {
                    override fun onClick(view: View) {
                        finish()
                    }
                })
                builder.setRightListener(object : DialogBuilder.RightClickListener {
                    override fun onClick(view: View) {
                        // Saving from the prompt follows the same path as the save button: all
                        // pages must pass validation first, then recognizeAllReceipts runs.
                        mReceiptAdapter.fragmentList.forEachIndexed { index, fragment ->
                            if (fragment != null) {
                                val ticketDetails = fragment.collectInvoiceData()
                                if (isInvoiceIncomplete(ticketDetails)) {
                                    mViewPager.currentItem = index
                                    return
                                }
                            }
                        }
                        recognizeAllReceipts()
                    }
                })
                builder.setLeftButton(R.string.eip_dialog_left_1, R.color.dialog_right_1)
                builder.setRightButton(R.string.eip_dialog_right_4, R.color.dialog_right_1)
                builder.create().show()
            }
        } else {
            // A new batch with no pages left simply closes.
            if (mReceiptAdapter.count == 0) {
                finish()
                return
            }
            // A new photo batch always asks before leaving. A routed single model asks only when
            // its first page differs from originalModel.
            if (mPhotoInvoiceItemModel == null) {
                val builder = DialogBuilder(activity)
                builder.setTitle("是否保存数据？")
                builder.setLeftListener(object : DialogBuilder.LeftClickListener {
                    override fun onClick(view: View) {
                        finish()
                    }
                })
                builder.setRightListener(object : DialogBuilder.RightClickListener {
                    override fun onClick(view: View) {
                        mReceiptAdapter.fragmentList.forEachIndexed { index, fragment ->
                            if (fragment != null) {
                                val ticketDetails = fragment.collectInvoiceData()
                                if (isInvoiceIncomplete(ticketDetails)) {
                                    mViewPager.currentItem = index
                                    return
                                }
                            }
                        }
                        recognizeAllReceipts()
                    }
                })
                builder.setLeftButton(R.string.eip_dialog_left_1, R.color.dialog_right_1)
                builder.setRightButton(R.string.eip_dialog_right_4, R.color.dialog_right_1)
                builder.create().show()
            } else {
                if (mReceiptAdapter.fragmentList.isEmpty()) {
                    return
                }
                val model = mReceiptAdapter.fragmentList[0].collectInvoiceData()
                if (BeanComparer.isSameContent(originalModel, model)) {
                    finish()
                } else {
                    val builder = DialogBuilder(activity)
                    builder.setTitle("是否保存数据？")
                    builder.setLeftListener(object : DialogBuilder.LeftClickListener {
                        override fun onClick(view: View) {
                            finish()
                        }
                    })
                    builder.setRightListener(object : DialogBuilder.RightClickListener {
                        override fun onClick(view: View) {
                            mReceiptAdapter.fragmentList.forEachIndexed { index, fragment ->
                                if (fragment != null) {
                                    val ticketDetails = fragment.collectInvoiceData()
                                    if (isInvoiceIncomplete(ticketDetails)) {
                                        mViewPager.currentItem = index
                                        return
                                    }
                                }
                            }
                            recognizeAllReceipts()
                        }
                    })
                    builder.setLeftButton(R.string.eip_dialog_left_1, R.color.dialog_right_1)
                    builder.setRightButton(R.string.eip_dialog_right_4, R.color.dialog_right_1)
                    builder.create().show()
                }
            }
        }
    }

    fun updateAll() {
        // Gathers every complete page into one UpdateInvoicesRequest and applies the finance flags
        // to each. It sends them in a single call, appends the returned items to savedItems, and
        // lets onItemSaved run the completion check. The first incomplete page stops the whole
        // method.
        val request = UpdateInvoicesRequest<PhotoInvoiceItemModel>()
        mReceiptAdapter.fragmentList.forEachIndexed { index, fragment ->
            val model = fragment.collectInvoiceData()
            if (isInvoiceIncomplete(model)) {
                mViewPager.currentItem = index
                return
            }
            if (isEdited) {
                request.Invoices.add(model)
            } else {
                if (TextUtils.isEmpty(model.filePath)) {
                    InvoiceApi2.getInvoiceService().createInvoiceByText(model)
                        .compose(LoginTransformers.ioToMainTransformer())
                        .subscribe(object : BaseObserver<CreateInvoiceResponse>() {
                            override fun onSuccess(response: CreateInvoiceResponse?) {
                                request.Invoices.add(model)
                            }
                        })
                    return
                }
                request.Invoices.add(model)
            }
        }
        request.invoices.forEachIndexed { _, photoInvoiceItemModel ->
            photoInvoiceItemModel.isFinance = isFinance
            if (isFinance && !TextUtils.isEmpty(enterpriseId)) {
                photoInvoiceItemModel.VerifyEnterpriseId = enterpriseId
                photoInvoiceItemModel.setIsAgency(isAgency)
            }
        }
        InvoiceApi2.getInvoiceService().updateInvoices(request).compose(LoginTransformers.ioToMainTransformer())
            .subscribe(object : BaseObserver<UpdateInvoicesResponse>() {
                override fun onSuccess(response: UpdateInvoicesResponse?) {
                    savedItems.addAll(response!!.Data)
                    saveListener.onItemSaved(response.Data.lastOrNull(), 0)
                }
            })
    }

    override fun onBackPressed() {
        // Back goes through the same confirmation as the top bar's back arrow instead of closing
        // directly.
        confirmExit()
    }

    override fun onDestroy() {
        Logger.d("拍照测试", "onDestroy")
        // Removes the listener added in initViews, so uploader callbacks stop reaching this
        // activity once it is destroyed.
        invoiceUploader.removeListener(this)
        super.onDestroy()
    }

    /**
     * 校验必填项，缺少时提示并返回 true
     */
    private fun isInvoiceIncomplete(photoInvoiceItemModel: PhotoInvoiceItemModel): Boolean {
        // Fields are checked in order, and the first missing one shows a single toast and returns
        // true. Finance invoices need extra fields. Codes not listed here, such as "10", fall
        // through to the amount-and-date check at the end. Example: code "03" with totalPrice set
        // but totalTaxPrice empty shows "请输入税额" and returns true.
        when (photoInvoiceItemModel.InvoiceCategoryCode) {
            "900" -> {
                if (InvoiceUtils.amountIsEmpty(photoInvoiceItemModel.amount)) {
                    toastHelper.show("请输入金额")
                    return true
                }
                if (TextUtils.isEmpty(photoInvoiceItemModel.InvoiceDate)) {
                    toastHelper.show("乘车日期不能为空")
                    return true
                }
                if (isFinance && TextUtils.isEmpty(photoInvoiceItemModel.invoiceCode)) {
                    toastHelper.show("客票号码不能为空")
                    return true
                }
                return false
            }
            "901" -> {
                if (InvoiceUtils.amountIsEmpty(photoInvoiceItemModel.amount)) {
                    toastHelper.show("请输入金额")
                    return true
                }
                if (TextUtils.isEmpty(photoInvoiceItemModel.InvoiceDate)) {
                    toastHelper.show("开票日期不能为空")
                    return true
                }
                if (isFinance) {
                    if (TextUtils.isEmpty(photoInvoiceItemModel.invoiceCode)) {
                        toastHelper.show("发票代码不能为空")
                        return true
                    }
                    if (TextUtils.isEmpty(photoInvoiceItemModel.invoiceNumber)) {
                        toastHelper.show("发票号码不能为空")
                        return true
                    }
                }
                return false
            }
            "902" -> {
                if (InvoiceUtils.amountIsEmpty(photoInvoiceItemModel.amount)) {
                    toastHelper.show("请输入合计金额")
                    return true
                }
                if (InvoiceUtils.amountIsEmpty(photoInvoiceItemModel.invoiceDate)) {
                    toastHelper.show("日期不能为空")
                    return true
                }
                if (isFinance) {
                    if (TextUtils.isEmpty(photoInvoiceItemModel.TicketPrice)) {
                        toastHelper.show("票价不能为空")
                        return true
                    }
                    if (TextUtils.isEmpty(photoInvoiceItemModel.FuelPrice)) {
                        toastHelper.show("燃油附加费不能为空")
                        return true
                    }
                    if (TextUtils.isEmpty(photoInvoiceItemModel.invoiceNumber)) {
                        toastHelper.show("电子客票号码不能为空")
                        return true
                    }
                }
                return false
            }
            "04" -> {
                if (InvoiceUtils.amountIsEmpty(photoInvoiceItemModel.amount)) {
                    toastHelper.show("请输入价税合计")
                    return true
                }
                if (TextUtils.isEmpty(photoInvoiceItemModel.InvoiceDate)) {
                    toastHelper.show("开票日期不能为空")
                    return true
                }
                if (isFinance) {
                    if (TextUtils.isEmpty(photoInvoiceItemModel.InvoiceCode)) {
                        toastHelper.show("发票代码不能为空")
                        return true
                    }
                    if (TextUtils.isEmpty(photoInvoiceItemModel.InvoiceNumber)) {
                        toastHelper.show("发票号码不能为空")
                        return true
                    }
                    if (TextUtils.isEmpty(photoInvoiceItemModel.ShortInvoiceCheckCode)) {
                        toastHelper.show("校验码后6位不能为空")
                        return true
                    }
                }
                return false
            }
            "03" -> {
                if (InvoiceUtils.amountIsEmpty(photoInvoiceItemModel.totalPrice)) {
                    toastHelper.show("请输入不含税金额")
                    return true
                }
                if (InvoiceUtils.amountIsEmpty(photoInvoiceItemModel.totalTaxPrice)) {
                    toastHelper.show("请输入税额")
                    return true
                }
                if (TextUtils.isEmpty(photoInvoiceItemModel.InvoiceDate)) {
                    toastHelper.show("开票日期不能为空")
                    return true
                }
                if (isFinance) {
                    if (TextUtils.isEmpty(photoInvoiceItemModel.InvoiceCode)) {
                        toastHelper.show("发票代码不能为空")
                        return true
                    }
                    if (TextUtils.isEmpty(photoInvoiceItemModel.InvoiceNumber)) {
                        toastHelper.show("发票号码不能为空")
                        return true
                    }
                }
                return false
            }
            "898" -> {
                if (InvoiceUtils.amountIsEmpty(photoInvoiceItemModel.amount)) {
                    toastHelper.show("请输入金额")
                    return true
                }
                if (TextUtils.isEmpty(photoInvoiceItemModel.InvoiceDate)) {
                    toastHelper.show("日期不能为空")
                    return true
                }
                if (isFinance) {
                    if (TextUtils.isEmpty(photoInvoiceItemModel.invoiceCode)) {
                        toastHelper.show("发票代码不能为空")
                        return true
                    }
                    if (TextUtils.isEmpty(photoInvoiceItemModel.invoiceNumber)) {
                        toastHelper.show("发票号码不能为空")
                        return true
                    }
                }
                return false
            }
            "01" -> {
                if (InvoiceUtils.amountIsEmpty(photoInvoiceItemModel.totalPrice)) {
                    toastHelper.show("请输入不含税金额")
                    return true
                }
                if (InvoiceUtils.amountIsEmpty(photoInvoiceItemModel.totalTaxPrice)) {
                    toastHelper.show("请输入税额")
                    return true
                }
                if (TextUtils.isEmpty(photoInvoiceItemModel.InvoiceDate)) {
                    toastHelper.show("开票日期不能为空")
                    return true
                }
                if (isFinance) {
                    if (TextUtils.isEmpty(photoInvoiceItemModel.InvoiceCode)) {
                        toastHelper.show("发票代码不能为空")
                        return true
                    }
                    if (TextUtils.isEmpty(photoInvoiceItemModel.InvoiceNumber)) {
                        toastHelper.show("发票号码不能为空")
                        return true
                    }
                }
                return false
            }
        }
        // Default rule for every other category: a total amount and an issue date are required.
        if (InvoiceUtils.amountIsEmpty(photoInvoiceItemModel.amount)) {
            toastHelper.show("请输入价税合计")
            return true
        }
        if (TextUtils.isEmpty(photoInvoiceItemModel.InvoiceDate)) {
            toastHelper.show("开票日期不能为空")
            return true
        }
        return false
    }

    fun showSuspiciousDataDialog(position: Int) {
        // Shown only for the page on screen, and only when no other dialog holds it.
        // markInputSuspicious flags that page's inputs. "继续保存" sends every page again through
        // saveReceipts.
        if (currentPosition == position && !mReceiptAdapter.fragmentList.isEmpty() && position < mReceiptAdapter.fragmentList.size) {
            val fragment: ReceiptFragment? = mReceiptAdapter.fragmentList[position]
            if (fragment != null && !fragment.isDetailsVisible()) {
                mReceiptAdapter.fragmentList[position].markInputSuspicious()
                val builder = DialogBuilder(activity)
                builder.setMessage("检测到录入信息可能有误,建议重新与发票核对")
                builder.setTitle("提示")
                builder.setLeftButton("返回核对", R.color.dialog_right_1, object : DialogBuilder.LeftClickListener {
                    override fun onClick(view: View) {
                        fragment.setDetailsVisible(false)
                    }
                })
                builder.setRightButton("继续保存", R.color.drop_down_unselected, object : DialogBuilder.RightClickListener {
                    override fun onClick(view: View) {
                        saveReceipts()
                        fragment.setDetailsVisible(false)
                    }
                })
                val dialog = builder.create(R.style.Base_Dialog2)
                // The page is marked as held before the dialog shows, so checkReceiptAt and the
                // other dialogs leave it alone while this one is open.
                fragment.setDetailsVisible(true)
                dialog.show()
                dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
                    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss()
                        }
                        return false
                    }
                })
            }
        }
    }

    override fun onItemSuccess(model: PhotoInvoiceItemModel?) {
        // The UI work is posted through runOnUiThread so the adapter, dialogs and views are
        // touched only on the main thread. The limit-reached dialog shows only if the model's
        // Position is a valid index that matches currentPosition.
        runOnUiThread(object : Runnable {
            override fun run() {
                mReceiptAdapter.updateItem(model)
                loadingDialog?.dismiss()
                showRecognizeFailedDialog(model!!.Position, "拍照识别发票次数已达上限，请明天再试")
            }
        })
    }

    private fun showSuspiciousItemDialog(invoiceItem: CreateInvoiceItem) {
        // Uses the page at currentPosition, which is the page whose text was just created. "继续保存"
        // passes the created item to saveCreatedItem, which ends the activity.
        val fragment = mReceiptAdapter.fragmentList[currentPosition]
        val builder = DialogBuilder(activity)
        builder.setMessage("检测到录入信息可能有误， 建议重新与发票核对")
        builder.setTitle("提示")
        builder.setLeftButton("返回核对", R.color.dialog_right_1, object : DialogBuilder.LeftClickListener {
            override fun onClick(view: View) {
                fragment.setDetailsVisible(false)
            }
        })
        builder.setRightButton("继续保存", R.color.drop_down_unselected, object : DialogBuilder.RightClickListener {
            override fun onClick(view: View) {
                saveCreatedItem(invoiceItem)
                fragment.setDetailsVisible(false)
            }
        })
        val dialog = builder.create(R.style.Base_Dialog2)
        dialog.show()
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss()
                }
                return false
            }
        })
    }

    override fun onProgress(current: Int, total: Int) {
        // Example: onProgress(2, 5) shows "识别(2/5)" and keeps the label visible; onProgress(5, 5)
        // hides it and dismisses the loading dialog.
        runOnUiThread(object : Runnable {
            override fun run() {
                mTvProgress.text = "识别($current/$total)"
                if (current == total) {
                    loadingDialog?.dismiss()
                    mTvProgress.visibility = View.GONE
                } else {
                    mTvProgress.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun checkInvoice(model: PhotoInvoiceItemModel, position: Int) {
        // Builds the verification JSON from the page's fields. An empty InvoiceDate fails locally,
        // and no request is sent.
        val jsonObject = JSONObject()
        jsonObject.put("Barcode", "")
        jsonObject.put("InvoiceCode", model.InvoiceCode)
        jsonObject.put("InvoiceNumber", model.InvoiceNumber)
        jsonObject.put("InvoiceDate", model.InvoiceDate)
        jsonObject.put("TotalPrice", model.totalPrice)
        jsonObject.put("InvoiceCheckCode", model.InvoiceCheckCode)
        jsonObject.put("EnterpriseId", "")
        jsonObject.put("Token", SessionCache.getInstance().currentFolderId)
        jsonObject.put("DeviceId", "")
        jsonObject.put("Platform", "Android")
        jsonObject.put("Latlng", "")
        if (TextUtils.isEmpty(model.InvoiceDate)) {
            isRecognizeOk = false
            model.errorToast = "查验失败"
            saveListener.onPhotoItemSaved(false, model, position)
            return
        }
        // The JSON is sent as the raw request body with a UTF-8 JSON media type.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        InvoiceApi2.getInvoiceService().validateOpenInvoice(body).compose(LoginTransformers.ioToMainTransformer())
            .subscribe(object : BaseObserver<CreateInvoiceResponse>() {
                override fun onSuccess(response: CreateInvoiceResponse?) {
                    // A page counts as verified only with ResCode 1000 and InvoiceValidate 1 or 4.
                    // Any other code, any other value, or a network error marks the model "查验失败"
                    // and reports failure through onPhotoItemSaved.
                    if (response!!.ResCode != 1000) {
                        isRecognizeOk = false
                        model.errorToast = "查验失败"
                        saveListener.onPhotoItemSaved(false, model, position)
                    } else {
                        val validate = response.Data.InvoiceValidate
                        if (validate != 1 && validate != 4) {
                            isRecognizeOk = false
                            model.errorToast = "查验失败"
                            saveListener.onPhotoItemSaved(false, model, position)
                        } else {
                            saveListener.onPhotoItemSaved(true, model, position)
                        }
                    }
                }

                override fun onError(message: String?) {
                    isRecognizeOk = false
                    model.errorToast = "查验失败"
                    saveListener.onPhotoItemSaved(false, model, position)
                }
            })
    }

    override fun onUploadStart() {
        // The old dialog is dismissed before a new one is created, so only one loading dialog is
        // on screen.
        runOnUiThread(object : Runnable {
            override fun run() {
                loadingDialog?.dismiss()
                loadingDialog = MessageLoadingDialog(activity, "正在识别")
                loadingDialog?.show()
            }
        })
    }

    override fun onItemAdded(photoInvoiceItemModel: PhotoInvoiceItemModel) {
        // New items are appended only once pages exist. An empty pager is filled by onItemsChanged
        // instead.
        if (mReceiptAdapter.count != 0) {
            runOnUiThread(object : Runnable {
                override fun run() {
                    mReceiptAdapter.addItem(photoInvoiceItemModel)
                    mReceiptAdapter.notifyDataSetChanged()
                    updatePageIndicator(currentPosition)
                }
            })
        }
    }

    fun submitAgencyRequest(financeRequest: SubmitAgencyInvoicesRequest) {
        // The agency submission is sent without waiting for its result, and the success response
        // is ignored.
        InvoiceApi.getService().submitAgencyInvoices(financeRequest).compose(LoginTransformers.ioToMainTransformer())
            .subscribe(object : BaseObserver<SubmitAgencyInvoicesResponse>() {
                override fun onSuccess(response: SubmitAgencyInvoicesResponse?) {}
            })
    }

    private fun saveCreatedItem(invoiceItem: CreateInvoiceItem) {
        // Ends the flow for one created item: new receipts open InvoiceDetailsActivity with a
        // one-item "temp" list. The item is posted on EventBus, then the activity finishes.
        val list = ArrayList<InvoiceItemModel>()
        list.add(invoiceItem)
        if (!isEdited) {
            SessionCache.getInstance().putInvoiceItems("temp", list)
            InvoiceDetailsActivity.start(activity, "temp", 0)
        }
        EventBus.getDefault().post(invoiceItem)
        finish()
    }

    override fun onItemsChanged(list: CopyOnWriteArrayList<PhotoInvoiceItemModel>) {
        // Only fills an empty pager. Once pages exist, changes arrive through onItemAdded and
        // onItemUpdated.
        if (mReceiptAdapter.count == 0) {
            runOnUiThread(object : Runnable {
                override fun run() {
                    mReceiptAdapter.clear()
                    mReceiptAdapter.setItems(list.clone() as CopyOnWriteArrayList<PhotoInvoiceItemModel>)
                    mReceiptAdapter.notifyDataSetChanged()
                    updatePageIndicator(currentPosition)
                    checkReceiptAt(0)
                }
            })
        }
    }

    override fun onOcrError(model: PhotoInvoiceItemModel?, message: String?) {
        // The model that failed recognition still becomes a page, and the dialog offers to keep it
        // or retake the photo.
        runOnUiThread(object : Runnable {
            override fun run() {
                loadingDialog?.dismiss()
                mReceiptAdapter.addItem(model)
                mReceiptAdapter.notifyDataSetChanged()
                updatePageIndicator(currentPosition)
                showRecognizeFailedDialog(model!!.Position, message)
            }
        })
    }

    private fun showRecognizeFailedDialog(position: Int, message: String?) {
        // position indexes fragmentList directly, so nothing shows when it is out of range. The
        // dialog shows only for the page on screen and only when no other dialog holds the
        // details panel open.
        if (position < 0 || position >= mReceiptAdapter.fragmentList.size) {
            return
        }
        val fragment = mReceiptAdapter.fragmentList[position]
        if (fragment.isDetailsVisible()) {
            return
        }
        if (currentPosition != position) {
            return
        }
        fragment.setDetailsVisible(true)
        val builder = DialogBuilder(activity)
        builder.setMessage(message)
        builder.setTitle("识别失败")
        builder.setLeftButton("继续使用", R.color.dialog_right_1, object : DialogBuilder.LeftClickListener {
            override fun onClick(view: View) {
                fragment.setDetailsVisible(false)
            }
        })
        builder.setRightButton("重拍一次", R.color.drop_down_unselected, object : DialogBuilder.RightClickListener {
            override fun onClick(view: View) {
                fragment.setDetailsVisible(false)
                // The retake uses the Position field of the page on screen, which may differ from
                // its pager index.
                TakePhotoActivity.start(activity, 3, mReceiptAdapter.photoItems[currentPosition].Position)
            }
        })
        val dialog = builder.create(R.style.Base_Dialog2)
        dialog.show()
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss()
                }
                return false
            }
        })
    }

    override fun onItemUpdated(model: PhotoInvoiceItemModel?) {
        // Each recognized item either refreshes its page or is added as a new one. The page on
        // screen is then checked again.
        Logger.d("拍照", "onRecognizeUpdate")
        runOnUiThread(object : Runnable {
            override fun run() {
                // A photo read after this screen took its first list has no page yet: it gets one
                // here, checked on this thread with the other page changes, so never two.
                if (mReceiptAdapter.photoItems.any { it.Position == model!!.Position }) {
                    mReceiptAdapter.updateItem(model)
                } else {
                    mReceiptAdapter.addItem(model)
                    mReceiptAdapter.notifyDataSetChanged()
                    updatePageIndicator(currentPosition)
                }
                loadingDialog?.dismiss()
                checkReceiptAt(currentPosition)
                // Outside batch mode, codes 01, 03, 04 and 10 are verified as soon as recognition
                // returns, against the page at currentPosition.
                if (!isBatchMode) {
                    when (model!!.InvoiceCategoryCode) {
                        "01", "03", "04", "10" -> checkInvoice(model, currentPosition)
                    }
                }
            }
        })
    }

    override fun onError(e: Throwable?) {
        // An uploader failure shows the throwable's message and closes the loading dialog so the
        // screen is usable again.
        runOnUiThread(object : Runnable {
            override fun run() {
                toastHelper.show(e!!.message)
                loadingDialog?.dismiss()
            }
        })
    }

    companion object
}
