/*
 * Formats money as two-decimal text, truncating with FLOOR and switching to units of ten thousand
 * suffixed with 万 from 10000 upward.
 */
package ltd.deepblue.eip.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class MoneyFormatter {
    private static final Pattern MONEY_PATTERN = Pattern.compile("^(0|[1-9]\\d{0,11})\\.(\\d\\d)$");
    private static final char[] NUM = "零壹贰叁肆伍陆柒捌玖".toCharArray();
    private static final String[] UNIT = new String[]{"元", "角", "分", "整"};
    private static final String[] U1 = new String[]{"", "拾", "佰", "仟"};
    private static final String[] U2 = new String[]{"", "万", "亿"};


    /**
     * For example, 12345.678 becomes 1.2345678 and prints "1.23万", while 9999.999 prints
     * "9999.99". Dividing by 10000 always terminates, so divide cannot throw.
     */
    public static String formatAmount(BigDecimal value) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.FLOOR);
        if (value.doubleValue() >= 10000) {
            return df.format(value.divide(new BigDecimal(10000))) + "万";
        }
        return df.format(value);
    }

    public static String formatAmount(String value) {
        // A null or non-numeric string throws from the BigDecimal constructor; otherwise this
        // behaves like the BigDecimal overload.
        BigDecimal money = BigDecimal.valueOf(0L).add(new BigDecimal(value));
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.FLOOR);
        if (money.doubleValue() >= 10000) {
            return df.format(money.divide(new BigDecimal(10000))) + "万";
        }
        return df.format(money);
    }
}
