/*
 * Binds invoice titles into a single-choice list where every row is item type 2 and uses one
 * layout. convert fills in the name and a company or person label. For each optional field it
 * shows that field's Group with the text, or hides the Group when the value is empty. The
 * selection lives in selectedPosition, which all rows share. A click on any row stores that row's
 * layout position and rebinds the whole list, so the select icon and, for company titles, the
 * detail block follow the new choice.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceTitle

import android.support.constraint.Group
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ltd.deepblue.eip.ui.adapter.Invoice.Title.InvoiceTitleTypeTwo
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.wallet.R

class InvoiceTitleSelectAdapter(data: List<InvoiceTitleTypeTwo>) : BaseMultiItemQuickAdapter<InvoiceTitleTypeTwo, BaseViewHolder>(data) {

    /**
     * Layout position of the chosen row. Starting at 0 marks the first row as chosen before any
     * click, and only the click listener set in convert changes it.
     */
    var selectedPosition: Int = 0

    init {
        // Registers item type 2 with the row layout; convert binds only this type.
        addItemType(2, R.layout.layout_invoice_title_select_item)
    }

    override fun convert(helper: BaseViewHolder, item: InvoiceTitleTypeTwo) {
        when (item.itemType) {
            2 -> {
                val model = item.title

                helper.setText(R.id.tv_name, model.Name)
                // UseType 0 gets the company label and 1 the person label; any other value sets no
                // label.
                when (model.UseType) {
                    0 -> helper.setText(R.id.tvType, ResourceUtils.getString(R.string.eip_company))
                    1 -> helper.setText(R.id.tvType, ResourceUtils.getString(R.string.eip_person))
                }
                // The text is cleared as well as hidden so that a recycled row keeps no earlier
                // title's taxpayer code. The same hide-and-clear pattern repeats for the fields
                // below.
                if (TextUtils.isEmpty(model.TaxpayerCode)) {
                    (helper.getView<View>(R.id.groupTaxpayer) as Group).visibility = View.GONE
                    helper.setText(R.id.tv_taxpayer, null)
                } else {
                    (helper.getView<View>(R.id.groupTaxpayer) as Group).visibility = View.VISIBLE
                    helper.setText(R.id.tv_taxpayer, model.TaxpayerCode)
                }
                if (TextUtils.isEmpty(model.Address)) {
                    (helper.getView<View>(R.id.group_address) as Group).visibility = View.GONE
                    helper.setText(R.id.tv_address, null)
                } else {
                    (helper.getView<View>(R.id.group_address) as Group).visibility = View.VISIBLE
                    helper.setText(R.id.tv_address, model.Address)
                }
                if (TextUtils.isEmpty(model.telPhone)) {
                    (helper.getView<View>(R.id.group_unit_phone) as Group).visibility = View.GONE
                    helper.setText(R.id.tv_unit_phone, null)
                } else {
                    (helper.getView<View>(R.id.group_unit_phone) as Group).visibility = View.VISIBLE
                    helper.setText(R.id.tv_unit_phone, model.telPhone)
                }
                if (TextUtils.isEmpty(model.bankName)) {
                    (helper.getView<View>(R.id.group_bank) as Group).visibility = View.GONE
                    helper.setText(R.id.tv_bank, null)
                } else {
                    (helper.getView<View>(R.id.group_bank) as Group).visibility = View.VISIBLE
                    helper.setText(R.id.tv_bank, model.bankName)
                }
                if (TextUtils.isEmpty(model.bankAccount)) {
                    (helper.getView<View>(R.id.group_bank_account) as Group).visibility = View.GONE
                    helper.setText(R.id.tv_bank_account, null)
                } else {
                    (helper.getView<View>(R.id.group_bank_account) as Group).visibility = View.VISIBLE
                    helper.setText(R.id.tv_bank_account, model.bankAccount)
                }
                if (TextUtils.isEmpty(model.MobilePhone)) {
                    (helper.getView<View>(R.id.groupPhone) as Group).visibility = View.GONE
                    helper.setText(R.id.tv_phone, null)
                } else {
                    (helper.getView<View>(R.id.groupPhone) as Group).visibility = View.VISIBLE
                    helper.setText(R.id.tv_phone, model.MobilePhone)
                }
                if (TextUtils.isEmpty(model.ReceiveEmail)) {
                    (helper.getView<View>(R.id.groupMail) as Group).visibility = View.GONE
                } else {
                    (helper.getView<View>(R.id.groupMail) as Group).visibility = View.VISIBLE
                    helper.setText(R.id.tv_mail, model.ReceiveEmail)
                }

                // In this view holder the boolean of setGone means visible, so the enterprise icon
                // shows only for enterprise titles. setVisible below uses INVISIBLE instead, which
                // keeps the default badge's space in the layout.
                if (model.isEnterpriseInvoiceTitle()) {
                    helper.setGone(R.id.iv_enterprise, true)
                } else {
                    helper.setGone(R.id.iv_enterprise, false)
                }
                if (model.isDefault()) {
                    helper.setVisible(R.id.iv_default, true)
                } else {
                    helper.setVisible(R.id.iv_default, false)
                }

                // The detail block starts hidden on every bind, so only the selected-company
                // branch below shows it. A personal title (UseType 1) never shows it.
                helper.setGone(R.id.clDetail, false)
                when (model.UseType) {
                    // Example: with selectedPosition 2, the company row at position 2 shows
                    // clDetail and view_line with the selected icon. A company row at position 0
                    // hides both and gets the unselected icon.
                    0 -> if (selectedPosition == helper.layoutPosition) {
                        helper.setGone(R.id.clDetail, true)
                        helper.setGone(R.id.view_line, true)

                        helper.setImageResource(R.id.btnSelecte, R.drawable.ic_invoice_title_selected)
                    } else {
                        helper.setGone(R.id.clDetail, false)
                        helper.setGone(R.id.view_line, false)

                        helper.setImageResource(R.id.btnSelecte, R.drawable.ic_invoice_title_no_selected)
                    }
                    // Personal titles only switch the icon; view_line stays hidden whether or not
                    // the row is selected.
                    1 -> if (selectedPosition == helper.layoutPosition) {

                        helper.setGone(R.id.view_line, false)

                        helper.setImageResource(R.id.btnSelecte, R.drawable.ic_invoice_title_selected)
                    } else {
                        helper.setImageResource(R.id.btnSelecte, R.drawable.ic_invoice_title_no_selected)
                        helper.setGone(R.id.view_line, false)
                    }
                }

                // The listener reads layoutPosition at click time rather than bind time, so it
                // matches the row's current place. notifyDataSetChanged then rebinds every row, so
                // the previous choice loses its selected icon.
                helper.itemView.setOnClickListener {
                    selectedPosition = helper.layoutPosition
                    notifyDataSetChanged()
                }
            }
        }
    }
}
