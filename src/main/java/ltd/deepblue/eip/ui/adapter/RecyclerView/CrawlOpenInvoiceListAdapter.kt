/*
 * Displays a list of invoice entries, each row showing ticket number, first-ticket date and route,
 * business name, name and amount beside a checkbox image. Selection lives in each entity's
 * isSelected flag. Tapping the image or the row flips that flag, redraws the list and notifies an
 * optional listener. Callers then read the selected leaf items or sum their amounts.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.math.BigDecimal
import ltd.deepblue.eip.R
import ltd.deepblue.eip.ui.adapter.entity.invoice.CrawlOpenInvoiceMultiEntity
import ltd.deepblue.eip.ui.adapter.entity.invoice.InvoiceItem2
import ltd.deepblue.eip.utils.glide.ImageLoader

class CrawlOpenInvoiceListAdapter(data: List<CrawlOpenInvoiceMultiEntity?>?) :
    BaseQuickAdapter<CrawlOpenInvoiceMultiEntity, BaseViewHolder>(R.layout.item_recycler_view_to_invoice,data) {

    /**
     * Called after every tap toggle, but not by selectAll or deselectAll.
     */
    var checkChangedListener: CheckChangedListener? = null

    interface CheckChangedListener {
        fun onCheckChanged()
    }

    override fun convert(helper: BaseViewHolder, item: CrawlOpenInvoiceMultiEntity) {
        val itemBinding = helper.getView<ImageView>(R.id.btnSelect)

        // Shared by the image and the whole row so either tap toggles. notifyDataSetChanged
        // rebinds every row, which redraws the checkbox from the new flag.
        val toggleSelect = fun (v: View) {
            val isCurSelected = item.isSelected
            if (isCurSelected) {
                item.isSelected = false
                notifyDataSetChanged()
            } else {
                item.isSelected = true
                notifyDataSetChanged()
            }
            checkChangedListener?.let {
                it.onCheckChanged()
            }
        }

        if (item.isSelected) {
            ImageLoader.load(itemBinding, R.drawable.cb_choose_invoice_selected)
        } else {
            ImageLoader.load(itemBinding, R.drawable.cb_choose_invoice_normal)
        }
        itemBinding.setOnClickListener(toggleSelect)
        helper.itemView.setOnClickListener(toggleSelect)

        val invoice = item.data
        invoice?.let {
            helper.setText(R.id.tvTicketNumber, "客票号："+it.ticketNumber)
            // Reads only the first ticket, so Tickets must hold at least one entry.
            helper.setText(R.id.tvTicketDate, it.Tickets[0].Date)
            helper.setText(R.id.tvAirRange, "${it.Tickets[0].origin}-${it.Tickets[0].destination}")
            helper.setText(R.id.tvFlightType, "南方航空")
            helper.setText(R.id.tvBusinessName, it.businessName)

            helper.setText(R.id.tvUserName, it.name)
            helper.setText(R.id.tvAmount, it.amount)
        }
    }

    /**
     * Casts each item to CrawlOpenInvoiceMultiEntity, so the list must hold only that type.
     * BigDecimal parses each amount string exactly: "12.50" plus "7.5" gives 20.00.
     */
    fun getTotalAmount(items: List<InvoiceItem2>) : BigDecimal {
        var amount = BigDecimal(0)
        items.forEach {
            val item1 = it as CrawlOpenInvoiceMultiEntity
            val data = item1.data
            val s = data?.amount
            amount = amount.add(BigDecimal(s))
        }
        return amount
    }

    ////获取末尾子项数据集合
    fun getLeafItems() : List<InvoiceItem2> {

        val leafs = ArrayList<InvoiceItem2>()

        // Entries that report sub-items are left out, so only leaves are returned.
        data.forEach {
            if (!it.hasSubItem()) {
                leafs.add(it)
            }
        }

        return leafs
    }

    ////获取选中的末尾子项数据集合
    fun getSelectedItems() : List<InvoiceItem2> {

        val items2 = ArrayList<InvoiceItem2>()

        data.forEach {
            // Same leaf filter plus the selection flag, keeping list order.
            if (!it.hasSubItem() && it.isSelected) {
                items2.add(it)
            }
        }

        return items2
    }

    /**
     * Marks every entry, including ones with sub-items, then redraws once without calling the
     * listener.
     */
    fun selectAll() {
        data.forEach {
            it.isSelected = true
        }
        notifyDataSetChanged()
    }

    fun deselectAll() {
        data.forEach {
            it.isSelected = false
        }
        notifyDataSetChanged()
    }

}
