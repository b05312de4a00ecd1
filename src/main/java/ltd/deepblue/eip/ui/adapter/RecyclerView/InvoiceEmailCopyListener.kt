/*
 * On click, copies the invoice's receiving email address from the home entity to the system
 * clipboard, shows a copy toast, then logs an analytics event. The event label is built from the
 * adapter's event prefix.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

import com.umeng.analytics.MobclickAgent

import ltd.deepblue.eip.R
import ltd.deepblue.eip.ui.adapter.entity.home.HomeInvoiceEntity
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.eip.util.ToastUtils
import ltd.deepblue.eip.utils.ViewClickListener

/**
 * FileName: InvoiceEmailCopyListener
 * Description: 首页收票邮箱复制点击事件
 */
class InvoiceEmailCopyListener(private val invoice: HomeInvoiceEntity,
                               private val adapter: HomeAdapter)
    : ViewClickListener() {
    override fun onViewClick(view: View) {
        val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is null, so only the InvoiceEmail text goes on the clipboard, and it
        // replaces whatever primary clip was there before.
        val clip = ClipData.newPlainText(null, invoice.getInvoiceEmailInfo().InvoiceEmail)
        clipboard.setPrimaryClip(clip)
        ToastUtils.getInstance().show(ResourceUtils.getString(R.string.eip_tips_copy_mail))
        // The label is the adapter's prefix followed by "-复制邮箱", so clicks from different adapters
        // are counted apart.
        MobclickAgent.onEvent(view.context, "click", "${adapter.getEventPrefix()}-复制邮箱")
    }
}
