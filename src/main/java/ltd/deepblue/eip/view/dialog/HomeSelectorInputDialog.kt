/*
 * Builds a bottom sheet with input choices: take a photo, pick a picture, pick a PDF file, or
 * cancel. The constructor inflates the layout and wires each entry to open its screen and then
 * dismiss the sheet; show() only displays it. showAlternateDialog() inflates a fresh copy of the
 * same layout on the same sheet, relabels two entries as scan and take photo, and shows it at
 * once.
 */
package ltd.deepblue.eip.view.dialog

import android.app.Activity
import android.content.Context
import android.support.design.widget.BottomSheetDialog
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import ltd.deepblue.eip.ui.activity.QRCodeScanActivity
import ltd.deepblue.eip.ui.activity.TakePhotoActivity
import ltd.deepblue.wallet.R

class HomeSelectorInputDialog {
    val context: Context
    private val dialog: BottomSheetDialog

    constructor(mContext: Context) {
        this.context = mContext
        dialog = BottomSheetDialog(context)
        val rootView = View.inflate(context, R.layout.layout_home_selector_input_dialog, null)
        val tvPhotograph = rootView.findViewById<View>(R.id.tvPhotograph)
        val tvSelectPhoto = rootView.findViewById<View>(R.id.tvSelectPhoto)
        tvPhotograph.setOnClickListener {
            //拍照
            TakePhotoActivity.launcher.start(it.context)
            dialog.dismiss()
        }
        tvSelectPhoto.setOnClickListener {
            ARouter.getInstance().build("/App/PictureInput")
                .navigation(context)
            dialog.dismiss()
        }
        rootView.findViewById<View>(R.id.tvSelectFile).setOnClickListener {
            // Unlike the picture route above, this route is navigated without passing a context.
            ARouter.getInstance().build("/App/PDFInput").navigation()
            dialog.dismiss()
        }
        rootView.findViewById<View>(R.id.tvCancel).setOnClickListener { dialog.dismiss() }
        dialog.setContentView(rootView)
    }

    fun show() {
        dialog.show()
    }

    // Reuses the same layout, turning the first two entries into "scan" and "take photo".
    fun showAlternateDialog() {
        val rootView = View.inflate(context, R.layout.layout_home_selector_input_dialog, null)
        val tvSelectPhoto = rootView.findViewById<TextView>(R.id.tvSelectPhoto)
        val tvSelectFile = rootView.findViewById<TextView>(R.id.tvSelectFile)
        val tvCancel = rootView.findViewById<View>(R.id.tvCancel)
        tvSelectPhoto.text = "扫一扫"
        tvSelectPhoto.setOnClickListener {
            // The dialog must have been built with an Activity context, since the scanner is
            // started from that Activity.
            QRCodeScanActivity.startScan(context as Activity)
            dialog.dismiss()
        }
        tvSelectFile.text = "拍照"
        tvSelectFile.setOnClickListener {
            //拍照
            TakePhotoActivity.launcher.start(it.context)
            dialog.dismiss()
        }
        tvCancel.setOnClickListener { dialog.dismiss() }
        // Replaces the content set by the constructor on the same sheet, so a later show()
        // displays this alternate layout rather than the original one.
        dialog.setContentView(rootView)
        dialog.show()
    }
}
