/*
 * One shared static timestamp throttles clicks across the whole app: a click is allowed only when
 * more than 1000 ms have passed since the last allowed one.
 */
package ltd.deepblue.eip.util;

public class ClickThrottle {

    private static long lastClickTime = 0;

    public static boolean isAllowedClick() {
        long currentTimeMs = System.currentTimeMillis();
        if (currentTimeMs - lastClickTime > 1000) {
            lastClickTime = currentTimeMs;
            return true;
        }
        return false;
    }
}
