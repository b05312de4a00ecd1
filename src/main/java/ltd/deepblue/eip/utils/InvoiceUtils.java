package ltd.deepblue.eip.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class InvoiceUtils {

    /**
     * True when a recognised field is blank, or is an amount that reads as zero ("0", "0.00").
     */
    public static boolean amountIsEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        try {
            return new BigDecimal(value.trim()).signum() == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
