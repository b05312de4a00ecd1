/*
 * Binds a sectioned list whose two layouts are chosen by the caller: header entities show their
 * title, and row entities show a mail or platform provider with its bound account. The provider is
 * tested as an InvoiceEmailProvider and as a SpiderProvider. The match decides the logo, the name,
 * the account fallback and which extras the unbind screen receives.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ltd.deepblue.eip.http.model.Crawl.Spider.SpiderProvider
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailProvider
import ltd.deepblue.eip.ui.adapter.entity.setting.ReceiveInvoiceEntity
import ltd.deepblue.eip.utils.glide.ImageLoader
import ltd.deepblue.wallet.R

/**
 * The new receive-invoice settings: section titles, then one row per mailbox or platform with the
 * account bound to it; a bound row opens its unbind screen.
 */
class NewReceiveInvoiceSettingAdapter(layoutResId: Int, sectionHeadResId: Int, data: List<ReceiveInvoiceEntity>) :
    BaseMultiItemQuickAdapter<ReceiveInvoiceEntity, BaseViewHolder>(data) {

    init {
        addItemType(ReceiveInvoiceEntity.HEADER, sectionHeadResId)
        addItemType(ReceiveInvoiceEntity.ROW, layoutResId)
    }

    override fun convert(helper: BaseViewHolder, entity: ReceiveInvoiceEntity) {
        if (entity.isHeader) {
            helper.setText(R.id.tv_title, entity.header)
            return
        }
        // A row entity must carry an item; the non-null assertion throws otherwise.
        val item = entity.item!!
        val provider = item.provider
        val email = provider as? InvoiceEmailProvider
        val spider = provider as? SpiderProvider
        // The item's own account wins, and the provider's Account is the fallback. An empty result
        // shows the unbound label and makes the row ignore taps.
        val account = item.account ?: email?.Account ?: spider?.Account
        ImageLoader.loadUrl(helper.getView(R.id.iv_icon), email?.SmallLogo ?: spider?.SmallLogo)
        helper.setText(R.id.tvLeftName, email?.Name ?: spider?.Name)
        helper.setText(R.id.tvRight, if (TextUtils.isEmpty(account)) "未绑定" else account)
        helper.itemView.setOnClickListener {
            if (!TextUtils.isEmpty(account)) {
                val postcard = ARouter.getInstance().build("/App/Setting/UnBindReceiveInvoiceSetting")
                // Mail providers are passed with isEmailAccount set to true; any other provider
                // goes under spiderProvider.
                if (email != null) {
                    postcard.withObject("invoiceEmailProvider", email).withBoolean("isEmailAccount", true)
                } else {
                    postcard.withObject("spiderProvider", spider)
                }
                postcard.navigation()
            }
        }
    }
}
