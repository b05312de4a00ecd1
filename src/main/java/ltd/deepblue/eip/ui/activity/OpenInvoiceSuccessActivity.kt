/*
 * Shows a screen reached through the route below, styled with a single background color, with a
 * title taken from the injected crawl source and two buttons: one opens the main route, the other
 * closes the screen. ARouter fills mCrawlCommon in injectParams, and initData then reads it.
 */
package ltd.deepblue.eip.ui.activity

import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.jaeger.library.StatusBarUtil
import ltd.deepblue.eip.R
import ltd.deepblue.eip.databinding.ActivityOpenInvoiceSuccessBinding
import ltd.deepblue.eip.http.model.Crawl.Spider.CrawlCommon
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.util.ResourceUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.annotation.Autowired

@Route(path = "/App/Invoice/OpenInvoiceSuccessActivity")
class OpenInvoiceSuccessActivity : DataBindingActivity<ActivityOpenInvoiceSuccessBinding>() {

    /**
     * ARouter's inject fills this from the extra whose key matches the field name, the same text
     * as CRAWL_COMMON, and leaves it null when the caller passes none.
     */
    @Autowired
    @JvmField
    var mCrawlCommon: CrawlCommon? = null

    companion object {

        const val CRAWL_COMMON = "mCrawlCommon"

    }

    /**
     * The title set in initData relies on this injection having already filled mCrawlCommon.
     */
    override fun injectParams() {
        super.injectParams()
        ARouter.getInstance().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_open_invoice_success
    }

    override fun initData() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.eip_bg_color4), 0)
        binding.topBar.setBackground(ResourceUtils.getDrawable(R.color.eip_bg_color4))
        // Falls back to a default title when no crawl source was passed
        binding.topBar.setTitle(mCrawlCommon?.Name ?: "南航")
        // This listener does not call finish(), unlike btnClose.
        binding.btnBackToMain.setOnClickListener {
            ARouter.getInstance().build("/App/Main").navigation(this@OpenInvoiceSuccessActivity.getActivity())
        }
        binding.btnClose.setOnClickListener {
            finish()
        }
    }

    override fun isImmersiveEnabled(): Boolean {
        return true;
    }
}
