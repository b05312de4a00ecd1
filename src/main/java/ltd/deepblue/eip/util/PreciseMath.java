/*
 * Adds two doubles through their decimal string forms, so add(0.1, 0.2) returns 0.3, not
 * 0.30000000000000004.
 */
package ltd.deepblue.eip.util;

import java.math.BigDecimal;

public class PreciseMath {

    //提供精确的 加法
    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }
}
