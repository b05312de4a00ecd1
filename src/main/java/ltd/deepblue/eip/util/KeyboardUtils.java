/*
 * Shows and hides the soft keyboard through the system InputMethodManager for a given view, and
 * readies a text field for fresh typing.
 */
package ltd.deepblue.eip.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token ties the request to the view's window; flag 0 hides the keyboard
        // whether it was opened implicitly or explicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        // The keyboard attaches to the focused view, so focus has to move here before asking for
        // it.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Clears the field and puts the cursor back in it for new input.
     */
    public static void setupEditTextInput(EditText editText) {
        editText.setText("");
        showKeyboard(editText);
    }
}
