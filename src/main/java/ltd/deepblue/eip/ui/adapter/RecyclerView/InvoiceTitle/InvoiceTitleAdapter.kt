/*
 * Binds a grouped list of invoice titles in a RecyclerView, picking each row's layout by the item
 * types registered in init. convert branches on itemType. Entry rows show the name, a taxpayer
 * code or a personal label, enterprise and default icons, and a row height. Group headers show a
 * counted label and toggle expansion of the placeholder row after their sub items. Tapping an
 * entry opens the detail route with the whole adapter data and the entry's idx, and a long press
 * calls the hosting list activity's item menu.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceTitle

import android.content.Intent
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ltd.deepblue.eip.ui.adapter.Invoice.Title.InvoiceTitleBaseItem
import ltd.deepblue.eip.ui.adapter.Invoice.Title.InvoiceTitleGroup
import ltd.deepblue.eip.ui.adapter.Invoice.Title.InvoiceTitleTypeOne
import com.orhanobut.logger.Logger
import ltd.deepblue.eip.App
import ltd.deepblue.eip.R
import ltd.deepblue.eip.ui.activity.InvoiceTitle.InvoiceTitleListActivity
import ltd.deepblue.eip.util.DensityUtils
import ltd.deepblue.eip.utils.ViewUtils
import ltd.deepblue.eip.utils.glide.ImageLoader

/**
 * The given list, which may be null, goes straight to the base adapter, and convert later reads it
 * back as data.
 */
class InvoiceTitleAdapter(list: List<InvoiceTitleBaseItem?>?) : BaseMultiItemQuickAdapter<InvoiceTitleBaseItem?, BaseViewHolder?>(list) {

    /**
     * Never filled: a click hands the detail screen the adapter's data, which is always in step
     * with the rows.
     */
    var modelList: MutableList<InvoiceTitleTypeOne?>? = ArrayList()

    init {
        // 1: invoice title entry, 5: group header, 6: empty group placeholder
        addItemType(1, R.layout.layout_invoice_title_item)
        addItemType(5, R.layout.layout_invoice_title_group_item)
        addItemType(6, R.layout.layout_invoice_title_group_empty_item)
    }

    /**
     * The base adapter calls this for each bound row. The item is asserted non-null, so a null
     * entry throws here. Click listeners are set again on every bind and replace those left on a
     * recycled view.
     */
    override fun convert(helper: BaseViewHolder?, item: InvoiceTitleBaseItem?) {
        when (item!!.itemType) {
            1 -> {
                // A type 1 row that is not an InvoiceTitleTypeOne is left unbound.
                if (item is InvoiceTitleTypeOne) {
                    item.title.let { invoiceTittle ->
                        helper!!.setText(R.id.tv_name, invoiceTittle.Name)
                        // 0: company title with taxpayer code, 1: personal title
                        when (invoiceTittle.UseType) {
                            0 -> {
                                helper.setText(R.id.tvType, "税号：${invoiceTittle.taxpayerCode}")
                                helper.setGone(R.id.view_line, true)
                                // Height is set on every bind because the view may be recycled
                                // from a row of another height, and requestLayout makes the new
                                // height take effect.
                                helper.itemView.layoutParams.height = DensityUtils.dp2px(App.getAppContext(), 108f)
                                helper.itemView.requestLayout()
                            }
                            1 -> {
                                // A default personal title gets an empty type label, so only
                                // non-default personal titles show the personal string.
                                if (!invoiceTittle.isDefault()) {
                                    helper.setText(R.id.tvType, R.string.eip_person)
                                } else {
                                    helper.setText(R.id.tvType, "")
                                }
                                // Uses item.idx, not the adapter position, so only the item
                                // marked 0 gets the taller row and divider.
                                if (item.idx == 0) {
                                    helper.setVisible(R.id.view_line, true)
                                    helper.itemView.layoutParams.height = DensityUtils.dp2px(App.getAppContext(), 108f)
                                    helper.itemView.requestLayout()
                                } else {
                                    helper.setVisible(R.id.view_line, false)
                                    helper.itemView.layoutParams.height = DensityUtils.dp2px(App.getAppContext(), 72f)
                                    helper.itemView.requestLayout()
                                }
                            }
                        }
                        // Each icon is set in both branches so a recycled view never keeps the
                        // state of its previous row.
                        if (invoiceTittle.isEnterpriseInvoiceTitle()) {
                            helper.setGone(R.id.iv_enterprise, true)
                        } else {
                            helper.setGone(R.id.iv_enterprise, false)
                        }
                        if (invoiceTittle.isDefault()) {
                            helper.setVisible(R.id.iv_default, true)
                        } else {
                            helper.setVisible(R.id.iv_default, false)
                        }
                        helper.itemView.setOnClickListener {
                            Logger.d("====", item.idx)
                            // item.idx is sent as the index into the adapter's data.
                            ARouter.getInstance().build("/App/InvoiceTitle/Detail")
                                .withObject("mList", data)
                                .withInt("position", item.idx).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .navigation(it.context)
                        }
                        helper.itemView.setOnLongClickListener {
                            val context = it.context
                            if (context is InvoiceTitleListActivity) {
                                context.showItemMenu(item.idx)
                            }
                            // The long press is consumed only when the item menu was shown.
                            return@setOnLongClickListener context is InvoiceTitleListActivity
                        }
                    }
                }
            }
            5 -> {
                // The cast throws if a type 5 item is not an InvoiceTitleGroup.
                item as InvoiceTitleGroup
                // The label switches to the collected form when isCollected is true, and both
                // forms show titleCount in parentheses.
                var text = "我的抬头(${item.titleCount()})"
                if (item.isCollected()) {
                    text = "收藏的抬头(${item.titleCount()})"
                }
                helper!!.setText(R.id.tvGroupName, text)
                // This is the index where the placeholder should sit, after the header and all its
                // sub items. For example, a header at adapter position 2 with 3 sub items gives 2
                // + 3 + 1 = 6. The arrow and click handler are set only when that index is in
                // range and holds a type 6 item.
                val position = helper.adapterPosition + item.subItems.size + 1
                if (position < data.size) {
                    val nextItem = data[position]!!
                    if (nextItem.itemType == 6) {
                        val arrImg = helper.getView<ImageView>(R.id.iv_arrow)
                        if (nextItem.isExpanded) {
                            ImageLoader.loadDrawable(arrImg, R.drawable.eip_ic_invoice_title_list_group_arrow_up)
                        } else {
                            ImageLoader.loadDrawable(arrImg, R.drawable.eip_ic_invoice_title_list_group_arrow_down)
                        }
                        helper.itemView.setOnClickListener {
                            // Expansion state is read from the placeholder item, and collapse or
                            // expand is applied at its index, not at the header's.
                            if (nextItem.isExpanded) {
                                ViewUtils.playToggleAnimation(arrImg)
                                collapse(position, true, true)
                                // The final arrow drawable is set after a 310 ms delay, once the
                                // toggle animation started above has run.
                                helper.itemView.postDelayed({
                                    setArrowDown(arrImg)
                                }, 310)
                            } else {
                                ViewUtils.playToggleAnimation(arrImg)
                                expand(position, true, true)
                                helper.itemView.postDelayed({
                                    setArrowUp(arrImg)
                                }, 310)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The delayed header callbacks use this and setArrowUp to set the arrow's resting image.
     */
    private fun setArrowDown(arrImg: ImageView) {
        ImageLoader.loadDrawable(arrImg, R.drawable.eip_ic_invoice_title_list_group_arrow_down)
    }

    private fun setArrowUp(arrImg: ImageView) {
        ImageLoader.loadDrawable(arrImg, R.drawable.eip_ic_invoice_title_list_group_arrow_up)
    }
}
