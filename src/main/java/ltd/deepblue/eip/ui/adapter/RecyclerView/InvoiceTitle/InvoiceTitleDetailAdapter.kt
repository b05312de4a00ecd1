/*
 * Binds each invoice title to a detail row, showing or hiding field groups based on the title's
 * use type and which values are filled in. It also wires tap-to-copy handlers for those fields.
 * The class methods handle binding, and the companion's helpers are what the click listeners
 * eventually call. Tapping a label forwards to its value view's click. Tapping the value copies
 * its trimmed text to the system clipboard and shows a toast. A separate tap target copies a
 * multi-line summary assembled from the whole model.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceTitle

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import android.support.constraint.ConstraintLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ltd.deepblue.eip.R
import ltd.deepblue.eip.http.model.invoicetitle.InvoiceTitleModel
import ltd.deepblue.eip.util.ToastUtils
import ltd.deepblue.eip.view.popupWindow.ImagePopupWindow

import entity.InvoiceTitleItem

/**
 * Holds nullable items. Only items whose type is 1 get a layout and are bound; any other item is
 * skipped by convert.
 */
class InvoiceTitleDetailAdapter(list: List<InvoiceTitleItem?>?) :
    BaseMultiItemQuickAdapter<InvoiceTitleItem?, BaseViewHolder?>(list) {
    init {
        // Type 1 is the single registered view type, and it must match the type check at the start
        // of convert.
        addItemType(
            1,
            R.layout.item_invoice_title_detail
        )
    }

    // Tapping either the label or the value copies the value text.
    private fun bindCopyClick(
        helper: BaseViewHolder,
        labelId: Int,
        textViewId: Int,
        toastMessage: String
    ) {
        val textView = helper.getView<TextView>(textViewId)
        textView.setOnClickListener { view -> copyTrimmedText(textView, toastMessage, view) }
        // The label has no copy logic of its own. It calls performClick on the value view, so the
        // copy-and-toast behaviour is defined once, on the value.
        helper.getView<TextView>(labelId).setOnClickListener {
                view -> triggerClick(textView, view)
        }
    }

    /**
     * BaseViewHolder.setGone(id, visible) shows the view when visible is true and sets it to GONE
     * when false. Later lines dereference holder with !!, so a null holder would throw rather than
     * be skipped.
     */
    override fun convert(holder: BaseViewHolder?, item: InvoiceTitleItem?) {
        if (item == null || item.type != 1) {
            return
        }
        val data = item.data
        // The type and mobile-phone groups are hidden for every bound item, whatever its use type.
        holder?.setGone(R.id.groupType, false)
        holder?.setGone(R.id.groupPhone, false)
        // UseType 0 and 1 swap the first label and the type text, and only 0 shows the personal
        // group. Any other value leaves these views as a recycled row had them.
        if (0 == data.UseType) {
            holder?.setText(R.id.lable_unit_phone, R.string.eip_unit_number)
            holder?.setText(R.id.tv_type, R.string.eip_company)
            holder?.setGone(R.id.groupPersonal, true)
        } else if (1 == data.UseType) {
            holder?.setText(R.id.lable_unit_phone, R.string.eip_real_name)
            holder?.setText(R.id.tv_type, R.string.eip_person)
            holder?.setGone(R.id.groupPersonal, false)
        }
        // The enterprise icon appears only when EnterpriseId is non-empty, and only then gets a
        // listener that opens the image popup.
        if (!TextUtils.isEmpty(data.EnterpriseId)) {
            holder?.setGone(R.id.ivEnterprise, true)
            val ivEnterprise = holder!!.getView<View>(R.id.ivEnterprise) as ImageView
            ivEnterprise.setOnClickListener { view -> showEnterpriseImage(ivEnterprise, view) }
        } else {
            holder?.setGone(R.id.ivEnterprise, false)
        }
        holder?.setText(R.id.tv_phone, data.mobilePhone)
        holder?.setText(R.id.tv_unit_name, data.name)
        holder?.setText(R.id.tv_mail, data.receiveEmail)
        holder?.setText(R.id.tv_taxpayer, data.taxpayerCode)
        holder?.setText(R.id.tv_bank, data.bankName)
        holder?.setText(R.id.tv_bank_account, data.bankAccount)
        holder?.setText(R.id.tv_address, data.address)
        holder?.setText(R.id.tv_unit_phone, data.telPhone)
        // An empty remark hides the view completely instead of showing the prefix with no text
        // after it.
        if (!TextUtils.isEmpty(data.Remark)) {
            holder?.setText(R.id.mTvRemark, "备注：" + data.Remark)
            holder?.setGone(R.id.mTvRemark, true)
        } else {
            holder?.setGone(R.id.mTvRemark, false)
        }
        // These optional groups hide only when the value is empty and UseType is 1. For example,
        // with UseType 0 and an empty bankName, the bank group stays visible with blank text.
        if (TextUtils.isEmpty(data.receiveEmail) && data.UseType == 1) {
            holder?.setGone(R.id.groupMail, false)
        } else {
            holder?.setGone(R.id.groupMail, true)
        }
        if (TextUtils.isEmpty(data.bankAccount) && data.UseType == 1) {
            holder?.setGone(R.id.groupBankAccount, false)
        } else {
            holder?.setGone(R.id.groupBankAccount, true)
        }
        if (TextUtils.isEmpty(data.bankName) && data.UseType == 1) {
            holder?.setGone(R.id.groupBank, false)
        } else {
            holder?.setGone(R.id.groupBank, true)
        }
        if (TextUtils.isEmpty(data.telPhone) && data.UseType == 1) {
            holder?.setGone(R.id.groupUnitPhone, false)
        } else {
            holder?.setGone(R.id.groupUnitPhone, true)
        }
        if (TextUtils.isEmpty(data.address) && data.UseType == 1) {
            holder?.setGone(R.id.groupAddress, false)
        } else {
            holder?.setGone(R.id.groupAddress, true)
        }
        // The enterprise-title flag inverts visibility: a true flag hides this group.
        if (data.isEnterpriseInvoiceTitle) {
            holder?.setGone(R.id.groupIsEnterpriseInvoiceTitle, false)
        } else {
            holder?.setGone(R.id.groupIsEnterpriseInvoiceTitle, true)
        }
        // Name and taxpayer code always get copy handlers. Each remaining field gets one only when
        // its value is non-empty.
        bindCopyClick(holder!!, R.id.label_unit_name, R.id.tv_unit_name, "已复制名称")
        bindCopyClick(holder, R.id.lable_taxpayer, R.id.tv_taxpayer, "已复制税号")
        if (!TextUtils.isEmpty(data.address)) {
            bindCopyClick(holder, R.id.lable_address, R.id.tv_address, "已复制单位地址")
        } else {
            // Rows are recycled, so an empty value clears any listener an earlier item left on the
            // value view. Without this, a tap could copy blank text.
            holder.getView<View>(R.id.tv_address).setOnClickListener(null)
        }
        if (!TextUtils.isEmpty(data.telPhone)) {
            bindCopyClick(holder, R.id.lable_unit_phone, R.id.tv_unit_phone, "已复制单位电话")
        } else {
            holder.getView<View>(R.id.tv_unit_phone).setOnClickListener(null)
        }
        if (!TextUtils.isEmpty(data.mobilePhone)) {
            bindCopyClick(holder, R.id.lable_phone, R.id.tv_phone, "已复制手机号码")
        } else {
            holder.getView<View>(R.id.tv_phone).setOnClickListener(null)
        }
        if (!TextUtils.isEmpty(data.receiveEmail)) {
            bindCopyClick(holder, R.id.lable_mail, R.id.tv_mail, "已复制电子邮箱")
        } else {
            holder.getView<View>(R.id.tv_mail).setOnClickListener(null)
        }
        if (!TextUtils.isEmpty(data.bankAccount)) {
            bindCopyClick(holder, R.id.lable_bank_account, R.id.tv_bank_account, "已复制银行账号")
        } else {
            holder.getView<View>(R.id.tv_bank_account).setOnClickListener(null)
        }
        if (!TextUtils.isEmpty(data.bankName)) {
            bindCopyClick(holder, R.id.lable_bank, R.id.tv_bank, "已复制开户银行")
        } else {
            holder.getView<View>(R.id.tv_bank).setOnClickListener(null)
        }
        // Copies the whole title summary, whichever fields are visible.
        val copyLayout = holder.getView<View>(R.id.clCopyInfo) as ConstraintLayout
        copyLayout.setOnClickListener { view: View -> copyInvoiceInfo(data, view) }
    }

    companion object {
        /**
         * Trims characters up to and including the space code (control characters and spaces)
         * before copying. The toast names the field that was copied.
         */
        private fun copyTrimmedText(textView: TextView, toastMessage: String, view: View) {
            copyToClipboard(view.context, textView.text.toString().trim { it <= ' ' })
            ToastUtils.getInstance().show(toastMessage)
        }

        private fun showEnterpriseImage(ivEnterprise: ImageView, view: View) {
            val popupWindow = ImagePopupWindow(ivEnterprise)
            popupWindow.show()
        }

        /**
         * Always starts with the name, then appends each non-empty field. Phone and account are
         * joined with a space onto the line before them. For example, name "A", address "Road" and
         * telPhone "123" with nothing else give "名称：A", a newline, then "地址及电话：Road 123".
         */
        private fun copyInvoiceInfo(invoiceTitle: InvoiceTitleModel, view: View) {
            val sb: StringBuilder = java.lang.StringBuilder()
                .append("名称：")
                .append(invoiceTitle.name)
            if (!TextUtils.isEmpty(invoiceTitle.taxpayerCode)) {
                sb.append("\n").append("税号：").append(invoiceTitle.taxpayerCode)
            }
            if (!TextUtils.isEmpty(invoiceTitle.address)) {
                sb.append("\n").append("地址及电话：").append(invoiceTitle.address)
            }
            if (!TextUtils.isEmpty(invoiceTitle.telPhone)) {
                sb.append(" ").append(invoiceTitle.telPhone)
            }
            if (!TextUtils.isEmpty(invoiceTitle.bankName)) {
                sb.append("\n").append("开户行及账号：").append(invoiceTitle.bankName)
            }
            if (!TextUtils.isEmpty(invoiceTitle.bankAccount)) {
                sb.append(" ").append(invoiceTitle.bankAccount)
            }
            copyToClipboard(view.context, sb.toString())
            ToastUtils.getInstance().show("复制成功")
        }

        /**
         * Re-dispatches to the value view, which runs whatever listener convert last attached to
         * it.
         */
        private fun triggerClick(textView: TextView, view: View) {
            textView.performClick()
        }

        /**
         * Trims the content again and stores it as an unlabelled plain-text clip, replacing the
         * current primary clip.
         */
        fun copyToClipboard(context: Context, content: String) {
            val clipboardManager = context
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText(
                    null,
                    content.trim { it <= ' ' }
                )
            )
        }
    }
}
