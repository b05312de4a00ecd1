/*
 * Builds a drop-down of five search options from a layout, colours the option at the given index,
 * and reports taps to a listener. The constructor builds the popup once through createPopup.
 * setListener can be called any time before a tap, because each row's handler reads the listener
 * field only when clicked. Each tap passes the row's index 0–4 to the listener and then dismisses
 * the popup; show() only anchors it below a view.
 */
package ltd.deepblue.eip.view.popup

import android.graphics.Color
import android.view.View
import android.widget.TextView
import ltd.deepblue.wallet.R

class InvoiceSearchPopup(view: View, type: Int) {
    private var popup: CustomPopWindow? = null
    private var listener: OnSearchItemClickListener? = null
    init {
        // createPopup both assigns popup itself and returns it, so this assignment stores the same
        // instance again.
        popup = createPopup(view, type)
    }

    fun getPopup(): CustomPopWindow? {
        return popup
    }

    fun setListener(listener: OnSearchItemClickListener?) {
        this.listener = listener
    }

    fun getListener(): OnSearchItemClickListener? {
        return listener
    }

    fun show(anchor: View) {
        popup!!.showAsDropDown(anchor)
    }

    /**
     * Create PopupWindow View
     * @param type    index (0-4) of the item to highlight
     */
    fun createPopup(view: View, type: Int): CustomPopWindow? {
        val contentView = View.inflate(view.context, R.layout.popwindow_invoice_search, null)
        when (type) {
            0 -> {
                contentView.findViewById<TextView>(R.id.text1).setTextColor(Color.parseColor("#FF00AAFF"))
            }
            1 -> {
                contentView.findViewById<TextView>(R.id.text2).setTextColor(Color.parseColor("#FF00AAFF"))
            }
            2 -> {
                contentView.findViewById<TextView>(R.id.text3).setTextColor(Color.parseColor("#FF00AAFF"))
            }
            3 -> {
                contentView.findViewById<TextView>(R.id.text4).setTextColor(Color.parseColor("#FF00AAFF"))
            }
            4 -> {
                contentView.findViewById<TextView>(R.id.text5).setTextColor(Color.parseColor("#FF00AAFF"))
            }
        }
        // Row ll_N reports index N-1, so ll_1 reports 0. The listener runs before dismiss, and
        // when no listener is set the tap still closes the popup.
        contentView.findViewById<View>(R.id.ll_1).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                listener?.onItemClick(0, v!!)
                popup?.dismiss()
            }
        })
        contentView.findViewById<View>(R.id.ll_2).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                listener?.onItemClick(1, v!!)
                popup?.dismiss()
            }
        })
        contentView.findViewById<View>(R.id.ll_3).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                listener?.onItemClick(2, v!!)
                popup?.dismiss()
            }
        })
        contentView.findViewById<View>(R.id.ll_4).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                listener?.onItemClick(3, v!!)
                popup?.dismiss()
            }
        })
        contentView.findViewById<View>(R.id.ll_5).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                listener?.onItemClick(4, v!!)
                popup?.dismiss()
            }
        })


        popup = CustomPopWindow.Builder(view.context)
                .contentView(contentView) //显示的布局，还可以通过设置一个View
                .focusable(true) //是否获取焦点
                .outsideTouchable(true) //是否PopupWindow 以外触摸dissmiss
                .dimBackground(true)
                .backgroundAlpha(0.7f) //背景不透明度
                .create()

        return popup
    }

    interface OnSearchItemClickListener {
        fun onItemClick(itemSelect: Int, v:View)
    }
}
