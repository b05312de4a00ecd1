/*
 * Shows one checked invoice and lets the user go back to the flow they came from. ARouter fills
 * the invoice model and open type from the route's extras. initViews inflates a detail layout,
 * binds the model through InvoiceItemView and adds it to the container. The confirm button reopens
 * the QR scanner, or the manual-inspection screen when the open type is 1, and then closes this
 * screen.
 */
package ltd.deepblue.eip.ui.activity

import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter

import ltd.deepblue.eip.R
import ltd.deepblue.eip.databinding.ActivityInvoiceValidateDetailBinding
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.config.SystemConfig
import ltd.deepblue.eip.view.InvoiceItemView

@Route(path = "/App/Invoice/InvoiceValidateDetailActivity")
class InvoiceValidateDetailActivity : DataBindingActivity<ActivityInvoiceValidateDetailBinding>() {


    companion object {
        /**
         * These keys equal the autowired field names, which ARouter uses as extra keys when no
         * name is given.
         */
        const val KEY_OPEN_TYPE = "mOpenType"
        const val KEY_DATA = "mInvoiceItemModel"
    }

    @JvmField
    @Autowired
    var mInvoiceItemModel: InvoiceItemModel? = null

    @JvmField
    @Autowired
    var mOpenType: Int? = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_validate_detail
    }

    override fun injectParams() {
        super.injectParams()
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
    }

    override fun initViews() {
        // Inflating with a null parent drops the layout's root params, so addView gives the view
        // the container's default params.
        val contentView = LayoutInflater.from(this).inflate(R.layout.invoice_validate_detail_view, null)
        val contentHolder = InvoiceItemView()
        contentHolder.bind(contentView, mInvoiceItemModel)

        binding.container.addView(contentView)

        // The explanation link opens the web page given by SystemConfig in
        // ExternalWebViewActivity, passed under the "url" extra.
        contentView.findViewById<TextView>(R.id.mTvValidateExplain)
            .setOnClickListener {
                val intent = Intent(getActivity(), ExternalWebViewActivity::class.java)
                intent.putExtra("url", SystemConfig.getInstance().getUrl())
                startActivity(intent)
            }

        binding.btnConfirm.setOnClickListener {
            val openType = mOpenType
            // A null or any value other than 1, such as the default 0, sends the user to the
            // scanner. Only 1 leads to manual inspection.
            if (openType == null || openType != 1) {
                QRCodeScanActivity.startScanForEnterprise(getActivity(), "", 5, false)
                // 跳转关闭
                finish()
            } else {
                ARouter.getInstance()
                    .build("/App/Invoice/ManualInspectionInvoiceActivity")
                    .navigation(getActivity(), object : NavCallback() {
                        // The screen finishes only once navigation arrives, so it stays open if
                        // the route cannot be found.
                        override fun onArrival(postcard: Postcard?) {
                            finish()
                        }
                    })
            }
        }
    }

}
