/*
 * Refers to one moment by its MomentId, a string that stays null until set.
 */
package ltd.deepblue.eip.http.request.moment;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class ReadMomentRequest extends BaseRequest {
    public String MomentId;

    public String getMomentId() { return MomentId; }
    public void setMomentId(String momentId) { MomentId = momentId; }
}
