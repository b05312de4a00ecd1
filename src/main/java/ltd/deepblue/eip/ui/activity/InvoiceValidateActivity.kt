/*
 * Entry screen for invoice validation, opened through its ARouter path. The scan and retry buttons
 * both launch the enterprise QR scanner. A partly coloured text line leads to the
 * manual-inspection screen instead.
 */
package ltd.deepblue.eip.ui.activity

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import ltd.deepblue.eip.App
import ltd.deepblue.eip.R
import ltd.deepblue.eip.databinding.ActivityInvoiceValidateBinding
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity

@Route(path = "/App/Invoice/InvoiceValidateActivity")
class InvoiceValidateActivity : DataBindingActivity<ActivityInvoiceValidateBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_validate
    }

    /**
     * ARouter fills any annotated fields from the route's extras after the base class's own
     * injection runs.
     */
    override fun injectParams() {
        super.injectParams()
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        val color = ContextCompat.getColor(App.getContext(), R.color.third_blue)

        // Only the trailing "manual entry" phrase is coloured. indexOf returns 7 because the
        // question before it has seven characters, and 11 is the full length, so the span covers
        // characters 7 to 10.
        val sb = SpannableStringBuilder("没有扫描出来？手动录入")
        sb.setSpan(
            ForegroundColorSpan(color), "没有扫描出来？手动录入".indexOf("手动录入"),
            11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvNoScan.text = sb

        binding.btnScan.setOnClickListener {
            startScan()
        }
        binding.btnRetry.setOnClickListener {
            startScan()
        }

        // The listener is on the whole TextView, so tapping the uncoloured question also opens
        // manual inspection.
        binding.tvNoScan.setOnClickListener {
            openManualInspection()
        }

    }

    /**
     * 手动验真
     */
    private fun openManualInspection() {
        // Navigation uses no callback, so this screen stays on the back stack behind the
        // manual-inspection page.
        ARouter.getInstance()
            .build("/App/Invoice/ManualInspectionInvoiceActivity")
            .navigation()
    }

    /**
     * 打开二维码扫描
     */
    private fun startScan() {
        // The same call and arguments are used by the detail screen's confirm button, which
        // returns the user to scanning.
        QRCodeScanActivity.startScanForEnterprise(getActivity(), "", 5, false)
    }

}
