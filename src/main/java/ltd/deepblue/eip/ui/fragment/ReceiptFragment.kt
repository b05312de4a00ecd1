/*
 * Shows one receipt and lets the user edit its recognised fields. The item arrives through
 * newInstance or setPhotoInvoiceItem, often before the view exists. So showItem copies it into the
 * views only once both are present, and onCreateView calls it again after inflating.
 * collectInvoiceData writes the trimmed edits back into that same item object and returns it, and
 * this is how the pager reads the edits. Methods that go through field need the view to exist;
 * setDetailsVisible and isDetailsVisible tolerate its absence.
 */
package ltd.deepblue.eip.ui.fragment

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel
import ltd.deepblue.eip.http.model.invoice.PhotoInvoiceItemModel
import ltd.deepblue.eip.ui.fragment.base.BaseFragment
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.wallet.R

/**
 * One receipt of the add-or-edit pager: its photo, and below it the recognised fields (amount,
 * date, code, number, check code, seller) that the user checks and corrects before saving.
 */
class ReceiptFragment : BaseFragment() {

    private lateinit var item: PhotoInvoiceItemModel
    private var rootView: View? = null

    companion object {
        fun newInstance(item: InvoiceItemModel): ReceiptFragment {
            val fragment = ReceiptFragment()
            // The parameter is typed InvoiceItemModel, but the cast needs a PhotoInvoiceItemModel,
            // otherwise it throws ClassCastException.
            fragment.item = item as PhotoInvoiceItemModel
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_receipt, container, false)
        val amountView = field(R.id.et_amount)
        amountView.onFocusChangeListener = AmountFocusListener(amountView)
        showItem()
        return rootView
    }

    /**
     * Uses rootView!!, so it throws when called before onCreateView.
     */
    private fun field(id: Int): EditText = rootView!!.findViewById(id)

    private fun showItem() {
        if (rootView == null || !::item.isInitialized) return
        // Without a file path, the image view keeps whatever it showed before.
        if (item.filePath != null) {
            rootView!!.findViewById<ImageView>(R.id.iv_receipt).setImageBitmap(BitmapFactory.decodeFile(item.filePath))
        }
        field(R.id.et_amount).setText(item.amount)
        field(R.id.et_invoice_date).setText(item.InvoiceDate)
        field(R.id.et_invoice_code).setText(item.InvoiceCode)
        field(R.id.et_invoice_number).setText(item.InvoiceNumber)
        field(R.id.et_check_code).setText(item.InvoiceCheckCode)
        field(R.id.et_invoice_company).setText(item.InvoiceCompany)
    }

    /** The receipt with the fields as the user left them. */
    fun collectInvoiceData(): PhotoInvoiceItemModel {
        // Before the view exists, the item is returned unchanged.
        if (rootView != null) {
            item.setAmount(field(R.id.et_amount).text.toString().trim())
            item.InvoiceDate = field(R.id.et_invoice_date).text.toString().trim()
            item.InvoiceCode = field(R.id.et_invoice_code).text.toString().trim()
            item.InvoiceNumber = field(R.id.et_invoice_number).text.toString().trim()
            item.InvoiceCheckCode = field(R.id.et_check_code).text.toString().trim()
            item.InvoiceCompany = field(R.id.et_invoice_company).text.toString().trim()
        }
        return item
    }

    fun setPhotoInvoiceItem(item: PhotoInvoiceItemModel) {
        this.item = item
        showItem()
    }

    fun setDetailsVisible(visible: Boolean) {
        rootView?.findViewById<View>(R.id.ll_receipt_details)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Also false when the view or the details layout is missing.
     */
    fun isDetailsVisible(): Boolean = rootView?.findViewById<View>(R.id.ll_receipt_details)?.visibility == View.VISIBLE

    /** Marks the fields for the user to check them against the paper invoice. */
    fun markInputSuspicious() {
        setDetailsVisible(true)
        val color = ResourceUtils.getColor(R.color.EipHomeMessageError)
        // Only these four fields are coloured; the check code and seller keep their colour.
        for (id in intArrayOf(R.id.et_amount, R.id.et_invoice_date, R.id.et_invoice_code, R.id.et_invoice_number)) {
            field(id).setTextColor(color)
        }
    }
}
