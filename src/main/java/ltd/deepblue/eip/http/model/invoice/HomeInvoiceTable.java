package ltd.deepblue.eip.http.model.invoice;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import java.io.Serializable;
import java.math.BigDecimal;

import ltd.deepblue.eip.util.MoneyFormatter;

/** The home page's figures for this month: how many invoices and their total. */
public class HomeInvoiceTable implements Serializable {
    public int Count;
    public BigDecimal bigDecimal = BigDecimal.ZERO;

    /** The total, such as "1234.50" or "12.34万". */
    public CharSequence getSpannableFAmount() {
        return new SpannableString(MoneyFormatter.formatAmount(bigDecimal));
    }

    /** The count with a smaller "张", such as "12张". */
    public CharSequence getCountSpannable() {
        return withSmallUnit(String.valueOf(Count), "张");
    }

    /** The total with a smaller "元". */
    public CharSequence getAmountSpannableFAount() {
        return withSmallUnit(MoneyFormatter.formatAmount(bigDecimal), "元");
    }

    private static CharSequence withSmallUnit(String number, String unit) {
        SpannableString text = new SpannableString(number + unit);
        text.setSpan(new RelativeSizeSpan(0.6f), number.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
