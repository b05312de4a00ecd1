/*
 * Shows one invoice's image alongside an email field that is prefilled with the last address sent
 * to successfully, and emails that invoice on request. ARouter injection in initViews sets mData
 * from the intent, and initData then reads it, so injection must happen first. Tapping the image
 * opens PreViewActivity over a one-item list stored in SessionCache under "temp". Send posts an
 * ExportInvoiceByEmailRequest. On success it closes the screen and saves the address through
 * ConfigStore for the next prefill.
 */
package ltd.deepblue.eip.ui.activity

import android.databinding.ViewDataBinding
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_invoice_export.*
import ltd.deepblue.eip.api2.InvoiceApi2
import ltd.deepblue.eip.database.ConfigStore
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.http.request.invoice.ExportInvoiceByEmailRequest
import ltd.deepblue.eip.http.response.base.ApiResponseBase
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.util.AppUtils
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.utils.glide.ImageLoader
import ltd.deepblue.wallet.R

/**
 *发票分享邮箱
 */
class InvoiceExportActivity : DataBindingActivity<ViewDataBinding>() {


    override fun getLayoutId(): Int =
        R.layout.activity_invoice_export

    /**
     * Assigned directly by the ARouter injector from the "mData" intent extra; it stays null when
     * no SerializationService is available.
     */
    @JvmField
    var mData: InvoiceItemModel? = null

    override fun initViews() {
        super.initViews()
        // Sets mData before initData reads it.
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        initTopBarWithTitle()
        // Prefers picture and falls back to fileUrl when picture is null or empty.
        if (TextUtils.isEmpty(mData?.picture)) {
            ImageLoader.loadUrl(mImageView, mData?.fileUrl)
        } else {
            ImageLoader.loadUrl(mImageView, mData?.picture)
        }
        // The initial style only reflects whether a saved address exists, not whether it is valid;
        // later edits are judged by AppUtils.isEmail.
        if (TextUtils.isEmpty(ConfigStore.getExportInvoiceEmail())) {
            mBtnSend.setBackgroundResource(R.drawable.bg_buttom_invoice_export_no)
        } else {
            mBtnSend.setBackgroundResource(R.drawable.bg_buttom_invoice_export)
        }
        // The text is set before the watcher is attached, so the prefill does not fire
        // onTextChanged.
        mEditText.setText(ConfigStore.getExportInvoiceEmail())
        mEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Only the background changes here; the button stays clickable whatever the text
                // is.
                if (AppUtils.isEmail(mEditText.text.toString())) {
                    mBtnSend.setBackgroundResource(R.drawable.bg_buttom_invoice_export)
                } else {
                    mBtnSend.setBackgroundResource(R.drawable.bg_buttom_invoice_export_no)
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })
        val list = ArrayList<InvoiceItemModel>()
        // Throws if injection left mData null.
        list.add(mData!!)
        // The "temp" key and index 0 below must match, because PreViewActivity looks the list up
        // by that key.
        SessionCache.getInstance().putInvoiceItems("temp", list)
        mImageView.setOnClickListener(View.OnClickListener {
            PreViewActivity.start(activity, "temp", 0)
        })
        mBtnSend.setOnClickListener(View.OnClickListener {
            val email = mEditText.text.toString()
            // An empty field is ignored silently, but text failing AppUtils.isEmail is still sent.
            if (TextUtils.isEmpty(email)) {
                return@OnClickListener
            }
            var request = ExportInvoiceByEmailRequest()
            request.InvoiceIds.add(mData?.Id)
            request.Email = email
            InvoiceApi2.getInvoiceService().exportInvoiceByEmail(request)
                    .compose(LoginTransformers.ioToMainTransformer())
                    .subscribeWith(object : LoadingObserver<ApiResponseBase>(activity) {
                        override fun onSuccess(result: ApiResponseBase?) {
                            finish()
                            toastHelper.show("发送成功")
                           // The address is stored only after a successful send, so a failed
                           // request never replaces the saved one.
                           ConfigStore.setExportInvoiceEmail(email)
                        }
                    })
        })

    }

    companion object

}
