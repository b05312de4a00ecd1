/*
 * Serializable result that does not extend ApiResponseBase, so it has no isSuccess check and no
 * message or warning fields.
 */
package ltd.deepblue.eip.http.response;

import java.io.Serializable;

public class BindEnterpriseResult implements Serializable {
    /**
     * Starts at 0, unlike the inherited ResCode of the response classes, which starts at 1000.
     */
    public int ResCode;
    public String EnterpriseName;
    /**
     * Has no accessors, unlike the two fields above it, so it is reached only through the public
     * field.
     */
    public String EnterpriseId;

    public int getResCode() { return ResCode; }
    public void setResCode(int resCode) { ResCode = resCode; }
    public String getEnterpriseName() { return EnterpriseName; }
    public void setEnterpriseName(String enterpriseName) { EnterpriseName = enterpriseName; }
}
