/*
 * Builds a drop-down management menu for one invoice, anchored to the given view, with edit,
 * delete, move-to-folder and move-out items. The constructor inflates the layout and creates the
 * pop window once. After that, show() displays it, and each item click forwards to the optional
 * DetailActionListener and then dismisses the window. The move-to-folder row and its divider are
 * hidden when the folder feature config lookup finds nothing.
 */
package ltd.deepblue.eip.view.popup

import android.content.Context
import android.view.View
import android.view.WindowManager
import ltd.deepblue.eip.api.UiActionConfigCache
import ltd.deepblue.eip.util.DensityUtils
import ltd.deepblue.eip.util.LoginRequiredClickListener
import ltd.deepblue.wallet.R

/**
 * 发票详情页面, "管理"按钮
 * 编辑，删除，移动文件夹，移动出库
 */
class InvoiceDetailPopup(view: View) {
    /**
     * The view the window drops down from; show() measures its offset from this view's left edge.
     */
    private val anchorView:View
    private var popWindow: CustomPopWindow? = null
    /**
     * Optional and may be set at any time before a click; when it is null, tapping any item only
     * dismisses the window.
     */
    var listener: DetailActionListener? = null
    init {
        anchorView = view
        initPopWindow(anchorView)
    }

    /**
     * Each callback receives the tapped row view and is called before the window is dismissed.
     */
    interface DetailActionListener{
        fun onEdit(v:View)
        fun onDelete(v:View)
        fun onMoveFolder(v:View)
        fun onMoveExport(v:View)
    }

    fun show(){
        // popWindow is assigned during construction, so the non-null assertion holds here. The
        // negative x offset shifts the window 60dp left of the anchor's left edge, for example
        // -120px when dpToPx returns 120.
        popWindow!!.showAsDropDown(anchorView,-DensityUtils.dpToPx(anchorView.context,60),0)
    }

    private fun initPopWindow(v: View) {
        val wm = v.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        //获取屏幕宽度
        val screenWidth = wm.defaultDisplay.width

        //设置contentView
        val contentView: View = View.inflate(v.context, R.layout.popwindow_invoice_detail, null)
        val mEdit = contentView.findViewById<View>(R.id.ll_edit)
        // Each handler is an onLoggedInClick override of LoginRequiredClickListener rather than a
        // plain onClick.
        mEdit.setOnClickListener(object :LoginRequiredClickListener(){
            override fun onLoggedInClick(v: View) {
                listener?.onEdit(v)
                popWindow?.dismiss()
            }
        })
        val mDel = contentView.findViewById<View>(R.id.ll_del)
        mDel.setOnClickListener(object :LoginRequiredClickListener(){
            override fun onLoggedInClick(v: View) {
                listener?.onDelete(v)
                popWindow?.dismiss()
            }
        })

        val mMoveToFolder = contentView.findViewById<View>(R.id.ll_move_folder)
        val lineMoveToFolder = contentView.findViewById<View>(R.id.line_move_folder)
        mMoveToFolder.setOnClickListener(object :LoginRequiredClickListener(){
            override fun onLoggedInClick(v: View) {
                listener?.onMoveFolder(v)
                popWindow?.dismiss()
            }
        })

        // 是否有文件夹功能权限
        val hasFolderFeature = UiActionConfigCache.findByUiType("invoiceFolderFeature")
        // A null lookup result means the feature is not granted. Both the row and its separator
        // line are hidden, so no stray divider is left in the menu.
        if (hasFolderFeature == null) { // 没有权限
            mMoveToFolder.visibility = View.GONE
            lineMoveToFolder.visibility = View.GONE
        }

        val mMoveToExport = contentView.findViewById<View>(R.id.ll_move_export)
        mMoveToExport.setOnClickListener(object :LoginRequiredClickListener(){
            override fun onLoggedInClick(v: View) {
                listener?.onMoveExport(v)
                popWindow?.dismiss()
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

        // Kept in the field so that show() and the click handlers, which run later, can reach the
        // created window.
        popWindow = popWindowBuilder.create()
    }
}
