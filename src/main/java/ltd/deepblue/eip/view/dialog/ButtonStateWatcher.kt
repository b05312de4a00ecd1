/*
 * Enables or disables the given view by whether the watched text holds anything after trimming;
 * the other two callbacks do nothing.
 */
package ltd.deepblue.eip.view.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * 验证码输入文字监听器
 *
 */
class ButtonStateWatcher(private val view: View) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Trimming drops every character at or below a space from both ends, so "   " disables the
        // view and " a " enables it.
        view.isEnabled = s.toString().trim { it <= ' ' }.isNotEmpty()
    }

    override fun afterTextChanged(s: Editable) {}

}
