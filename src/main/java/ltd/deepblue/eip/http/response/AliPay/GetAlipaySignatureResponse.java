/*
 * Holds a single String in Data beside the inherited result fields. Its getter and setter share
 * that one field.
 */
package ltd.deepblue.eip.http.response.AliPay;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetAlipaySignatureResponse extends ApiResponseBase {
    public String Data;

    public String getData() { return Data; }
    public void setData(String data) { Data = data; }
}
