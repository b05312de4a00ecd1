/*
 * Shows each platform's logo, name and bound account, or the unbound label when it has no account.
 * Tapping a bound row opens the unbind screen with that platform; tapping an unbound row does
 * nothing.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ltd.deepblue.eip.http.model.Crawl.Spider.SpiderProvider
import ltd.deepblue.eip.utils.glide.ImageLoader
import ltd.deepblue.wallet.R

/**
 * The platforms the receive-invoice setting applies to, each with the account bound to it; a bound
 * row opens its unbind screen.
 */
class ReceiveInvoiceSettingAdapter(data: List<SpiderProvider>) :
    BaseQuickAdapter<SpiderProvider, BaseViewHolder>(R.layout.view_receive_item, data) {

    override fun convert(helper: BaseViewHolder, item: SpiderProvider) {
        ImageLoader.loadUrl(helper.getView(R.id.iv_icon), item.Logo)
        helper.setText(R.id.tvLeftName, item.Name)
        // The same empty test decides this label and whether the tap below acts, so a row shows
        // the unbound label exactly when it ignores taps.
        helper.setText(R.id.tvRight, if (TextUtils.isEmpty(item.Account)) "未绑定" else item.Account)
        helper.itemView.setOnClickListener {
            if (!TextUtils.isEmpty(item.Account)) {
                ARouter.getInstance().build("/App/Setting/UnBindReceiveInvoiceSetting")
                    .withObject("spiderProvider", item)
                    .navigation()
            }
        }
    }
}
