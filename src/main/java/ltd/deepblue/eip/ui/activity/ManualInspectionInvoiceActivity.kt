/*
 * Lets the user type an invoice's code, number and date plus either its total price or its check
 * code, then posts them as JSON to the invoice validation service and shows the result. When the
 * views are set up, the category match config is loaded from KeyValueStore, or fetched and cached
 * if the cached copy is incomplete. A TextWatcher on the code field picks the price field or the
 * check code field from the type InvoiceCodeUtils derives, and stores that choice in
 * mIsShowInvoiceTotalPrice. submitInvoice reads that flag to decide which field is required, then
 * either navigates to the detail route or shows the server's message in a dialog.
 */
package ltd.deepblue.eip.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View

import ltd.deepblue.eip.api2.ConfigApi
import ltd.deepblue.eip.api2.InvoiceApi2

import com.alibaba.android.arouter.launcher.ARouter

import io.reactivex.disposables.CompositeDisposable

import java.math.BigDecimal

import ltd.deepblue.eip.R
import ltd.deepblue.eip.databinding.ActivityManualInspectionInvoiceBinding
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.utils.common.KeyValueStore
import ltd.deepblue.eip.http.request.GetCategoryMatchConfigRequest
import ltd.deepblue.eip.http.response.GetCategoryMatchConfigResponse
import ltd.deepblue.eip.http.response.invoice.CreateInvoiceResponse
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.utils.ClickTracker
import ltd.deepblue.eip.util.AppUtils
import ltd.deepblue.eip.utils.InvoiceCodeUtils
import ltd.deepblue.eip.util.GsonUtils
import ltd.deepblue.eip.util.DatePickerFactory
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.view.dialog.MessageDialogBuilder

import com.alibaba.android.arouter.facade.annotation.Route
import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

/**
 * 手动录入发票查验页面
 */
@Route(path = "/App/Invoice/ManualInspectionInvoiceActivity")
class ManualInspectionInvoiceActivity : DataBindingActivity<ActivityManualInspectionInvoiceBinding>() {

    /**
     * Created lazily, on the first tap of the date row, and the picked date is written into
     * mTvMakeDate, which submitInvoice later sends as InvoiceDate.
     */
    private val mTimePickerView by lazy { DatePickerFactory.create(getActivity()) }

    /**
     * Starts false, so until a code longer than 9 characters maps to the price branch,
     * submitInvoice requires the check code rather than the price.
     */
    private var mIsShowInvoiceTotalPrice = false

    /**
     * Holds only the config request; the validation call in submitInvoice is subscribed without
     * being added here.
     */
    private val mCompositeDisposable = CompositeDisposable()

    override fun getLayoutId(): Int {
        return R.layout.activity_manual_inspection_invoice
    }

    override fun injectParams() {
        super.injectParams()
        ARouter.getInstance().inject(this)
    }

    fun loadCategoryMatchConfig() {
        // The same key is written by cacheCategoryMatchConfig, so one successful fetch lets later
        // screens skip the network.
        val responseCache = KeyValueStore.getInstance().getString("GetCategoryMatchConfigResponse", null)
        val response = GsonUtils.fromJson(responseCache, GetCategoryMatchConfigResponse::class.java)

        // 为空重新请求
        if (response == null || response.config == null || response.config.categoryMatchs == null) {
            val request = GetCategoryMatchConfigRequest()
            // Caching happens in doAfterNext, after the observer has received the response, so
            // onSuccess has nothing left to do.
            val be = ConfigApi.getService().getCategoryMatchConfig(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .doAfterNext { resp -> cacheCategoryMatchConfig(resp) }
                .subscribeWith(object : BaseObserver<GetCategoryMatchConfigResponse>() {
                    override fun onSuccess(response: GetCategoryMatchConfigResponse) {
                        // 结果已在 doAfterNext 中缓存
                    }
                })
            // Registered so that onDestroy disposes a request that is still pending.
            mCompositeDisposable.add(be)
        }
    }

    private fun cacheCategoryMatchConfig(response: GetCategoryMatchConfigResponse) {
        // Stored as JSON text so loadCategoryMatchConfig can read it back with GsonUtils.fromJson.
        val responseJson = GsonUtils.toJson(response)
        KeyValueStore.getInstance().put("GetCategoryMatchConfigResponse", responseJson)
    }

    override fun initData() {
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops a late config response from being delivered or
        // cached after the screen is gone.
        mCompositeDisposable.dispose()
        super.onDestroy()
    }

    override fun initViews() {
        // 加载分类匹配列表
        loadCategoryMatchConfig()

        // 开票日期
        mViewBinding.mLlMakeDate.setOnClickListener {
            ClickTracker.trackClick(it)
            mTimePickerView.show(mViewBinding.mTvMakeDate)

        }

        mViewBinding.mEtInvoiceCode.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only codes longer than 9 characters are classified; a 9-character code leaves
                // the fields and the flag as they were.
                if (s!!.length > 9) {
                    val type: String? = InvoiceCodeUtils.getInvoiceType(s.toString())
                    // A type that is in neither list changes nothing, so the previous layout and
                    // flag stay in effect.
                    when (type) {
                        "01", "03", "", "其他", "15" -> {
                            mIsShowInvoiceTotalPrice = true
                            // The guard makes the swap and the clearing run only on a real switch,
                            // not on every keystroke; clearing the hidden field matters because
                            // submitInvoice sends the check code always and the price whenever it
                            // is non-empty.
                            if (mViewBinding.mLlInvoiceTotalPrice.visibility != View.VISIBLE) {
                                mViewBinding.mLlInvoiceTotalPrice.visibility = View.VISIBLE
                                mViewBinding.mLlCheckCode.visibility = View.GONE
                                mViewBinding.mEtCheckCode.setText("")
                            }
                        }
                        "02", "04", "10", "11", "14" -> {
                            mIsShowInvoiceTotalPrice = false
                            // Mirrors the branch above: the price field is hidden and emptied, so
                            // no TotalPrice is sent for these types.
                            if (mViewBinding.mLlInvoiceTotalPrice.visibility != View.GONE) {
                                mViewBinding.mLlInvoiceTotalPrice.visibility = View.GONE
                                mViewBinding.mEtInvoiceTotalPrice.setText("")
                                mViewBinding.mLlCheckCode.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

        })

        AppUtils.limitDecimalInput(mViewBinding.mEtInvoiceTotalPrice)

        // 提交
        mViewBinding.mBtnSubmit.setOnClickListener {
            ClickTracker.trackClick(it)
            submitInvoice()
        }
    }

    /**
     * 提交发票
     */
    private fun submitInvoice() {
        // Checks run in order, and the first empty field shows its hint and stops the submission.
        if (TextUtils.isEmpty(mViewBinding.mEtInvoiceCode.text.toString())) {
            toastHelper.show(R.string.eip_invoice_code_hint)
            return
        }
        if (TextUtils.isEmpty(mViewBinding.mEtInvoiceNumber.text.toString())) {
            toastHelper.show(R.string.eip_invoice_number_hint)
            return
        }
        if (TextUtils.isEmpty(mViewBinding.mTvMakeDate.text.toString())) {
            toastHelper.show(R.string.eip_make_date_hint)
            return
        }
        // The flag from the TextWatcher decides whether the check code or the total price is the
        // required field.
        if (!mIsShowInvoiceTotalPrice) {
            if (TextUtils.isEmpty(mViewBinding.mEtCheckCode.text.toString())) {
                toastHelper.show(R.string.eip_invoice_check_code_last_6_hint)
                return
            }
        } else {
            if (TextUtils.isEmpty(mViewBinding.mEtInvoiceTotalPrice.text.toString())) {
                toastHelper.show(R.string.eip_ticket_price_hint)
                return
            }
        }

        // Barcode is always an empty string, and InvoiceCheckCode is always present, empty when
        // that field is hidden.
        val jsonObject = JSONObject().apply {
            put("Barcode", "")
            put("InvoiceCode", mViewBinding.mEtInvoiceCode.text.toString())
            put("InvoiceNumber", mViewBinding.mEtInvoiceNumber.text.toString())
            put("InvoiceDate", mViewBinding.mTvMakeDate.text.toString())
            val textLength = mViewBinding.mEtInvoiceTotalPrice.text.length
            // TotalPrice is added only when the price field has text; for example, "12.5" becomes
            // BigDecimal.valueOf(12.5), which is 12.5.
            if (textLength > 0) {
                put("TotalPrice", BigDecimal.valueOf(mViewBinding.mEtInvoiceTotalPrice.text.toString().toDoubleOrNull()!!))
            }
            put("InvoiceCheckCode", mViewBinding.mEtCheckCode.text.toString())
        }
        // The JSON object is sent as the raw request body with a UTF-8 JSON media type.
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        val call = InvoiceApi2.getInvoiceService().validateOpenInvoice(requestBody).compose(LoginTransformers.ioToMainTransformer())
        call.subscribe(object : LoadingObserver<CreateInvoiceResponse>(getActivity(), "正在连接税局查验发票") {
            override fun onSuccess(response: CreateInvoiceResponse?) {
                val data = response!!.data
                if (data != null) {
                    when (data.invoiceValidate) {
                        // For these invoiceValidate values, the returned data is passed to the
                        // detail route with mOpenType 1, and this screen finishes once navigation
                        // arrives, so going back skips it.
                        1, 4, 8 -> {
                            ARouter.getInstance().build("/App/Invoice/InvoiceValidateDetailActivity").withObject("mInvoiceItemModel", data)
                                .withInt("mOpenType", 1).navigation(getActivity(), object : com.alibaba.android.arouter.facade.callback.NavCallback() {
                                    override fun onArrival(postcard: com.alibaba.android.arouter.facade.Postcard) {
                                        finish()
                                    }
                                })
                        }
                        else -> {
                            // Any other invoiceValidate value shows the server's validateMessage
                            // in a single-button dialog, and the user stays on this screen to
                            // edit.
                            val confirmDialog = MessageDialogBuilder(getActivity())
                                .setMessage(data.validateMessage)
                                .setSingleButton()
                                .build(R.style.Base_Dialog2)
                            confirmDialog.show()
                            // Back dismisses the dialog, and returning false leaves the key for
                            // the default handling as well.
                            confirmDialog.setOnKeyListener { _, keyCode, event ->
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    confirmDialog.dismiss()
                                }
                                false
                            }
                        }
                    }
                } else {
                    // With no data in the response, the top-level msg is shown in the same kind of
                    // dialog.
                    val confirmDialog = MessageDialogBuilder(getActivity())
                        .setMessage(response.msg)
                        .setSingleButton()
                        .build(R.style.Base_Dialog2)
                    confirmDialog.show()
                    confirmDialog.setOnKeyListener { _, keyCode, event ->
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            confirmDialog.dismiss()
                        }
                        false
                    }

                }
            }
        })
    }
}
