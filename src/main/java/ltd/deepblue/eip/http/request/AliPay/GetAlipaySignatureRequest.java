/*
 * Request whose only payload is a string-to-string map held in Dictionary; the setter stores the
 * caller's map by reference.
 */
package ltd.deepblue.eip.http.request.AliPay;

import java.util.Map;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetAlipaySignatureRequest extends BaseRequest {
    public Map<String, String> Dictionary;

    public Map<String, String> getDictionary() { return Dictionary; }
    public void setDictionary(Map<String, String> dictionary) { Dictionary = dictionary; }
}
