/*
 * Builds JavaScript calls that return scan results to a page, escaping text for single quotes.
 */
package ltd.deepblue.eip.jsbridge;

public class JsScriptBuilder {
    public static String buildPostScanResScript(String barcodeResult) {
        return String.format("window.postScanResToFinanicl('%s')", escapeJsString(barcodeResult));
    }

    /**
     * 构造退出扫码的回调脚本
     *
     * @param where 退出方式
     */
    public static String buildQuitScanScript(int where) {
        return String.format("window.quitScanQRCode('%s')", where);
    }

    /**
     * 转义后的文本可放入单引号包裹的 JS 字符串
     */
    static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first; otherwise "it's" would end as it\\'s and close the string
        // early.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
