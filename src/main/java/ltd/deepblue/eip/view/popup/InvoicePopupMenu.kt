/*
 * Builds the invoice entry menu anchored to a view, offering card import, AlipayInvoiceManager
 * import, QR scan, mailbox, camera, PDF input and recycle bin. The constructor reads the screen
 * width, inflates the layout and creates the window once. show() later uses that width to place
 * the window toward the right edge. Every item goes through a LoginRequiredClickListener, starts
 * its action in onLoggedInClick, dismisses the window, and then posts a fresh CountHolder on the
 * default EventBus.
 */
package ltd.deepblue.eip.view.popup

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.launcher.ARouter
import ltd.deepblue.eip.event.message.CountHolder
import ltd.deepblue.eip.ui.activity.QRCodeScanActivity
import ltd.deepblue.eip.ui.activity.SecureMailbox.BindPhoneMailBoxActivity
import ltd.deepblue.eip.ui.activity.TakePhotoActivity
import ltd.deepblue.eip.util.DensityUtils
import ltd.deepblue.eip.util.LoginRequiredClickListener
import ltd.deepblue.eip.util.WeChatCardHelper
import ltd.deepblue.eip.feature.invoice.AlipayInvoiceManager
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.wallet.R
import org.greenrobot.eventbus.EventBus

class InvoicePopupMenu(view: View) {
    /**
     * Taken from the anchor view at construction time; the mailbox item uses it instead of the
     * clicked view's context to open the bind screen.
     */
    private val context: Context = view.context
    private val anchorView:View
    private var popWindow:CustomPopWindow? = null
    /**
     * Stays 0 until initPopWindow runs inside init, which happens before show() can read it.
     */
    private var screenWidth = 0
    init {
        anchorView = view
        initPopWindow(anchorView)
    }

    fun show(){
        // The x offset is the screen width minus 166dp, measured from the anchor's left edge. For
        // example, on a 1080px-wide screen where dpToPx returns 498, the window starts 582px right
        // of the anchor.
        popWindow!!.showAsDropDown(anchorView,screenWidth -DensityUtils.dpToPx(anchorView.context,166),0)
    }

    private fun initPopWindow(v: View) {
        val wm = v.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        //获取屏幕宽度
        screenWidth = wm.defaultDisplay.width

        //设置contentView
        val contentView: View = View.inflate(v.context, R.layout.popwindow_invoice_menu, null)
        val edit = contentView.findViewById<View>(R.id.ll_edit)
        edit.setOnClickListener(object : LoginRequiredClickListener() {

            override fun onLoggedInClick(v: View) {
                WeChatCardHelper.requestChooseCardSignature(v.context)
                // Every handler keeps the same order: start the action, dismiss the window, then
                // post the CountHolder event.
                popWindow!!.dismiss()
                EventBus.getDefault().post(CountHolder())
            }
        })

        val alipay = contentView.findViewById<View>(R.id.ll_alipay_bag)
        alipay.setOnClickListener(object : LoginRequiredClickListener() {

            override fun onLoggedInClick(v: View) {
                AlipayInvoiceManager.startCreateInvoiceAuth(v.context)
                popWindow!!.dismiss()
                EventBus.getDefault().post(CountHolder())
            }
        })
        val pdf = contentView.findViewById<View>(R.id.ll_scan)
        pdf.setOnClickListener(object : LoginRequiredClickListener() {

            override fun onLoggedInClick(v: View) {
                // The cast requires the clicked view's context to be an Activity; any other
                // Context type throws ClassCastException before the window is dismissed.
                QRCodeScanActivity.startScan(v.context as Activity)
                popWindow!!.dismiss()
                EventBus.getDefault().post(CountHolder())
            }
        })
        val mail = contentView.findViewById<View>(R.id.ll_mail)
        mail.setOnClickListener(object : LoginRequiredClickListener() {

            override fun onLoggedInClick(v: View) {
                val userInfo = SessionCache.getInstance().userInfo
                // This flag chooses the destination. Users with it set go to the routed mail page,
                // and all others go to the phone-binding mailbox screen.
                val openEip = userInfo.isOpenedEipMail
                if (openEip) {
                    ARouter.getInstance().build("/App/Invoice/EipMail").navigation()
                } else {
                    BindPhoneMailBoxActivity.open(context)
                }
                popWindow!!.dismiss()
                EventBus.getDefault().post(CountHolder())
            }
        })
        val takePhone = contentView.findViewById<View>(R.id.ll_Camera)
        takePhone.setOnClickListener(object : LoginRequiredClickListener() {

            override fun onLoggedInClick(v: View) {
                TakePhotoActivity.launcher.start(v.context)
                popWindow!!.dismiss()
                EventBus.getDefault().post(CountHolder())
            }
        })

        val pdfInput = contentView.findViewById<View>(R.id.ll_pdf_input)
        pdfInput.setOnClickListener(object : LoginRequiredClickListener() {

            override fun onLoggedInClick(v: View) {
                // ARouter resolves the path string at runtime, so it has to match a registered
                // route for navigation to open anything.
                ARouter.getInstance().build("/App/PDFInput").navigation();
                popWindow!!.dismiss()
                EventBus.getDefault().post(CountHolder())
            }
        })

        // 进入回收站
        val recyclerBin = contentView.findViewById<View>(R.id.ll_recycle_bin)
        recyclerBin.setOnClickListener(object : LoginRequiredClickListener() {

            override fun onLoggedInClick(v: View) {
                // Same route-by-path pattern as the PDF item, followed by the shared
                // dismiss-and-post steps.
                ARouter.getInstance().build("/App/RecyclerBin").navigation()
                popWindow!!.dismiss()
                EventBus.getDefault().post(CountHolder())
            }
        })


        //创建popWindow
        val popWindowBuilder: CustomPopWindow.Builder = CustomPopWindow.Builder(v.context)
        popWindowBuilder.contentView(contentView)
        popWindowBuilder.focusable(true)
        popWindowBuilder.outsideTouchable(true)
        popWindowBuilder.dimBackground(true)
        popWindowBuilder.backgroundAlpha(0.7f)

        //设置动画效果
        popWindowBuilder.animationStyle(R.style.PopWindowStyle)

        // All builder settings are applied before create(). The resulting window is stored for
        // show() and for the handlers' dismiss calls.
        popWindow = popWindowBuilder.create()
    }
}
