/*
 * Builds the sign-in parameters in a key-sorted map. buildOrderString then turns any such map into
 * a query string in key order.
 */
package ltd.deepblue.eip.util.pay;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * The Alipay sign-in request (authInfo): its parameters, and the query string that the server's
 * signature (Alipay/GetSignature) is appended to.
 */
public class AlipaySigner {

    /**
     * TreeMap keeps the keys sorted, so the order of the puts below does not matter.
     */
    public static Map<String, String> buildParams(String pid, String appId, String targetId, boolean rsa2) {
        Map<String, String> params = new TreeMap<>();
        params.put("apiname", "com.alipay.account.auth");
        params.put("method", "alipay.open.auth.sdk.code.get");
        params.put("app_id", appId);
        params.put("app_name", "mc");
        params.put("auth_type", "AUTHACCOUNT");
        params.put("biz_type", "openservice");
        params.put("pid", pid);
        params.put("product_id", "APP_FAST_LOGIN");
        params.put("scope", "kuaijie");
        params.put("target_id", targetId);
        // The flag only picks the sign_type label; no signing happens in this class.
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        return params;
    }

    /** key=value pairs in key order, values URL-encoded, joined by '&'. */
    public static String buildOrderString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts whatever map comes in: {b="x y", a="1"} gives "a=1&b=x+y".
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            try {
                // Only values are URL-encoded, keys go in as they are, and a null value becomes
                // the text "null".
                sb.append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                // Every JVM must support UTF-8, so this branch is not expected to run.
                throw new IllegalStateException(ex);
            }
        }
        return sb.toString();
    }
}
