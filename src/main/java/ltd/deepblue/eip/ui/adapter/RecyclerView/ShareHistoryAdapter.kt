/*
 * Binds each share-history row to an InvoiceShare: it shows the date, the invoice count, the total
 * with a smaller currency sign, and the status text and colour, and it draws a shadowed card
 * behind the row. Tapping any row opens the share detail route with the share id. Only rows with
 * status 1 get a long-press, which confirms the cancel, calls the cancel API and, on success,
 * marks the share as status 3 locally. It then rebinds the list. Because row holders are recycled,
 * the long-click listener is cleared before the status is checked.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.umeng.analytics.MobclickAgent
import ltd.deepblue.eip.R
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.http.model.invoiceshare.InvoiceShare
import ltd.deepblue.eip.http.request.invoice_share.CancelInvoiceShareRequest
import ltd.deepblue.eip.http.response.invoice_share.CancelInvoiceShareResponse
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.util.ShadowDrawable
import ltd.deepblue.eip.view.dialog.DialogBuilder
import ltd.deepblue.eip.api2.InvoiceShareApi
import ltd.deepblue.eip.ui.adapter.entity.share.InvoiceShareItem

/**
 * Only TYPE_SHARE is registered with a layout, so convert handles just that type.
 */
class ShareHistoryAdapter(data: List<InvoiceShareItem>) : BaseMultiItemQuickAdapter<InvoiceShareItem, BaseViewHolder>(data) {
    init {
        addItemType(InvoiceShareItem.TYPE_SHARE, R.layout.item_activity_share_history_recyclerview_item)
    }

    override fun convert(helper: BaseViewHolder, item: InvoiceShareItem) {
        when (item.itemType) {
            InvoiceShareItem.TYPE_SHARE -> {
                val share: InvoiceShare = item.share
                helper.setText(R.id.tvDate, share.dateFormat)
                helper.setText(R.id.tvCount, "${share.TotalCount}张发票")
                val ssb = SpannableStringBuilder("￥${share.FAmount(share.TotalAmount)}")
                // The span covers the range 0 to 1, which is only the currency sign. It shrinks
                // that sign to 65% of the amount's text size.
                ssb.setSpan(RelativeSizeSpan(0.65f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                helper.setText(R.id.Amount, ssb)
                // The size values are given in dp and converted to pixels, so the card looks the
                // same on any screen density.
                ShadowDrawable.apply(
                    helper.itemView, Color.parseColor("#ffffff"), QMUIDisplayHelper.dpToPx(8),
                    Color.parseColor("#0F070001"), QMUIDisplayHelper.dpToPx(8), QMUIDisplayHelper.dpToPx(1),
                    QMUIDisplayHelper.dpToPx(1)
                )
                helper.itemView.setOnClickListener { v ->
                    MobclickAgent.onEvent(v.context, "click", "分享历史-进入发票分享")
                    // The detail screen gets the share Id under the key "data".
                    ARouter.getInstance()
                        .build("/App/ShareHistoryInvoice").withString("data", share.Id).navigation()
                }
                helper.setTextColor(R.id.tvState, share.getShareStatusColor())
                // A recycled holder may still carry the long-press of a row that was pending
                // earlier. Clearing it here means only rows bound with status 1 end up with one.
                helper.itemView.setOnLongClickListener(null)
                when (share.ShareStatus) {
                    1 -> {
                        helper.setText(R.id.tvState, "等待领取")
                        helper.itemView.setOnLongClickListener { v ->
                            MobclickAgent.onEvent(v.context, "click", "分享历史-是否取消分享")
                            DialogBuilder(mContext).setTitle("是否取消分享?")
                                .setRightListener { _ ->
                                    val req = CancelInvoiceShareRequest()
                                    req.ShareId = share.Id
                                    InvoiceShareApi.getInvoiceShareService().cancelInvoiceShare(req)
                                        .compose(LoginTransformers.ioToMainTransformer())
                                        .subscribeWith(object :
                                            LoadingObserver<CancelInvoiceShareResponse>(v.context) {
                                            override fun onSuccess(response: CancelInvoiceShareResponse?) {
                                                // The model is updated in place rather than fetched
                                                // again. notifyDataSetChanged rebinds every row, so
                                                // this one shows the cancelled text and loses its
                                                // long-press through the reset above.
                                                share.setShareStatus(3)
                                                notifyDataSetChanged()
                                            }
                                        })
                                }
                                .setRightButton(R.string.eip_dialog_right_1, R.color.dialog_right_2).create()
                                .show()
                            // Returning true consumes the long press.
                            true
                        }
                    }
                    2 -> helper.setText(R.id.tvState, "已领取")
                    3 -> helper.setText(R.id.tvState, "已取消分享")
                    4 -> helper.setText(R.id.tvState, "无人领取，过期退回")
                    else -> helper.setText(R.id.tvState, "")
                }
            }
        }
    }
}
