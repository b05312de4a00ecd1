/*
 * Builds a menu as wide as the screen whose rows are the children of a layout's root, and drops it
 * below an anchor view. Each row's second child is read as its label. A tap hands the row, its
 * index and that label to the listener, then dismisses the popup.
 */
package ltd.deepblue.eip.view.popup

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import ltd.deepblue.eip.util.DensityUtils
import ltd.deepblue.wallet.R

class ReceiptMenuPopup(private val view: View) {
    private var popup: CustomPopWindow? = null
    private var screenWidth = 0
    init {
        setupPopup(view)
    }
    /**
     * Read at tap time by each row's handler, so it can be assigned after construction.
     */
    var listener: OnReceiptItemClickListener? = null
    fun show() {
        popup!!.showAsDropDown(view, 0, -DensityUtils.dip2px(view.context, 0f))
    }

    private fun setupPopup(view: View) {
        // 获取屏幕宽度
        val wm =
            view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        screenWidth = display.width

        val contentView =
            View.inflate(view.context, R.layout.popwindow_receipt, null)
        val root: LinearLayout =
            contentView.findViewById<LinearLayout>(R.id.root) as LinearLayout
        val children = root.childCount

        popup = CustomPopWindow.Builder(view.context)
            .contentView(contentView) //显示的布局，还可以通过设置一个View
            .focusable(true) //是否获取焦点
            .outsideTouchable(true) //是否PopupWindow 以外触摸dissmiss
            .dimBackground(true)
            .backgroundAlpha(0.7f) //背景不透明度
            .create()

        // The width is set after create(), so the window spans the display width read above.
        popup?.popupWindow?.setWidth(screenWidth)

        for (i in 0 until children) {
            // Each child is cast to RelativeLayout, and its index-1 child to TextView. i is the
            // child's position under root, so the reported index follows layout order: for
            // example, the third row reports 2.
            val rl: RelativeLayout? = root.getChildAt(i) as RelativeLayout?
            if (rl != null) {
                val tv = rl.getChildAt(1) as TextView
                rl.setOnClickListener {
                    listener?.onItemClick(rl, i, tv.text.toString())
                    popup?.dismiss()
                }
            }
        }
    }

    interface OnReceiptItemClickListener {
        fun onItemClick(view: View, position: Int, menu: String)
    }

}
