/*
 * Shows a drop-down menu with two invoice sort orders, highlighting the one passed in as sortMode.
 * The init block builds the popup and its contents once, and the show methods then display it
 * below anchorView. Choosing an option posts an InvoiceSortEvent with code 0 or 1 on the default
 * EventBus and dismisses the popup. Nothing here updates sortMode or the highlighting afterwards,
 * so an event subscriber has to act on the choice. A new instance is needed to show a different
 * highlighted option. screenWidth is set during construction and sets the horizontal offset in
 * both show methods.
 */
package ltd.deepblue.eip.view.popupWindow

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import event.InvoiceSortEvent

import ltd.deepblue.eip.R
import ltd.deepblue.eip.util.DensityUtils
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.eip.utils.ViewClickListener

import org.greenrobot.eventbus.EventBus

class InvoiceSortPopup(var anchorView: View, var sortMode: Int) {
    /**
     * Assigned at the end of createSortMenu during init, so it is non-null whenever a click
     * handler or show method runs.
     */
    private var popWindow: CustomPopWindow? = null
    private val context: Context = anchorView.context
    /**
     * Display width in pixels, read once at construction and not refreshed afterwards.
     */
    private var screenWidth = 0

    init {
        createSortMenu(anchorView, sortMode)
    }

    private fun createSortMenu(anchorView: View, sortMode: Int) {
        val windowManager = anchorView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        screenWidth = windowManager.defaultDisplay.width
        val contentView = View.inflate(anchorView.context, R.layout.popwindow_invoice_sort_menu, null)
        val tvRecordDate = contentView.findViewById<TextView>(R.id.tvRecordDate)
        val ivRecordDate = contentView.findViewById<ImageView>(R.id.ivRecordDateIcon)
        val tvInvocieDate = contentView.findViewById<TextView>(R.id.tvInvocieDate)
        val ivInvoiceDate = contentView.findViewById<ImageView>(R.id.ivInvioceDateIcon)

        // Mode 0 highlights record date; any other value, not just 1, highlights invoice date.
        if (sortMode == 0) {
            tvRecordDate.setTextColor(ResourceUtils.getColor(R.color.eip_invoice_sort_pressed))
            ivRecordDate.setImageResource(R.drawable.eip_ic_invocie_sort_by_record_date_pressed)
            tvInvocieDate.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_9))
            ivInvoiceDate.setImageResource(R.drawable.eip_ic_invocie_sort_by_invoice_date_normal)
        } else {
            tvRecordDate.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_9))
            ivRecordDate.setImageResource(R.drawable.eip_ic_invocie_sort_by_record_date_normal)
            tvInvocieDate.setTextColor(ResourceUtils.getColor(R.color.eip_invoice_sort_pressed))
            ivInvoiceDate.setImageResource(R.drawable.eip_ic_invocie_sort_by_invoice_date_pressed)
        }

        val recordDate = contentView.findViewById<View>(R.id.ll_record_date_sort)
        recordDate.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View) {
                // Posts the same code 0 that selects the record-date highlight above, then closes
                // the menu.
                EventBus.getDefault().post(InvoiceSortEvent(0))
                this@InvoiceSortPopup.popWindow!!.dismiss()
            }
        })

        val invoiceDate = contentView.findViewById<View>(R.id.ll_invoice_date_sort)
        invoiceDate.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View) {
                // Code 1 falls in the else branch of the highlighting above, which marks invoice
                // date.
                EventBus.getDefault().post(InvoiceSortEvent(1))
                this@InvoiceSortPopup.popWindow!!.dismiss()
            }
        })

        popWindow = CustomPopWindow.Builder(anchorView.context)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setAnimationStyle(R.style.PopWindowStyle)
                .create()
    }


    fun showAtAnchor() {
        // The x offset is screenWidth minus 178dp. For example, a 1080px screen at density 3 gives
        // 1080 - 534 = 546px from the anchor's left edge.
        popWindow!!.showAsDropDown(anchorView,
                screenWidth - DensityUtils.dp2px(anchorView.context, 178f), 0)
    }

    fun showAtAnchorWithOffset(isLibrary: Boolean) {
        // The 95 is a raw pixel value passed straight through, unlike the x offset, which is
        // converted from dp.
        val offsetY = if (isLibrary) 95 else 0
        popWindow!!.showAsDropDown(anchorView,
                screenWidth - DensityUtils.dp2px(anchorView.context, 178f), offsetY)
    }
}
