/*
 * Builds a drop-down menu for the third-party invoice page with two login-gated entries. One
 * routes to the receive-invoice settings screen; the other opens helpUrl in WebViewActivity. As in
 * the home menu, init inflates the layout, wires the handlers and creates the popup. show()
 * anchors the popup toward the right edge of the screen, and each entry dismisses the popup after
 * acting.
 */
package ltd.deepblue.eip.view.popup

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import com.umeng.analytics.MobclickAgent
import ltd.deepblue.eip.ui.activity.WebViewActivity
import ltd.deepblue.eip.util.DensityUtils
import ltd.deepblue.eip.util.LoginRequiredClickListener
import ltd.deepblue.wallet.R
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 第三方发票页面的菜单
 * */
class InvoiceMenuPopup(private val anchorView: View, val helpUrl: String) {
    /**
     * Set at the end of initPopup; show and both handlers assert it is non-null.
     */
    private var popWindow: CustomPopWindow? = null
    private var screenWidth = 0

    init {
        initPopup(anchorView)
    }

    fun show() {
        // The x offset is the screen width minus 115dp. For example, 1080px at density 3 gives
        // 1080 - 345 = 735px, which puts this narrower menu further right than the home menu.
        popWindow!!.showAsDropDown(
            anchorView, screenWidth - DensityUtils.dpToPx(anchorView.context, 115),
            DensityUtils.dpToPx(anchorView.context, 5f)
        )
    }

    private fun initPopup(view: View) {
        //1初始化自定义PopWindow布局
        val windowManager =
            view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        screenWidth = display.width
        val popView: View = View.inflate(view.context, R.layout.popwindow_invoice_didi_menu, null)
        //收票设置
        popView.findViewById<View>(R.id.llCrawlSetting).setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View) {
                MobclickAgent.onEvent(view.context, "click", "第三方发票页面-收票设置")
                // The navigation target is a string route path, not an activity class.
                ARouter.getInstance().build("/App/Setting/ReceiveInvoiceSetting").navigation()
                popWindow!!.dismiss()
            }
        })
        popView.findViewById<View>(R.id.llHelpInstruction).setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View) {
                MobclickAgent.onEvent(view.context, "click", "第三方发票页面-帮助说明")
                val intenText = Intent(view.context, WebViewActivity::class.java)
                // helpUrl is fixed at construction, so each tap opens the same page for the life
                // of this popup.
                intenText.putExtra("url", helpUrl)
                view.context.startActivity(intenText)
                popWindow!!.dismiss()
            }
        })
        //2创建CustomPopupWindow
        val builder: CustomPopWindow.Builder = CustomPopWindow.Builder(view.context)
        builder!!.contentView(popView)
        builder!!.focusable(true)
        builder!!.outsideTouchable(true)
        builder!!.dimBackground(true)
        builder!!.backgroundAlpha(0.7f)
        builder!!.animationStyle(R.style.PopWindowStyle)


        //3创建PopWindow
        popWindow = builder.create() //创建PopupWindow实例
    }


}
