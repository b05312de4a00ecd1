package ltd.deepblue.eip.utils;

import android.text.InputFilter;
import android.widget.EditText;

/** Input rules for form fields. */
public class EmailValidator {

    /** An amount field takes digits with at most two decimals. */
    public static void applyInputFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String next = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
            return next.matches("\\d*(\\.\\d{0,2})?") ? null : "";
        }});
    }
}
