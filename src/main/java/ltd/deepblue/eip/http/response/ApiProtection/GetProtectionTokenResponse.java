/*
 * Adds two independent Strings, Token and Data, to the inherited result fields. Each has its own
 * accessor pair.
 */
package ltd.deepblue.eip.http.response.ApiProtection;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetProtectionTokenResponse extends ApiResponseBase {
    /**
     * Setting Token leaves Data untouched, and setting Data leaves Token untouched.
     */
    public String Token;
    public String Data;

    public String getToken() { return Token; }
    public void setToken(String token) { Token = token; }
    public String getData() { return Data; }
    public void setData(String data) { Data = data; }
}
