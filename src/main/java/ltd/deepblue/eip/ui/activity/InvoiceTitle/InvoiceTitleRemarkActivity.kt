/*
 * Lets the user edit the remark of an invoice title that arrives through ARouter and saves it to
 * the server. ARouter injects mInvoiceTitleModel, and initData shows its name and remark. The save
 * button sends an update request through addSubscription. On success it shows a toast, posts the
 * updated model on EventBus twice, and closes the screen.
 */
package ltd.deepblue.eip.ui.activity.InvoiceTitle

import ltd.deepblue.eip.api2.InvoiceTitleApi
import com.alibaba.android.arouter.launcher.ARouter
import event.EventMessage
import event.InvoiceTitleEvent
import ltd.deepblue.eip.R
import ltd.deepblue.eip.databinding.AbstractInvoiceRemarkBinding
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel
import ltd.deepblue.eip.http.request.InvoiceTitle.UpdateInvoiceTitleRemarkRequest
import ltd.deepblue.eip.http.response.InvoiceTitle.UpdateInvoiceTitleRemarkResponse
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.util.LoginTransformers
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.EventBus

/**
 * 发票抬头备注编辑界面
 */
@Route(path = "/App/InvoiceTitle/InvoiceTitleRemark")
class InvoiceTitleRemarkActivity : DataBindingActivity<AbstractInvoiceRemarkBinding>() {

    @Autowired
    @JvmField
    var mInvoiceTitleModel: InvoiceTitleModel? = null

    companion object {
        /**
         * Equals the name of the injected field, so it can serve as the extra key for passing the
         * model.
         */
        const val DATA_NAME = "mInvoiceTitleModel"
    }

    override fun injectParams() {
        super.injectParams()
        // Fills mInvoiceTitleModel from the route extras. Without it the model stays null, so the
        // name, the remark and the request Id are all null.
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        mViewBinding.mTextViewName.text = mInvoiceTitleModel?.Name
        mViewBinding.mEditTextRemark.setText(mInvoiceTitleModel?.Remark)
        mViewBinding.mBtnSave.setOnClickListener { _ ->
            // 保存备注
            val remark = mViewBinding.mEditTextRemark.text.toString()
            val request = UpdateInvoiceTitleRemarkRequest()
            request.Id = mInvoiceTitleModel?.Id
            request.Remark = remark

            // The model is changed before the request is sent, so if the request fails the
            // in-memory model still holds the new remark.
            mInvoiceTitleModel?.Remark = remark
            addSubscription(InvoiceTitleApi.getInvoiceTitleService().updateInvoiceTitleRemark(request)
                    .compose(LoginTransformers.ioToMainTransformer())
                    .subscribeWith(object : LoadingObserver<UpdateInvoiceTitleRemarkResponse>(this) {
                        override fun onSuccess(response: UpdateInvoiceTitleRemarkResponse) {
                            toastHelper.show(R.string.eip_success)

                            val eventMessage = EventMessage<InvoiceTitleEvent>()
                            val invoiceTitleEvent = InvoiceTitleEvent()
                            eventMessage.data = invoiceTitleEvent
                            invoiceTitleEvent.type = 3
                            invoiceTitleEvent.model = mInvoiceTitleModel

                            // Subscribers to EventMessage get the wrapped event, and those to
                            // InvoiceTitleModel get the bare model on the next line.
                            EventBus.getDefault().post(eventMessage)
                            EventBus.getDefault().post(mInvoiceTitleModel)

                            // Runs only in onSuccess, so after a failed save the screen stays
                            // open.
                            finish()
                        }
                    }))

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_title_remark
    }
}
