/*
 * Builds a bottom sheet with three entries: pick a picture, pick a PDF file, or cancel. The
 * constructor sets the content once and wires each entry to navigate to its route and dismiss the
 * sheet, so callers only need show(), which can be called again.
 */
package ltd.deepblue.eip.view.dialog

import android.content.Context
import android.support.design.widget.BottomSheetDialog
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import ltd.deepblue.wallet.R

class SelectorInputDialog {
    val context: Context
    private val dialog: BottomSheetDialog
    constructor(mContext: Context) {
        this.context = mContext
        dialog = BottomSheetDialog(context)
        val rootView = View.inflate(context, R.layout.layout_selector_input_dialog, null)
        val tvSelectPhoto = rootView.findViewById<View>(R.id.tvSelectPhoto)
        val tvSelectFile = rootView.findViewById<View>(R.id.tvSelectFile)
        val tvCancel = rootView.findViewById<View>(R.id.tvCancel)
        tvSelectPhoto.setOnClickListener {
            ARouter.getInstance().build("/App/PictureInput")
                .navigation(context)
            dialog.dismiss()
        }
        tvSelectFile.setOnClickListener {
            ARouter.getInstance().build("/App/PDFInput").navigation()
            dialog.dismiss()
        }
        tvCancel.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(rootView)
    }

    fun show() {
        dialog.show()
    }
}
