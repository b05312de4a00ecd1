/*
 * Shows a dialog that asks for the image captcha before the SMS is sent, built from the listeners
 * above. Tapping the image fetches a new captcha, the right action sends the request, and typing
 * turns the right action on or off. The countdown timer wraps the button that opened the dialog,
 * so a successful send starts the countdown on that button.
 */
package ltd.deepblue.eip.view.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import ltd.deepblue.eip.http.request.SmsFm
import ltd.deepblue.eip.util.VerifyCodeTimer
import ltd.deepblue.eip.utils.glide.ImageLoader
import ltd.deepblue.wallet.R

object VerificationCodeDialog {
    /**
     * Asks for the image captcha before the SMS code is sent.
     */
    fun showVerificationDialog(btnGetCode: TextView, request: SmsFm, captchaImage: String) {
        val context = btnGetCode.context
        val centerView =
            View.inflate(context, R.layout.dialog_verification_code, null)
        val editText: EditText =
            centerView.findViewById(R.id.edCode)
        val ivCode: ImageView = centerView.findViewById(R.id.ivCode)
        ImageLoader.loadUrl(ivCode, captchaImage)
        ivCode.setOnClickListener(CaptchaRefreshListener(ivCode))
        val dialogBuilder = DialogBuilder(context)
        dialogBuilder.setCustomView(centerView)
        val eipDialog = dialogBuilder.create()
        val rightAction = eipDialog.rightAction
        // The right action starts disabled because the field is empty; ButtonStateWatcher enables
        // it once non-blank text is typed.
        rightAction.isEnabled = false
        val verifyCodeTimer =
            VerifyCodeTimer(btnGetCode)
        rightAction.setOnClickListener(
            SendCodeListener(
                request,
                editText,
                eipDialog,
                verifyCodeTimer,
                ivCode,
                context
            )
        )
        editText.addTextChangedListener(ButtonStateWatcher(rightAction))
        eipDialog.setCustomView(editText)
        eipDialog.show()
    }
}
