package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ltd.deepblue.eip.database.CrawlAccountQuery
import ltd.deepblue.eip.http.model.Crawl.Spider.SpiderProvider
import ltd.deepblue.eip.utils.glide.ImageLoader
import ltd.deepblue.wallet.R

/**
 * The platforms the user authorises, each with the account it is authorised under; the account is
 * read again at each rebind, so a rebind after an authorisation change shows it.
 */
class AuthSettingAdapter(data: MutableList<SpiderProvider>) :
    BaseQuickAdapter<SpiderProvider, BaseViewHolder>(R.layout.view_receive_item, data) {

    override fun convert(helper: BaseViewHolder, item: SpiderProvider) {
        ImageLoader.loadUrl(helper.getView(R.id.iv_icon), item.Logo)
        helper.setText(R.id.tvLeftName, item.Name)
        val account = CrawlAccountQuery.findAccountNameByCode(item.Code)
        helper.setText(R.id.tvRight, if (TextUtils.isEmpty(account)) "未授权" else account)
    }
}
