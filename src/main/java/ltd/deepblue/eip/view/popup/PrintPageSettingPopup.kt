/*
 * Shows a two-option chooser above an anchor view for print page settings: either one or two
 * invoices per page, or whether to print the itinerary. The current choice is read from
 * SystemConfig and coloured as selected. The constructor inflates the normal or large layout, sets
 * texts and colours, wires both options and builds the CustomPopWindow. Listeners may be set
 * afterwards, because the click and dismiss handlers read the fields when they fire. A click
 * reports the option's text and whether it was the first option, then recolours both options and
 * dismisses.
 */
package ltd.deepblue.eip.view.popup

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import ltd.deepblue.eip.config.SystemConfig
import ltd.deepblue.eip.util.LoginRequiredClickListener
import ltd.deepblue.wallet.R

class PrintPageSettingPopup(private val anchorView: View,private val pageMode: Int,private val large:Boolean) {

    private var popupWindow: CustomPopWindow? = null
    /**
     * Kept as a field because showAtAnchor measures it again before each show.
     */
    private var contentView: View? = null
    /**
     * Both listeners may stay null; they are read only when an option is clicked or the popup
     * closes.
     */
    private var pageSelectListener: PageSelectListener? = null
    private var dismissListener: PopupWindow.OnDismissListener? = null
    init {
        initViews(anchorView, pageMode)
    }

    fun showAtAnchor(){
        // Measures the content against the popup's own width and height so the offsets below use
        // its real size.
        contentView!!.measure(toMeasureSpec(popupWindow!!.width), toMeasureSpec(popupWindow!!.height))
        // This is half the width difference and is never negative; for example, 200 px of content
        // over an 80 px anchor gives (200 - 80) / 2 = 60 px.
        val offsetX: Int = Math.abs(contentView!!.measuredWidth - anchorView.width) / 2
        // showAsDropDown puts the popup's top at the anchor's bottom, so shifting up by both
        // heights puts its bottom at the anchor's top; for example, 120 px of content over a 40 px
        // anchor gives -160.
        val offsetY: Int = -(contentView!!.measuredHeight + anchorView.getHeight())
        popupWindow!!.showAsDropDown(anchorView, offsetX, offsetY)
    }

    fun setOnPageSelectListener(callBack: PageSelectListener) {
        pageSelectListener = callBack
    }

    fun setOnDismissListener(callBack: PopupWindow.OnDismissListener) {
        dismissListener = callBack
    }

    /**
     * @param sortType 0: invoices per page, otherwise: whether to print the itinerary
     */
    private fun initViews(view: View, sortType: Int) {
        val wm = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenWidth = wm.defaultDisplay.width
        val screenHeight = wm.defaultDisplay.height
        if (large){
            contentView = View.inflate(view.context, R.layout.popwindow_print_preview_page_setting_large, null)
        }else{
            contentView = View.inflate(view.context, R.layout.popwindow_print_preview_page_setting, null)
        }
        // The same two TextViews serve both modes; only their texts and which one is highlighted
        // change with sortType.
        val tv_content1 = contentView!!.findViewById(R.id.tv_content1) as TextView
        val tv_content2 = contentView!!.findViewById(R.id.tv_content2) as TextView

        tv_content1.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View) {
                // The listener gets the option's visible text and true for the first option;
                // nothing is reported if no listener was set.
                pageSelectListener?.onPageSelected(tv_content1.text.toString(),true)
                // Colour 13 marks the chosen option and colour 5 the other, the same pairing used
                // for the initial highlighting below.
                tv_content1.setTextColor(
                    v.context.resources.getColor(
                        R.color.eip_text_color_13
                    )
                )
                tv_content2.setTextColor(
                    v.context.resources.getColor(
                        R.color.eip_text_color_5
                    )
                )
                // Dismissing runs the builder's callback, which calls dismissListener if one was
                // set.
                popupWindow!!.dismiss()
            }
        })
        tv_content2.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View) {
                // Reports false because this is the second option, then swaps the highlight to it.
                pageSelectListener?.onPageSelected(tv_content2.text.toString(),false)
                tv_content1.setTextColor(
                    v.context.resources.getColor(
                        R.color.eip_text_color_5
                    )
                )
                tv_content2.setTextColor(
                    v.context.resources.getColor(
                        R.color.eip_text_color_13
                    )
                )
                popupWindow!!.dismiss()
            }
        })

        // Any sortType other than 0 selects the itinerary mode, and in both modes the highlighted
        // option follows the stored SystemConfig flag.
        if (sortType == 0){
            tv_content1.setText(view.context.resources.getString(R.string.eip_str_one_page_one_invoice))
            tv_content2.setText(view.context.resources.getString(R.string.eip_str_one_page_two_invoice))
            val systemConfig: SystemConfig = SystemConfig.getInstance()
            if (systemConfig.isRecordPrintOneInvoicePerPage){
                tv_content1.setTextColor(view.context.resources.getColor(R.color.eip_text_color_13))
                tv_content2.setTextColor(view.context.resources.getColor(R.color.eip_text_color_5))
            }else{
                tv_content1.setTextColor(view.context.resources.getColor(R.color.eip_text_color_5))
                tv_content2.setTextColor(view.context.resources.getColor(R.color.eip_text_color_13))
            }
        }else{
            tv_content1.setText(view.context.resources.getString(R.string.eip_str_print_invoice_itinerary))
            tv_content2.setText(view.context.resources.getString(R.string.eip_str_not_print_invoice_itinerary))
            val systemConfig: SystemConfig = SystemConfig.getInstance()
            if (systemConfig.isRecordPrintItinerary){
                tv_content1.setTextColor(view.context.resources.getColor(R.color.eip_text_color_13))
                tv_content2.setTextColor(view.context.resources.getColor(R.color.eip_text_color_5))
            }else{
                tv_content1.setTextColor(view.context.resources.getColor(R.color.eip_text_color_5))
                tv_content2.setTextColor(view.context.resources.getColor(R.color.eip_text_color_13))
            }
        }

        //创建popWindow
        val builder = CustomPopWindow.Builder(view.context)
        builder.contentView(contentView)
        builder.focusable(true)
        // Reads dismissListener only when dismissal happens, so a listener set after construction
        // is still reached.
        builder.dismissListener {
            dismissListener?.onDismiss()
        }
        builder.outsideTouchable(true)
        builder.dimBackground(false)
        builder.backgroundAlpha(0.9f)
        builder.animationStyle(R.style.PrintPopWindowStyle)
        popupWindow = builder.create()
    }



    /**
     * Converts a popup width or height into a MeasureSpec. WRAP_CONTENT becomes UNSPECIFIED mode
     * (0) and any other value becomes EXACTLY (1 shl 30), with the size taken from the value by
     * getSize.
     */
    private fun toMeasureSpec(value: Int): Int {
        val mode = if (value == LinearLayout.LayoutParams.WRAP_CONTENT) 0 else 1 shl 30
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(value), mode)
    }


    /**
     * select1 is true when the first option was clicked and false for the second.
     */
    interface PageSelectListener {
        fun onPageSelected(selectedContent: String,select1:Boolean)
    }
}
