/*
 * Displays the code, number, total, date and check code of one scanned invoice. A help button
 * opens the e-invoice help URL from SystemConfig in ExternalWebViewActivity. invoiceItem arrives
 * through ARouter injection as JSON in the "model" extra.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import ltd.deepblue.eip.databinding.ScannedInvoiceDetailsBinding
import ltd.deepblue.eip.http.model.invoice.CreateInvoiceItem
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.config.SystemConfig
import ltd.deepblue.wallet.R

@Route(path = "/App/Invoice/ScannedInvoiceDetailsActivity")
class ScannedInvoiceDetailsActivity : DataBindingActivity<ScannedInvoiceDetailsBinding>() {
    var invoiceItem: CreateInvoiceItem? = null
    override fun initViews() {
        super.initViews()
        // initData reads invoiceItem, so injection must happen before it; the field stays null if
        // no serialization service is registered.
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        // With no item, the labels stay empty and the help button gets no click listener.
        if (invoiceItem != null) {
            binding.tvInvocieCode.text = invoiceItem!!.invoiceCode
            binding.tvInvoiceNumber.text = invoiceItem!!.invoiceNumber
            // toPlainString avoids exponent notation; for example, a value of 1E+2 is shown as
            // 100.
            binding.tvInvoiceSum.text = invoiceItem!!.TotalPrice.toPlainString()
            binding.tvInvoiceDate.text = invoiceItem!!.invoiceDate
            binding.tvCheckCode.text = invoiceItem!!.invoiceCheckCode
            binding.btnHelp.setOnClickListener {
                val it = Intent(this, ExternalWebViewActivity::class.java)
                it.putExtra("url", SystemConfig.getInstance().einvoiceHelpUrl)
                startActivity(it)
            }
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_scanned_invoice_details
}
