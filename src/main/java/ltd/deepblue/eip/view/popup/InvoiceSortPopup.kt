/*
 * Builds a drop-down menu with two sort orders for an invoice list and reports the user's pick
 * over the default EventBus. The constructor inflates the layout, highlights the row for the
 * sortType passed in, wires both rows and creates the CustomPopWindow, so show can be called right
 * after construction. A pick posts an IndexHolder with 0 or 1 and dismisses the menu. No selection
 * is stored here, so a later menu shows a changed order only if it is built with the new sortType.
 */
package ltd.deepblue.eip.view.popup

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import ltd.deepblue.eip.event.message.IndexHolder
import ltd.deepblue.eip.util.DensityUtils
import ltd.deepblue.eip.util.LoginRequiredClickListener
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.wallet.R
import org.greenrobot.eventbus.EventBus

class InvoiceSortPopup(private val anchorView: View, private val sortType: Int) {
    private var popupWindow: CustomPopWindow? = null
    /**
     * Filled in initViews from the default display width in pixels and read only by show.
     */
    private var screenWidth: Int = 0;
    init {
        initViews(anchorView, sortType)
    }

    fun show(){
        // The x offset is the screen width minus 178 dp in pixels; for example, a 1080 px screen
        // at 3x density gives 1080 - 534 = 546 px.
        popupWindow!!.showAsDropDown(anchorView, screenWidth - DensityUtils.dp2px(anchorView.context,178), 0)
    }

    /**
     * @param sortType 0: sort by record date, otherwise: sort by invoice date
     */
    private fun initViews(view: View, sortType: Int) {
        val wm = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        screenWidth = wm.defaultDisplay.width
        val contentView: View = View.inflate(view.context, R.layout.popwindow_invoice_sort_menu, null)
        val tvRecordDateSort:TextView = contentView.findViewById(R.id.tvRecordDate)
        val ivRecordDateSort:ImageView = contentView.findViewById(R.id.ivRecordDateIcon)
        val tvInvoiceDateSort:TextView = contentView.findViewById(R.id.tvInvocieDate)
        val ivInvoiceDateSort:ImageView = contentView.findViewById(R.id.ivInvioceDateIcon)
        // Exactly one row gets the pressed colour and icon: 0 highlights record date, and any
        // other value, negative ones included, highlights invoice date.
        if(sortType == 0) {
            tvRecordDateSort.setTextColor(ResourceUtils.getColor(R.color.eip_invoice_sort_pressed))
            ivRecordDateSort.setImageResource(R.drawable.eip_ic_invocie_sort_by_record_date_pressed)
            tvInvoiceDateSort.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_9))
            ivInvoiceDateSort.setImageResource(R.drawable.eip_ic_invocie_sort_by_invoice_date_normal)
        }else {
            tvRecordDateSort.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_9))
            ivRecordDateSort.setImageResource(R.drawable.eip_ic_invocie_sort_by_record_date_normal)
            tvInvoiceDateSort.setTextColor(ResourceUtils.getColor(R.color.eip_invoice_sort_pressed))
            ivInvoiceDateSort.setImageResource(R.drawable.eip_ic_invocie_sort_by_invoice_date_pressed)
        }
        val llRecordDateSort: View = contentView.findViewById(R.id.ll_record_date_sort)
        llRecordDateSort.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View) {
                // The posted index follows the sortType convention: 0 here for record date and 1
                // below for invoice date.
                EventBus.getDefault().post(IndexHolder(0))
                // popupWindow is assigned at the end of initViews, before any click can arrive, so
                // the non-null assertion holds.
                popupWindow!!.dismiss()
            }
        })
        val llInvoiceDateSort: View = contentView.findViewById(R.id.ll_invoice_date_sort)
        llInvoiceDateSort.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View) {
                EventBus.getDefault().post(IndexHolder(1))
                popupWindow!!.dismiss()
            }
        })

        //创建popWindow
        val builder = CustomPopWindow.Builder(view.context)
        builder.contentView(contentView)
        builder.focusable(true)
        builder.outsideTouchable(true)
        builder.dimBackground(true)
        builder.backgroundAlpha(0.7f)
        builder.animationStyle(R.style.PopWindowStyle)
        popupWindow = builder.create()
    }
}
