/*
 * Parses the map returned by the Alipay auth call into five fields. resultStatus, result and memo
 * are copied as they are, while result code and auth code come from the result query string. A
 * null map leaves every field null. An empty result keeps status and memo but leaves the two codes
 * null.
 */
package ltd.deepblue.eip.http.model.AliPay;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * What the Alipay SDK's AuthTask hands back: resultStatus ("9000" = done), memo, and result, a
 * query string that carries result_code ("200" = granted) and auth_code.
 */
public class AliPayAuthResult implements Serializable {
    private String ResultStatus;
    private String Result;
    private String Memo;
    private String ResultCode;
    private String AuthCode;

    public AliPayAuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        ResultStatus = rawResult.get("resultStatus");
        Result = rawResult.get("result");
        Memo = rawResult.get("memo");
        if (TextUtils.isEmpty(Result)) {
            return;
        }
        // For example, result_code=200&auth_code="ab" with removeBrackets gives ResultCode 200 and
        // AuthCode ab. Pairs without = are skipped, and a repeated key keeps its last value.
        for (String pair : Result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // The length check keeps a lone quote character as it is instead of stripping it to
            // nothing.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                value = value.substring(1, value.length() - 1);
            }
            if (key.equals("result_code")) ResultCode = value;
            if (key.equals("auth_code")) AuthCode = value;
        }
    }

    public String getResultStatus() { return ResultStatus; }
    public String getResult() { return Result; }
    public String getMemo() { return Memo; }
    public String getResultCode() { return ResultCode; }
    public String getAuthCode() { return AuthCode; }
}
