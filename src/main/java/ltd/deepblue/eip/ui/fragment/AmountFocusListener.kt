/*
 * Clears a zero placeholder amount when the field gains focus, otherwise puts the cursor at the
 * end, then shows the keyboard.
 */
package ltd.deepblue.eip.ui.fragment

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import ltd.deepblue.eip.util.KeyboardUtils

//金额，焦点事件监听
internal class AmountFocusListener(private val editText: EditText) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val str = editText.text.toString()
            if (!TextUtils.isEmpty(str)) {
                // Only these four spellings of zero are cleared; text such as "00" or "0.000" is
                // kept with the cursor at its end.
                if ("0" == str || "0." == str || "0.0" == str || "0.00" == str) {
                    editText.setText("")
                    editText.setSelection(0)
                } else {
                    editText.setSelection(str.length)
                }
            }
            KeyboardUtils.showKeyboard(editText)
        }
    }
}
